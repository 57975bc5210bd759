/*
 * Lists staff with checkboxes for picking several at once, reusing the student row layout and its
 * view holder. Each row's check state comes from whether the staff id is in the selected-id set. A
 * tap flips the checkbox and reports the staff and its new state to the listener. The adapter
 * never adds to or removes from the set itself, so a rebind shows only what the caller has put in
 * the set; setFilter and addAll take a new set along with the rows.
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
import com.brinoto.messenger.presentation.common.AdapterSelectionListener;
import com.brinoto.messenger.presentation.student.adapter.StudentViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class StaffSelectionAdapter extends RecyclerView.Adapter<StudentViewHolder> {

    /**
     * Held by reference from the constructor until setFilter replaces it with a fresh copy.
     */
    private List<Staff> mValues;
    /**
     * Ids of the checked staff, matched against Staff.getId in onBindViewHolder.
     */
    private Set<String> mSelectedItemSet;
    private AdapterSelectionListener<Staff> mListener;

    public StaffSelectionAdapter(List<Staff> staffs, Set<String> selectedItemSet, AdapterSelectionListener<Staff> listener) {
        this.mValues = staffs;
        this.mSelectedItemSet = selectedItemSet;
        this.mListener = listener;
    }

    @Override
    public StudentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_content_student, parent, false);
        return new StudentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StudentViewHolder holder, final int position) {
        // Captured as final so the click handler reports the staff bound to this row.
        final Staff staff = mValues.get(position);
        // Id "0" is the synthetic "All" entry, which has no mobile number
        if (staff.getId().equals("0")) {
            holder.mStudentNameTextView.setText(staff.getStaffName());
            holder.mGroupNameTextView.setText("");
        } else {
            holder.mStudentNameTextView.setText(staff.getStaffName());
            holder.mGroupNameTextView.setText(staff.getMobileNumber());
        }

        // The name must be non-empty; the "All" entry has name "All" and yields "A".
        String initial = String.valueOf(staff.getStaffName().charAt(0));
        holder.mStudentImageTextView.setText(initial.toUpperCase());
        holder.mStudentImageTextView.setBackgroundResource(R.drawable.circle_text_bg);

        // Cycle the avatar background through five colours by row position
        GradientDrawable gradientDrawable = (GradientDrawable) holder.mStudentImageTextView.getBackground().mutate();
        // For example, position 6 gives 6 % 5 = 1 and the second colour.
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
        // Setting the check on every bind clears any state a recycled row carried from its
        // previous item.
        holder.mCheckBox.setChecked(this.mSelectedItemSet.contains(staff.getId()));
        holder.mCheckBox.setClickable(false);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the checkbox flips here; the listener receives the new state and decides
                // whether to update the set.
                holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
                mListener.onClickItem(staff, holder.mCheckBox.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * The set is replaced together with the rows so checks match the caller's current selection.
     */
    public void setFilter(List<Staff> filterList, Set<String> selectedItemSet) {
        mValues = new ArrayList<>();
        mValues.addAll(filterList);
        this.mSelectedItemSet = selectedItemSet;
        notifyDataSetChanged();
    }

    /**
     * Leaves the selected-id set untouched.
     */
    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which is the constructor's list if setFilter has not run yet.
     */
    public void addAll(List<Staff> list, Set<String> selectedItemSet) {
        mValues.addAll(list);
        this.mSelectedItemSet = selectedItemSet;
        notifyDataSetChanged();
    }
}
