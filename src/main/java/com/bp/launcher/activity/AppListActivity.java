/*
 * Lists every app with a launcher activity as a multiple-choice row and saves the checked package
 * names, comma-joined, under card_apps_<type>, which getChosenApps reads back. The type comes from
 * the param_name extra, 0 when absent. The packages list and the adapter's labels are built in one
 * pass, so row i always stands for packages.get(i).
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bp.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.wallpaper.golden.deer.R;

/** Chooses, among the installed apps, those the card of type `param_name` shows. */
public class AppListActivity extends Activity implements View.OnClickListener {
    private final List<String> packages = new ArrayList<>();
    private ListView list;
    private int type;

    static List<String> getChosenApps(Context context, int type) {
        String chosen = PrefsUtils.getString(context, "card_apps_" + type, "");
        // An empty setting yields a new mutable list; otherwise Arrays.asList gives a fixed-size
        // list, e.g. "a.b,c.d" becomes [a.b, c.d].
        return chosen.isEmpty() ? new ArrayList<>() : Arrays.asList(chosen.split(","));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        type = getIntent().getIntExtra("param_name", 0);
        PackageManager pm = getPackageManager();
        List<CharSequence> labels = new ArrayList<>();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            // An app with several launcher activities appears once, which keeps row and package
            // indexes aligned.
            if (!packages.contains(info.activityInfo.packageName)) {
                packages.add(info.activityInfo.packageName);
                labels.add(info.loadLabel(pm));
            }
        }
        list = findViewById(R.id.lv_apps);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        List<String> chosen = getChosenApps(this, type);
        for (int i = 0; i < packages.size(); i++) {
            list.setItemChecked(i, chosen.contains(packages.get(i)));
        }
        findViewById(R.id.btn_done).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        List<String> chosen = new ArrayList<>();
        // Only packages listed now are saved, so a saved app that has since gone is dropped on the
        // next save.
        for (int i = 0; i < packages.size(); i++) {
            if (list.isItemChecked(i)) {
                chosen.add(packages.get(i));
            }
        }
        PrefsUtils.putString(this, "card_apps_" + type, TextUtils.join(",", chosen));
        // RESULT_OK tells the caller the choice may have changed.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
