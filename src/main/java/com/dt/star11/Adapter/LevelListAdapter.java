/*
 * Feeds a two-level referral list to an ExpandableListView from a JSON array. Each group entry
 * gives its "team" label and a "children" array. The children helper backs the child count, the
 * child lookup and the group's referral label, so all three read the same array. The group count
 * comes from the caller, not from the array.
 */
package com.dt.star11.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Groups are the users referred directly (each with the count of users they referred); a group's
 * rows are those users. Each entry has "team" and "children".
 */
public class LevelListAdapter extends BaseExpandableListAdapter {

    Context context;
    JSONArray list;
    /**
     * The caller must keep groupCount at or below list.length(). Past the end, optJSONObject
     * returns null, and the views would fail on it.
     */
    int groupCount;

    public LevelListAdapter(Context context, JSONArray list, int groupCount) {
        this.context = context;
        this.list = list;
        this.groupCount = groupCount;
    }

    /**
     * A missing or non-array "children" value becomes an empty array. Such a group reports 0
     * children instead of failing.
     */
    JSONArray children(int groupPosition) {
        JSONArray children = list.optJSONObject(groupPosition).optJSONArray("children");
        return children == null ? new JSONArray() : children;
    }

    @Override
    public int getGroupCount() {
        return groupCount;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(groupPosition).length();
    }

    @Override
    public JSONObject getGroup(int groupPosition) {
        return list.optJSONObject(groupPosition);
    }

    @Override
    public JSONObject getChild(int groupPosition, int childPosition) {
        return children(groupPosition).optJSONObject(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, not properties of the entries, so they are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled when the list passes a convertView, so only the text is reset on
        // reuse.
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).optString("team"));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(getChildrenCount(groupPosition) + " Referrals");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getChild(groupPosition, childPosition).optString("team"));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows only display names and cannot be selected.
        return false;
    }
}
