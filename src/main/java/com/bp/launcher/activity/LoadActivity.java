/*
 * Shows a loading text, then starts HomeActivity with the same hasWallpaper flag once the shared
 * data loader reports loaded, or at once if it already has.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.bp.core.common.DataLoader;
import com.bp.core.setup.AppConfig;

import live.wallpaper.golden.deer.R;

/** Shows a loading screen until the launcher's data is loaded, then opens the home screen. */
public class LoadActivity extends Activity implements DataLoader.Listener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView loading = new TextView(this);
        loading.setGravity(Gravity.CENTER);
        loading.setText(R.string.loading_desktop);
        setContentView(loading);
        DataLoader loader = AppConfig.getDataLoader();
        // Registering and reloading only when needed avoids a second load of data already held.
        if (loader.loaded) {
            onDataLoaded();
        } else {
            loader.addListener(this);
            loader.reload();
        }
    }

    @Override
    public void onDataLoaded() {
        // The isFinishing check keeps a later callback from opening a second home screen after
        // this one has finished.
        if (!isFinishing()) {
            startActivity(new Intent(this, HomeActivity.class)
                    .putExtra("hasWallpaper", getIntent().getBooleanExtra("hasWallpaper", false)));
            finish();
        }
    }
}
