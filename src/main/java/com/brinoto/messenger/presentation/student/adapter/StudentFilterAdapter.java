/*
 * Lists FilterItem entries as rows with a name and a checkbox. A row tap flips the item's
 * isSelected flag and reports the item to an AdapterListener. The adapter keeps its own list copy,
 * which setFilter, clear and addAll refresh wholesale.
 */
package com.brinoto.messenger.presentation.student.adapter;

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

public class StudentFilterAdapter extends RecyclerView.Adapter<FilterViewHolder> {

    private AdapterListener<FilterItem> mListener;
    /**
     * Starts empty and the constructor copies into it, so clear never empties the caller's list,
     * though the FilterItem objects themselves are shared.
     */
    private List<FilterItem> mValues = new ArrayList<>();

    public StudentFilterAdapter(List<FilterItem> items, AdapterListener<FilterItem> listener) {
        mValues.addAll(items);
        mListener = listener;
    }

    public void setFilter(List<FilterItem> filterList) {
        mValues = new ArrayList<>();
        mValues.addAll(filterList);
        notifyDataSetChanged();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_filter_content, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position) {
        holder.mItem = mValues.get(position);

        holder.mNameTextView.setText(holder.mItem.name);
        holder.mCheckBox.setChecked(holder.mItem.isSelected);
        // The checkbox ignores direct taps, so every toggle goes through the row click below.
        holder.mCheckBox.setClickable(false);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
                // Writes the new state onto the shared FilterItem, so it survives rebinds and is
                // seen by any other list holding the same item.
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
}
