package com.bp.widget.appsuccess;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bp.ads.AdHelper;
import com.bp.image.ImageLoaderHelper;

import live.wallpaper.golden.deer.R;

/**
 * Sets the image at `img_url` as the wallpaper, then shows the outcome above a banner ad. A
 * successful set is returned as RESULT_OK.
 */
public class ApplySuccessActivityForAd extends Activity {
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_activity_apply_success);
        statusText = findViewById(R.id.tv_apply_status);
        ImageLoaderHelper.loadImage(this, getIntent().getStringExtra("img_url"), new WallpaperSetListener(this));
        AdHelper.loadBannerAd(this, getString(R.string.banner_ad_id), findViewById(R.id.fl_apply_banner), null);
    }

    final void showResult(boolean success) {
        statusText.setText(success ? R.string.hint_set_wallpaper_success : R.string.hint_set_wallpaper_failure);
        if (success) {
            setResult(RESULT_OK);
        }
    }
}
