/* Stand-in for the Cocos2d-x engine's native library (libcocos2dcpp): the app only loads it.
 * The engine's Java side stand-in lives in stubs/java/org/cocos2dx/lib. */
int cocos2dcpp_stand_in(void) { return 0; }
