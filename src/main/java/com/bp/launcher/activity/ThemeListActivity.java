/*
 * Lists theme names with single choice and pre-checks the row given by iconId. On a tap it stores
 * that theme's four colours in the icon manager, reloads the launcher data and closes.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bp.core.setup.AppConfig;

import live.wallpaper.golden.deer.R;

/** The launcher's colour themes; a notification may point at one with `iconId`. */
public class ThemeListActivity extends Activity implements AdapterView.OnItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.theme_names)));
        list.setItemChecked(getIntent().getIntExtra("iconId", -1), true);
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TypedArray colors = getResources().obtainTypedArray(R.array.theme_colors);
        // theme_colors holds four colours per theme in a row, so position 2 reads indices 8 to 11;
        // a missing entry yields 0.
        int i = position * 4;
        AppConfig.getIconManager().setColors(colors.getColor(i, 0), colors.getColor(i + 1, 0),
                colors.getColor(i + 2, 0), colors.getColor(i + 3, 0));
        // A TypedArray must be recycled after use.
        colors.recycle();
        AppConfig.getDataLoader().reload();
        finish();
    }
}
