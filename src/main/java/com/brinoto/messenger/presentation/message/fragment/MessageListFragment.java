/*
 * Shows the message list as one row per conversation and lets the user open a row, start a new
 * conversation or pull to refresh. MessageListPresenter does the loading and calls back through
 * the MessageListView methods, and showMessages redraws the adapter with what it sends. The
 * fragment attaches itself to the presenter when its view is built. It passes start, stop, resume,
 * pause and search text on to the presenter. A reload follows a pull-to-refresh (a server fetch),
 * an OK result from the screens it starts, or a sync broadcast, which it receives only while
 * resumed.
 */
package com.brinoto.messenger.presentation.message.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.brinoto.messenger.R;
import com.brinoto.messenger.common.Global;
import com.brinoto.messenger.data.model.Message;
import com.brinoto.messenger.presentation.common.AdapterListener;
import com.brinoto.messenger.presentation.group.activity.GroupListActivity;
import com.brinoto.messenger.presentation.group.activity.GroupSelectionActivity;
import com.brinoto.messenger.presentation.message.activity.MessageDetailActivity;
import com.brinoto.messenger.presentation.message.adapter.MessageAdapter;
import com.brinoto.messenger.presentation.message.presenter.MessageListPresenter;
import com.brinoto.messenger.presentation.message.view.MessageListView;
import com.brinoto.messenger.service.DataSyncService;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends Fragment implements SearchView.OnQueryTextListener, MessageListView, AdapterListener<Message> {

    public static final String TAG = "invoice";
    /**
     * Holds the latest query typed into the search view; being static, it is shared by every
     * instance of this fragment and outlives them.
     */
    public static String searchText = "";
    RecyclerView recyclerView;
    /**
     * Created with the fragment; it receives this fragment as its view in initializePresenter and
     * is then driven by the lifecycle callbacks below.
     */
    MessageListPresenter presenter = new MessageListPresenter();

    private SwipeRefreshLayout swipeContainer;
    private MessageAdapter messageAdapter;

    public MessageListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host activity that this fragment contributes options-menu items.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_message_list, container, false);

        recyclerView = view.findViewById(R.id.item_list);
        ProgressBar progressBar = view.findViewById(R.id.progressBar1);
        // The progress bar is hidden from the start and nothing here shows it again; the swipe
        // container's spinner is the only refresh indicator.
        progressBar.setVisibility(View.GONE);

        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull fetches from the server instead of reloading locally; the spinner stops
                // when the presenter's reload reaches showMessages.
                presenter.getMessagesFromServer();
            }
        });
        // Configure the refreshing colors
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Admins pick recipients in GroupSelectionActivity and other users in
                // GroupListActivity; both use request code 1, so onActivityResult reloads the list
                // when either returns OK. This check is case-sensitive, unlike the parent check
                // below.
                if (Global.currentUser.getUserType().equals("ADMIN")) {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, GroupSelectionActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    Context context = view.getContext();
                    Intent intent = new Intent(context, GroupListActivity.class);
                    startActivityForResult(intent, 1);
                }
            }
        });

        // Attaching the view makes the presenter start its first load.
        initializePresenter();

        // Parents cannot start a conversation; INVISIBLE hides the button but keeps its layout
        // space.
        if (Global.currentUser.getUserType().toLowerCase().equals("parent")) {
            fab.setVisibility(View.INVISIBLE);
        } else {
            fab.setVisibility(View.VISIBLE);
        }

        // The adapter starts empty and is filled only through showMessages.
        messageAdapter = new MessageAdapter(new ArrayList<Message>(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(messageAdapter);

        registerForContextMenu(recyclerView);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request codes 1 and 5 both reload the local list on RESULT_OK; a cancelled result leaves
        // the list unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.getMessages();
            }
        }
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.getMessages();
            }
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit to the SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The text is kept in the static field and passed to the presenter, which only stores it;
        // returning true marks the change as handled.
        searchText = newText;
        presenter.onSearch(searchText);
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    /**
     * Reloads the list when the sync service broadcasts a message notification whose RESULT extra
     * equals RESULT_OK; an intent without extras is ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int result = extras.getInt(DataSyncService.RESULT);
                if (result == Activity.RESULT_OK) {
                    presenter.getMessages();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // Registered here and removed in onPause, so sync notifications refresh the list only
        // while the fragment is resumed.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter(DataSyncService.MESSAGE_NOTIFICATION));
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
        getActivity().unregisterReceiver(broadcastReceiver);
    }


    private void initializePresenter() {
        presenter.attachView(this);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessages(final List<Message> messages) {
        // Views may only be changed on the UI thread, and this method is reached from presenter
        // callbacks, so the update is posted there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeContainer.setRefreshing(false);
                messageAdapter.clear();
                messageAdapter.setFilter(messages);

            }
        });
    }

    @Override
    public void showError() {
    }

    @Override
    public void logout() {
        // Logout is handed off as a LOGOUT_NOTIFICATION broadcast; this fragment does not handle
        // it itself.
        Intent intent = new Intent(DataSyncService.LOGOUT_NOTIFICATION);
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onClickItem(Message message) {
        Intent intent = new Intent(getContext(), MessageDetailActivity.class);
        intent.putExtra("senderName", message.getReceiverName());
        // The whole conversation is handed over through a static field, which must be set before
        // the activity starts; an unmatched message gives an empty list.
        MessageDetailActivity.messages = presenter.getSubMessageArray(message);
        getContext().startActivity(intent);
    }

    @Override
    public void onLongPressItem(Message message) {
    }

}
