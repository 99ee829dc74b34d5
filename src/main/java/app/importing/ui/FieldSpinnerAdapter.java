/*
 * Spinner adapter over a map from field name to sample value, keeping keys and values in two
 * parallel lists so that each position stands for one field. Both the closed spinner view and the
 * drop-down rows show the value with its field name. A position whose value is null is drawn with
 * the leave-empty placeholder and its field name hidden. getKey turns a selected position back
 * into a field name, which is null for the optional empty entry. The lists are filled only in the
 * constructor.
 */
package app.importing.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FieldSpinnerAdapter implements SpinnerAdapter {
    private final int titleRes;
    private final Context context;
    /**
     * Parallel to values: index i in both lists describes the same spinner position.
     */
    private final List<String> keys;
    private final List<String> values;

    public FieldSpinnerAdapter(Context context, Map<String, String> values, int titleRes, boolean leaveEmpty) {
        this.context = context;
        this.titleRes = titleRes;
        this.keys = new ArrayList<>(values.size());
        this.values = new ArrayList<>(values.size());

        // With leaveEmpty, position 0 is a null/null entry and every map entry shifts down by one.
        // For example, a two-field map gives a count of 3, and getKey(0) returns null.
        if(leaveEmpty) {
            keys.add(null);
            this.values.add(null);
        }

        // Positions follow the map's own key iteration order, so a LinkedHashMap keeps insertion
        // order while a HashMap gives no fixed order.
        for (String k : values.keySet()) {
            keys.add(k);
            this.values.add(values.get(k));
        }
    }

    public String getKey(int pos) {
        return keys.get(pos);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView keeps its old state, so both branches below set the text and
        // visibility again, including restoring views hidden by an earlier empty row.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_apkg_word_spinner_item,
                    parent, false);
        }

        TextView valueText = convertView.findViewById(ViewIds.value);
        TextView fieldNameText = convertView.findViewById(ViewIds.apkg_field_name);
        TextView fieldNameTitle = convertView.findViewById(ViewIds.field_name_title);

        String value = values.get(position);

        if (value != null) {
            valueText.setText(value);
            fieldNameText.setText(keys.get(position));
            fieldNameText.setVisibility(View.VISIBLE);
            fieldNameTitle.setVisibility(View.VISIBLE);
        } else {
            valueText.setText(StringIds.import_apkg_leave_field_empty);
            fieldNameText.setVisibility(View.GONE);
            fieldNameTitle.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * No observers are kept, because the lists never change after construction.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.layout_apkg_word_spinner_selected,
                    parent, false);
        }

        TextView titleText = convertView.findViewById(ViewIds.title);
        TextView valueText = convertView.findViewById(ViewIds.value);
        TextView fieldName = convertView.findViewById(ViewIds.apkg_field_name);
        TextView fieldNameTitle = convertView.findViewById(ViewIds.field_name_title);

        // Only the closed view shows the title resource given to the constructor.
        titleText.setText(titleRes);

        String value = values.get(position);

        if (value != null) {
            valueText.setText(value);
            // The color is set in both branches because a recycled view may still carry the
            // secondary color from an empty entry.
            valueText.setTextColor(context.getResources().getColor(ColorRes.textPrimary));
            fieldName.setText(keys.get(position));
            fieldName.setVisibility(View.VISIBLE);
            fieldNameTitle.setVisibility(View.VISIBLE);
        } else {
            valueText.setText(StringIds.import_apkg_leave_field_empty);
            valueText.setTextColor(context.getResources().getColor(ColorRes.textSecondary));
            fieldName.setVisibility(View.GONE);
            fieldNameTitle.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return keys.isEmpty();
    }
}
