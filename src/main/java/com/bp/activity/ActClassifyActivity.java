/*
 * Shows a list of ClassifyModel entries in a vertical RecyclerView. onCreate binds the layout,
 * wires the back and set buttons to onClick, sends the classify request, then builds
 * ClassifyAdapter and attaches it with a LinearLayoutManager and a 12-unit item decoration. Item
 * taps go to ClassifyItemClickListener, which logs the tap and opens the chosen wallpaper. The
 * request's result arrives through ClassifyResultCallback, which is given this activity.
 */
package com.bp.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.common.act.BaseActivity;
import com.bp.model.ClassifyModel;
import com.bp.api.ApiRequest;
import com.bp.api.ClassifyRequest;
import com.bp.widget.VerticListItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.wallpaper.golden.deer.R;

public class ActClassifyActivity extends BaseActivity implements View.OnClickListener {
    List<ClassifyModel> list = new ArrayList<>();
    ClassifyAdapter classifyAdapter;
    RecyclerView recycleview;

    @Override
    public void onClick(View v) {
        // Only the back button id is handled here; clicks from any other view registered on this
        // listener do nothing.
        if (v.getId() == R.id.classify_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_activity_classify);
        recycleview = findViewById(R.id.classify_recycle);
        findViewById(R.id.classify_back).setOnClickListener(this);
        findViewById(R.id.classify_set).setOnClickListener(this);
        // Sends type 3 and this app's package name. The request starts before classifyAdapter is
        // created.
        requestClassifyList(3, getPackageName());
        classifyAdapter = new ClassifyAdapter(this);
        // The runnable goes onto the view's queue, so it runs after onCreate returns, once the
        // adapter and layout manager below are attached.
        recycleview.post(new ClassifyLayoutRunnable(this));
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(new VerticListItemDecoration(this, 12));
        recycleview.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(new ClassifyItemClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 回退键处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
            // The back key goes to handleBackKey and the event is reported as not consumed,
            // without calling super.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void requestClassifyList(int showType, String showPkgName) {
        ApiRequest classifyRequest = new ClassifyRequest();
        HashMap<String, String> paramMap = new HashMap<>();
        // The int is sent as its decimal string, so 3 becomes "3".
        paramMap.put("type", "" + showType);
        paramMap.put("pkgName", showPkgName);
        classifyRequest.setParams(paramMap);
        classifyRequest.execute(new ClassifyResultCallback(this));
    }
}
