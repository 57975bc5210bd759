/*
 * Binds a list of staff to rows that show the name, the mobile number and a round avatar holding
 * the name's first letter, and passes the tapped row's staff to the listener. The constructor
 * keeps the caller's list by reference, so clear and addAll change that list until setFilter swaps
 * in a fresh copy. After that, clear and addAll act on the copy. Every mutator ends with
 * notifyDataSetChanged, so all visible rows are rebound.
 */
package com.brinoto.messenger.presentation.staff.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.model.Staff;
import com.brinoto.messenger.presentation.common.AdapterListener;

import java.util.ArrayList;
import java.util.List;

public class StaffAdapter extends RecyclerView.Adapter<StaffViewHolder> {

    /**
     * Starts as the very list passed to the constructor, not a copy; setFilter later replaces it
     * with its own ArrayList.
     */
    private List<Staff> mValues;
    private AdapterListener<Staff> mListener;

    public StaffAdapter(List<Staff> staffs, AdapterListener<Staff> listener) {
        this.mValues = staffs;
        this.mListener = listener;
    }

    @Override
    public StaffViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout params resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_list_content, parent, false);
        return new StaffViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StaffViewHolder holder, final int position) {
        final Staff staff = mValues.get(position);
        holder.mStaffNameTextView.setText(staff.getStaffName());
        holder.mMobileNumberTextView.setText(staff.getMobileNumber());

        // Requires a non-null, non-empty name: charAt(0) throws on an empty string.
        String initial = String.valueOf(staff.getStaffName().charAt(0));
        holder.mStaffImageTextView.setText(initial.toUpperCase());
        // The background is set again on every bind so the cast below gets a GradientDrawable, and
        // mutate gives this row its own drawable state so setColor does not recolour other rows
        // sharing the resource.
        holder.mStaffImageTextView.setBackgroundResource(R.drawable.circle_text_bg);


        // Cycle the avatar background through five colours by row position
        GradientDrawable gradientDrawable = (GradientDrawable) holder.mStaffImageTextView.getBackground().mutate();
        // For example, position 7 gives 7 % 5 = 2 and the third colour, while positions 4, 9, 14
        // fall to default.
        switch (position % 5) {
            case 0:
                gradientDrawable.setColor(Color.parseColor("#052049"));
                break;
            case 1:
                gradientDrawable.setColor(Color.parseColor("#058488"));
                break;
            case 2:
                gradientDrawable.setColor(Color.parseColor("#6EA400"));
                break;
            case 3:
                gradientDrawable.setColor(Color.parseColor("#007CBE"));
                break;
            default:
                gradientDrawable.setColor(Color.parseColor("#F26D04"));
                break;
        }

        // The listener captures the staff bound here, so a click reports the item this holder
        // currently shows.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickItem(staff);
            }
        });

    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Copies filterList into a new list, so later clear or addAll calls never touch the caller's
     * list.
     */
    public void setFilter(List<Staff> filterList) {
        mValues = new ArrayList<>();
        mValues.addAll(filterList);
        notifyDataSetChanged();
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Staff> list) {
        mValues.addAll(list);
        notifyDataSetChanged();
    }
}
