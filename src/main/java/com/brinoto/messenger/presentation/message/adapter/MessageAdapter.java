/*
 * Binds a list of messages to RecyclerView rows, where a null entry stands for a loading row with
 * a spinner. A message row shows the other party's initial in a coloured circle, their name, the
 * text and a short date. Taps go to the AdapterListener, and so do context-menu long presses for
 * users who are not agents. The adapter edits the list passed in: setFilter, clear and addAll
 * change it in place and then redraw every row.
 */
package com.brinoto.messenger.presentation.message.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinoto.messenger.R;
import com.brinoto.messenger.common.Global;
import com.brinoto.messenger.data.model.Message;
import com.brinoto.messenger.presentation.common.AdapterListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; getItemViewType returns them and onCreateViewHolder tests them.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    private List<Message> mValues;
    private AdapterListener listener;

    public MessageAdapter(List<Message> dataSet, AdapterListener listener) {
        this.mValues = dataSet;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_list_content, parent, false);

            vh = new MessageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.progress_item, parent, false);
            vh = new ProgressViewHolder(view);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the progress row. For example, the list [m1, m2, null] yields item,
        // item, progress.
        return mValues.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MessageViewHolder) {
            final MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
            final Message message = mValues.get(position);
            String name = message.getSenderName();
            // A sent message names its receiver and any other message names its sender, so the row
            // always shows the other side of the conversation.
            if (message.getIsSentMessage()) {
                name = message.getReceiverName();
            }
            if (name.length() > 0) {
                String initial = String.valueOf(name.charAt(0));
                messageViewHolder.mUserImageTextView.setText(initial.toUpperCase());
            } else {
                messageViewHolder.mUserImageTextView.setText("");
            }
            messageViewHolder.mUserImageTextView.setBackgroundResource(R.drawable.circle_text_bg);
            // mutate() gives this view its own drawable state, so setting the colour does not also
            // recolour other rows that share the resource.
            GradientDrawable drawable = (GradientDrawable) messageViewHolder.mUserImageTextView.getBackground().mutate();
            // The circle colour cycles through five values by position. For example, row 7 gives 7
            // % 5 = 2, which selects the third colour.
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

            messageViewHolder.mUsernameTextView.setText(name);
            messageViewHolder.mMessageTextView.setText(message.getMessageText());
            String messageTime = "";
            if (message.getMessageTime() != null) {
                // Message times are 14-digit yyyyMMddHHmmss strings read as GMT, then shown as a
                // short month and day in the device's locale and time zone. A null time, or one
                // that fails to parse, leaves the time blank.
                SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
                simpleFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                Date date = null;
                try {
                    date = simpleFormat.parse(message.getMessageTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (date != null) {
                    DateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
                    messageTime = dateFormat.format(date);
                }
            }
            messageViewHolder.mMessageTimeTextView.setText(messageTime);
            messageViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickItem(message);
                }
            });

            // Only users who are not agents get the context menu. Opening it reports the item as a
            // long press; no menu entries are added here.
            if (!Global.currentUser.getUserType().equalsIgnoreCase("agent")) {
                messageViewHolder.mView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                    @Override
                    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                        listener.onLongPressItem(message);
                    }
                });
            }

        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    /**
     * Replaces the contents of the shared list in place, so the caller's list changes as well.
     */
    public void setFilter(List<Message> messageList) {
        mValues.clear();
        mValues.addAll(messageList);
        notifyDataSetChanged();
    }

    public void clear() {
        mValues.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends at the end of the list. Adding a null entry makes a progress row appear.
     */
    public void addAll(List<Message> messageList) {
        mValues.addAll(messageList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count includes progress rows as well as messages.
        return mValues.size();
    }


}
