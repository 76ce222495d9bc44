/*
 * Binds ClassifyModel entries into rows of a RecyclerView. The host sets the item width and the
 * click listener, then calls setData. Each bind reads the width at that moment, so a width set
 * before setData applies to every row bound afterwards. A width of zero or less leaves the image
 * height from the layout. Each holder keeps the model it last showed, so its click acts on that
 * entry without asking the adapter for a position.
 */
package com.bp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.ClassifyModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.golden.deer.R;

/**
 * Category list: each entry shows its image (half the item width high) and title; a tap hands
 * its package to the listener. Ad entries show as a sponsored row.
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ItemHolder> {
    public interface ClassifyItemListener {
        void onItemClick(String pkgName);
    }

    private final Context context;
    /**
     * Starts empty so getItemCount returns zero until the first setData.
     */
    private List<ClassifyModel> data = new ArrayList<>();
    private ClassifyItemListener listener;
    /**
     * Pixel width that the icon height is derived from; it stays zero until setItemWidth is
     * called.
     */
    private int itemWidth;

    public ClassifyAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(ClassifyItemListener listener) {
        this.listener = listener;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    /** Keeps the caller's list, so later changes to it show after notifyDataSetChanged. */
    public void setData(List<ClassifyModel> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.w_item_classify, parent, false), this);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        ClassifyModel model = data.get(position);
        holder.model = model;
        // Example: an item width of 720 gives an icon 360 pixels high; integer division rounds
        // down, so 721 also gives 360.
        if (itemWidth > 0) {
            holder.icon.getLayoutParams().height = itemWidth / 2;
        }
        if (model.isAd) {
            holder.title.setText("Sponsored");
            // Clearing the image matters because holders are recycled: without it an ad row could
            // keep the picture of a category bound to that holder earlier.
            holder.icon.setImageDrawable(null);
        } else {
            holder.title.setText(model.title);
            Glide.with(context).load(model.iconPath).into(holder.icon);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ClassifyAdapter adapter;
        final ImageView icon;
        final TextView title;
        /**
         * Set on every bind, so a click refers to the entry this recycled holder currently shows.
         */
        ClassifyModel model;

        ItemHolder(View view, ClassifyAdapter adapter) {
            super(view);
            this.adapter = adapter;
            icon = view.findViewById(R.id.iv_classify_icon);
            title = view.findViewById(R.id.tv_classify_title);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ad rows ignore taps; only real categories reach the listener with their package
            // name.
            if (!model.isAd) {
                adapter.listener.onItemClick(model.pkgName);
            }
        }
    }
}
