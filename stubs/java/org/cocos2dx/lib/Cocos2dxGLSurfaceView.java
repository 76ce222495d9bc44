// Stand-in for the Cocos2d-x engine (GL surface view and the engine side of a scene reload); see the class comment.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bp.coc.extra.NativeCallbackCenter;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Stand-in for the Cocos2d-x engine: its GL surface view and the engine side of a scene reload.
 * No scene is rendered: the view draws a plain placeholder of the loaded scene (a colour of its
 * own and the scene folder's name).
 */
public class Cocos2dxGLSurfaceView extends View {
    private static volatile String scene;
    private static WeakReference<Cocos2dxGLSurfaceView> current = new WeakReference<>(null);
    private static final Paint PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        current = new WeakReference<>(this);
    }

    /** Loads the scene of resDir (a folder holding lwp.xml) and reports start and end. */
    public static void reloadScene(String resDir) {
        if (!new File(resDir, "lwp.xml").isFile()) {
            Log.e("cocos2d", "no scene in " + resDir);
            return;
        }
        NativeCallbackCenter.onSceneReplaceStart();
        scene = resDir;
        Cocos2dxGLSurfaceView view = current.get();
        if (view != null) {
            view.postInvalidate();
        }
        NativeCallbackCenter.onSceneReplaceEnd(resDir);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawScene(canvas, scene);
    }

    public static void drawScene(Canvas canvas, String resDir) {
        if (resDir == null || resDir.isEmpty()) {
            canvas.drawColor(Color.BLACK);
            return;
        }
        String name = new File(resDir).getParentFile().getName();
        canvas.drawColor(Color.HSVToColor(new float[]{(name.hashCode() & 0xffff) % 360, 0.5f, 0.45f}));
        PAINT.setColor(Color.WHITE);
        PAINT.setTextAlign(Paint.Align.CENTER);
        PAINT.setTextSize(canvas.getWidth() / 14f);
        canvas.drawText(name, canvas.getWidth() / 2f, canvas.getHeight() / 2f, PAINT);
    }
}
