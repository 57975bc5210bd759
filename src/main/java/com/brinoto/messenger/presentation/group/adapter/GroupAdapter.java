/*
 * Shows user groups as a RecyclerView list where each row has the group name and a coloured
 * circle, and passes a tapped group to an AdapterListener. Rows are read straight from mValues, so
 * setFilter, clear and addAll change that list and then have every row redrawn. The row's checkbox
 * is hidden here, though the layout and holder are shared with the selection list.
 */
package com.brinoto.messenger.presentation.group.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.presentation.common.AdapterListener;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupViewHolder> {

    private List<UserGroup> mValues;
    private AdapterListener<UserGroup> mListener;

    public GroupAdapter(List<UserGroup> groups, AdapterListener<UserGroup> listener) {
        // The caller's list object is kept, not a copy, so clear and addAll change that same list
        // until setFilter swaps in a new one.
        mValues = groups;
        mListener = listener;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.group_list_content, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {

        final UserGroup group = mValues.get(position);
        holder.mGroupNameTextView.setText(group.getGroupName());
        holder.mCheckBox.setVisibility(View.GONE);

        // Circle background colour cycles through five colours by position
        holder.mGroupImageView.setBackgroundResource(R.drawable.circle_text_bg);
        // mutate gives this view its own drawable state; without it, setting the colour could
        // change other views using the same background. Position 7 gives 7 % 5 = 2, the third
        // colour.
        GradientDrawable drawable = (GradientDrawable) holder.mGroupImageView.getBackground().mutate();
        switch (position % 5) {
            case 0:
                drawable.setColor(Color.parseColor("#052049"));
                break;
            case 1:
                drawable.setColor(Color.parseColor("#058488"));
                break;
            case 2:
                drawable.setColor(Color.parseColor("#6EA400"));
                break;
            case 3:
                drawable.setColor(Color.parseColor("#007CBE"));
                break;
            default:
                drawable.setColor(Color.parseColor("#F26D04"));

        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // group is captured at bind time, so a recycled row reports the group last bound
                // to it.
                mListener.onClickItem(group);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void setFilter(List<UserGroup> groups) {
        // Copies into a fresh list, so later clear or addAll no longer touch the list passed in.
        mValues = new ArrayList<>();
        mValues.addAll(groups);
        notifyDataSetChanged();
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<UserGroup> items) {
        mValues.addAll(items);
        notifyDataSetChanged();
    }
}
