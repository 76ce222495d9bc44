/*
 * Shows each string of the emoji array in a five-column grid; ArrayAdapter needs item_emoji to be
 * a TextView layout, into which it sets each string.
 */
package com.bp.emoji;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import live.wallpaper.golden.deer.R;

public class EmojiActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(5);
        grid.setAdapter(new ArrayAdapter<>(this, R.layout.item_emoji, getResources().getStringArray(R.array.emoji)));
        setContentView(grid);
    }
}
