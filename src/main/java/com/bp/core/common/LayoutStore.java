package com.bp.core.common;

import android.content.Context;

import com.bp.BpApplication;
import com.bp.launcher.model.Item;
import com.bp.util.AppLog;
import com.bp.util.PrefsUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/** The desktop and dock items and the desktop's page count, kept as JSON in preferences. */
public class LayoutStore {
    private final Context ctx = BpApplication.getContext();
    private final List<Item> items = new ArrayList<>();

    public void load() {
        items.clear();
        try {
            JSONArray array = new JSONArray(PrefsUtils.getString(ctx, "launcher_items", "[]"));
            for (int i = 0; i < array.length(); i++) {
                items.add(Item.fromJson(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (Item item : items) {
                array.put(item.toJson());
            }
        } catch (Exception e) {
            AppLog.logException(e);
        }
        PrefsUtils.putString(ctx, "launcher_items", array.toString());
    }

    public List<Item> getItems() {
        return new ArrayList<>(items);
    }

    public void addItem(Item item, int page, ItemLocation location) {
        item._page = page;
        item._location = location;
        items.add(item);
        save();
    }

    /** Removes the item stored in the same cell; save false leaves the write to a following addItem. */
    public void deleteItem(Item item, boolean save) {
        for (Item stored : getItems()) {
            if (stored._location == item._location && stored._page == item._page
                    && stored._x == item._x && stored._y == item._y) {
                items.remove(stored);
            }
        }
        if (save) {
            save();
        }
    }

    public int getPageCount() {
        return (int) PrefsUtils.getLong(ctx, "launcher_page_count", 2);
    }

    public void setPageCount(int count) {
        PrefsUtils.putLong(ctx, "launcher_page_count", count);
    }

    /** Drops a desktop page whose items are already deleted: later pages move down by one. */
    public void removePage(int page) {
        for (Item item : items) {
            if (item._location == ItemLocation.Desktop && item._page > page) {
                item._page--;
            }
        }
        save();
        setPageCount(getPageCount() - 1);
    }
}
