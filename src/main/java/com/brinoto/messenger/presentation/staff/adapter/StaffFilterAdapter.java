/*
 * Shows filter items as rows with a name and a checkbox, where tapping a row flips the checkbox,
 * writes the new state into the item's isSelected and hands the item to the listener. The adapter
 * copies incoming lists into its own ArrayList, but the copy is shallow. Selection changes
 * therefore land on the same FilterItem objects the caller holds.
 */
package com.brinoto.messenger.presentation.staff.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.model.FilterItem;
import com.brinoto.messenger.presentation.common.AdapterListener;
import com.brinoto.messenger.presentation.common.FilterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StaffFilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {

    private List<FilterItem> mValues = new ArrayList<>();
    private AdapterListener<FilterItem> mListener;

    public StaffFilterAdapter(List<FilterItem> filterItems, AdapterListener<FilterItem> listener) {
        // Shallow copy: the list is the adapter's own, the FilterItem objects are shared with the
        // caller.
        this.mValues.addAll(filterItems);

        this.mListener = listener;
    }

    public void setFilter(List<FilterItem> filterList) {
        mValues = new ArrayList<>();
        mValues.addAll(filterList);
        notifyDataSetChanged();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_filter_content, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position) {
        // The holder keeps the bound item so the click handler below reads whatever this recycled
        // row currently shows.
        holder.mItem = mValues.get(position);
        holder.mNameTextView.setText(holder.mItem.name);
        holder.mCheckBox.setChecked(holder.mItem.isSelected);
        // A non-clickable checkbox lets the touch reach the row's listener, so toggling has one
        // path.
        holder.mCheckBox.setClickable(false);

        // The whole row toggles the checkbox and the item's selection state
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
                // Mutates the shared FilterItem, so its isSelected stays in step with the checkbox
                // when the row is rebound.
                holder.mItem.isSelected = holder.mCheckBox.isChecked();
                mListener.onClickItem(holder.mItem);
            }
        });
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<FilterItem> list) {
        mValues.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
}
