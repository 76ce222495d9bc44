package com.bp.wallpaper;

/**
 * Handed to the engine with a scene reload. The engine reports the reload through
 * NativeCallbackCenter's "load_sence" broadcast, so this carries nothing.
 */
public class SceneReloadCallback {
}
