package com.bp.launcher.activity;

/** Once the pager is laid out: watch the first frame, fill the left page and handle a notification click that started the launcher. */
class InitPageRunnable implements Runnable {
    private final HomeActivity home;

    InitPageRunnable(HomeActivity home) {
        this.home = home;
    }

    @Override
    public void run() {
        home.getHomePager().getViewTreeObserver().addOnDrawListener(home.drawListener);
        home.handleNotifyClick();
    }
}
