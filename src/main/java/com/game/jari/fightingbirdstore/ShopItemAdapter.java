/*
 * Feeds a list of GridItem objects to an AdapterView, filling one inflated cell per item with that
 * item's image and label.
 */
package com.game.jari.fightingbirdstore;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ShopItemAdapter extends BaseAdapter {

    Context context;
    ArrayList items;

    public ShopItemAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports ID 0, so IDs cannot tell items apart; click handling goes by
        // position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Reuses a recycled cell when one is offered and inflates R.layout.model only otherwise;
        // the image, label and black text color are set on every call, so a reused cell never
        // keeps an earlier item's content.
        if (convertView == null) {
            grid = inflater.inflate(R.layout.model, parent, false);
        } else {
            grid = convertView;
        }
        ImageView imageView = (ImageView) grid.findViewById(R.id.imageView1);
        TextView textView = (TextView) grid.findViewById(R.id.textView1);

        imageView.setImageResource(((GridItem) items.get(position)).getImageResId());
        textView.setText(((GridItem) items.get(position)).getLabel());
        textView.setTextColor(Color.BLACK);

        return grid;
    }
}
