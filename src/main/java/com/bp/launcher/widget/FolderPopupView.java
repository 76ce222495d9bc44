package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The place of a folder's popup; the launcher has no folders, so it only stays hidden. */
public class FolderPopupView extends FrameLayout {
    public FolderPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        dismissPopup();
    }

    public void dismissPopup() {
        setVisibility(GONE);
    }
}
