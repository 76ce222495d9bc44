/*
 * Pages through a list of WallpaperModel entries, choosing the holder class by each model's type.
 * Both holder kinds inflate the same page layout. The only difference is that the holder for
 * non-zero types makes its cover view visible when it is created. Each bind loads the model's
 * guide image into the preview view.
 */
package com.bp.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.model.WallpaperModel;
import com.bumptech.glide.Glide;

import java.util.List;

import live.wallpaper.golden.deer.R;

/**
 * A page per model: wallpaper pages (type 0) show the static image, and leave live ones clear
 * for the engine's preview behind; other pages are covered while they are not the current one.
 */
public class ResPreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<WallpaperModel> models;

    public ResPreAdapter(Context context, List<WallpaperModel> models) {
        this.context = context;
        this.models = models;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is used as the view type, so holders are reused only among pages of the
        // same type, and onCreateViewHolder can pick the holder class from it.
        return models.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.w_item_res_pre, parent, false);
        return viewType == 0 ? new PageHolder(view) : new GoogleAdHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperModel model = models.get(position);
        ImageView image = holder.itemView.findViewById(R.id.iv_preview);
        // Passing null for wallpaperType 1 leaves the page without an image, even when the holder
        // is reused from a page that had one.
        Glide.with(context).load(model.wallpaperType == 1 ? null : model.guidePath).into(image);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GoogleAdHolder extends RecyclerView.ViewHolder {
        public final View coverView;

        GoogleAdHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.cover_view);
            coverView.setVisibility(View.VISIBLE);
        }
    }
}
