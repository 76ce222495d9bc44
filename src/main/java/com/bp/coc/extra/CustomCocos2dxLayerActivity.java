package com.bp.coc.extra;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Activity base over the engine: the subclass names its layout and the engine's GL view in it,
 * and builds its views between onStartCreateView and onFinishedCreateView.
 */
public abstract class CustomCocos2dxLayerActivity extends Activity {
    private Cocos2dxGLSurfaceView glSurfaceView;

    protected abstract int getLayoutId();

    protected abstract int getCocos2dxGLSurfaceViewId();

    protected abstract int getCocos2dxEditTextId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        glSurfaceView = findViewById(getCocos2dxGLSurfaceViewId());
        onStartCreateView(savedInstanceState);
        onFinishedCreateView(savedInstanceState);
        onEngineInitialized();
    }

    protected void onStartCreateView(Bundle savedInstanceState) {
    }

    protected void onFinishedCreateView(Bundle savedInstanceState) {
    }

    public void onEngineInitialized() {
    }

    public Cocos2dxGLSurfaceView getCocos2dxGlSurfaceView() {
        return glSurfaceView;
    }
}
