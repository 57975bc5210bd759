/*
 * Lists the selected recipients. Each row shows the name, plus its uppercased first letter in a
 * circle coloured by position. The list passed in is shown directly, and clear and addAll change
 * it in place. setFilter instead swaps in a new copy, so later edits no longer touch the caller's
 * list.
 */
package com.brinoto.messenger.presentation.message.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.model.Recipient;
import com.brinoto.messenger.presentation.common.AdapterListener;

import java.util.ArrayList;
import java.util.List;

public class RecipientAdapter extends RecyclerView.Adapter<RecipientViewHolder> {

    private List<Recipient> mValues;
    private AdapterListener<Recipient> mListener;

    public RecipientAdapter(List<Recipient> recipients, AdapterListener<Recipient> listener) {
        mValues = recipients;
        mListener = listener;
    }

    @Override
    public RecipientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recipient_list, parent, false);

        return new RecipientViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecipientViewHolder holder, int position) {
        Recipient recipient = mValues.get(position);

        String name = recipient.getName();
        holder.mRecipientNameTextView.setText(name);

        // The name must not be empty, because its first character is read without a check.
        String initial = String.valueOf(recipient.getName().charAt(0));
        holder.mRecipientImageTextView.setText(initial.toUpperCase());
        holder.mRecipientImageTextView.setBackgroundResource(R.drawable.circle_text_bg);
        // mutate() keeps the colour change on this view's own drawable. Colours cycle by position
        // % 5; for example, position 6 gives the second colour.
        GradientDrawable drawable = (GradientDrawable) holder.mRecipientImageTextView.getBackground().mutate();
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
            case 4:
                drawable.setColor(Color.parseColor("#F26D04"));
                break;
            default:
                drawable.setColor(Color.parseColor("#F26D04"));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public void setFilter(List<Recipient> recipientList) {
        // Makes a fresh list, so the caller's list is no longer changed by this adapter from here
        // on.
        mValues = new ArrayList<>();
        mValues.addAll(recipientList);
        notifyDataSetChanged();
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Recipient> recipientList) {
        mValues.addAll(recipientList);
        notifyDataSetChanged();
    }


}
