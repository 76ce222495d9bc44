/*
 * Describes a placed item and converts it to and from a JSONObject for storage. The type decides
 * whether the intent or the widget id is used.
 */
package com.bp.launcher.model;

import android.content.Intent;

import com.bp.core.common.ItemLocation;
import com.bp.core.common.LauncherUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URISyntaxException;

/** One thing placed on a desktop page or in the dock. */
public class Item {
    public enum Type { APP, WIDGET }

    public Type _type;
    public ItemLocation _location;
    /**
     * Desktop page index; dock items are stored with 0.
     */
    public int _page;
    public int _x;
    public int _y;
    public int _spanX = 1;
    public int _spanY = 1;
    public String _label;
    public Intent _intent;
    /**
     * Meaningful only for WIDGET items; app items keep 0.
     */
    private int widgetId;

    public static Item newWidgetItem(int widgetId) {
        Item item = new Item();
        item._type = Type.WIDGET;
        item.widgetId = widgetId;
        return item;
    }

    public static Item newAppItem(App app) {
        Item item = new Item();
        item._type = Type.APP;
        item._label = app._label;
        item._intent = LauncherUtils.getLaunchIntent(app);
        return item;
    }

    public Type getType() {
        return _type;
    }

    public int getWidgetValue() {
        return widgetId;
    }

    /**
     * org.json drops a key whose value is null, so an item without a label or intent is written
     * without that key.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("type", _type.name()).put("location", _location.name()).put("page", _page)
                .put("x", _x).put("y", _y).put("spanX", _spanX).put("spanY", _spanY).put("label", _label)
                .put("intent", _intent == null ? null : _intent.toUri(0)).put("widget", widgetId);
    }

    /**
     * Every numeric key is required and getInt throws on a missing one. An unknown type or
     * location name makes valueOf throw IllegalArgumentException.
     */
    public static Item fromJson(JSONObject o) throws JSONException, URISyntaxException {
        Item item = new Item();
        item._type = Type.valueOf(o.getString("type"));
        item._location = ItemLocation.valueOf(o.getString("location"));
        item._page = o.getInt("page");
        item._x = o.getInt("x");
        item._y = o.getInt("y");
        item._spanX = o.getInt("spanX");
        item._spanY = o.getInt("spanY");
        item._label = o.optString("label", null);
        // A missing intent key gives a null intent, matching what toJson writes for widgets.
        item._intent = o.has("intent") ? Intent.parseUri(o.getString("intent"), 0) : null;
        item.widgetId = o.getInt("widget");
        return item;
    }
}
