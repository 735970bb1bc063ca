/*
 * A base spinner adapter whose subclasses supply only the text for each position. Both the closed
 * view and the drop-down rows inflate the layout resource passed in, and that resource must
 * contain a TextView txt_message. The closed view also needs a view with id lineView, which is
 * tinted bluishGrey. In the drop-down list, the row at position 0 is collapsed to zero height.
 */
package com.alreto.ado.HelperClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alreto.ado.R;

import java.util.List;

public abstract class ArrayAdapterHelper<T> extends ArrayAdapter<T> {

    private Context context;
    private int resource;

    /**
     * Subclasses return the label for a position. Both view methods call it, so it must handle
     * every index below getCount().
     */
    public abstract String itemText(int position);
    protected ArrayAdapterHelper(Context context, int resource, List<T> objects) {
        super(context, resource, objects);

        this.context = context;
        this.resource = resource;
    }

    /**
     * Inflates a new row on every call and ignores convertView, so the position-0 collapse never
     * carries over to a reused row.
     */
    @Override
    public View getDropDownView(int position, View convertView,ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View mySpinner = inflater.inflate(resource, parent, false);

        TextView txMessage = (TextView) mySpinner.findViewById(R.id.txt_message);
        txMessage.setText(itemText(position));
        // Margins are cleared and the height is set to 0, so the first item takes no space in the
        // open list while it is still shown in the closed view.
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)txMessage.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            txMessage.setLayoutParams(layoutParams);
            txMessage.setHeight(0);
        }
        return mySpinner;
    }

    /**
     * Uses the ViewHolder pattern. The first inflation caches the two child views in the tag, and
     * later calls with a recycled convertView read them back instead of calling findViewById
     * again.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(resource, parent, false);
            holder.txt_message = (TextView) convertView.findViewById(R.id.txt_message);
            holder.lineView = convertView.findViewById(R.id.lineView);
            convertView.setTag(holder);
        }
        else holder = (ViewHolder) convertView.getTag();

        holder.txt_message.setText(itemText(position));
        holder.lineView.setBackgroundColor(getContext().getColor(R.color.bluishGrey));

        return convertView;

    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    /**
     * Holds the looked-up children of one inflated row; it lives in that row's tag.
     */
    private static class ViewHolder{
        TextView txt_message;
        View lineView;
    }
}
