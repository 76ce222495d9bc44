package com.bp.activity;

/**
 * Runs after the first layout: sizes the items to the list's width and binds the category list.
 */
class ClassifyLayoutRunnable implements Runnable {
    final ActClassifyActivity activity;

    ClassifyLayoutRunnable(ActClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.classifyAdapter.setItemWidth(activity.recycleview.getWidth());
        activity.classifyAdapter.setData(activity.list);
    }
}
