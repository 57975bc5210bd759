/*
 * Holds the views of one checkable filter row so an adapter can bind a FilterItem to them without
 * repeating the findViewById lookups on every bind.
 */
package com.brinoto.messenger.presentation.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.model.FilterItem;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    public final View mView;
    public final TextView mNameTextView;
    public final CheckBox mCheckBox;
    /**
     * Left non-final and unset by the constructor, so it stays null until code outside this class
     * assigns the row's item.
     */
    public FilterItem mItem;

    public FilterViewHolder(View view) {
        super(view);
        mView = view;
        mNameTextView = view.findViewById(R.id.group_name);
        mCheckBox = view.findViewById(R.id.checkbox);
    }
}
