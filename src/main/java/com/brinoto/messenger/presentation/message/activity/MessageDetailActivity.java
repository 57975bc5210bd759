/*
 * Shows a list of messages under a title taken from the "senderName" extra, with an Up button that
 * simply finishes. The adapter is given the static messages list when the screen is created, so
 * whatever that list holds at that moment is what is shown. The list is shared by every instance.
 * Item click and long press are accepted but do nothing.
 */
package com.brinoto.messenger.presentation.message.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.brinoto.messenger.R;
import com.brinoto.messenger.data.model.Message;
import com.brinoto.messenger.presentation.common.AdapterListener;
import com.brinoto.messenger.presentation.message.adapter.MessageDetailAdapter;

import java.util.ArrayList;

public class MessageDetailActivity extends AppCompatActivity implements AdapterListener<Message> {

    /**
     * Static, so its contents outlive any single instance of this screen.
     */
    public static ArrayList<Message> messages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle(getIntent().getStringExtra("senderName"));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView recyclerView = findViewById(R.id.item_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end makes the list open showing its last items, and a short list is
        // anchored to the bottom of the view.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new MessageDetailAdapter(messages, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled above; finishing returns to the previous
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClickItem(Message item) {
    }

    @Override
    public void onLongPressItem(Message item) {
    }
}
