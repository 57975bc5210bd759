/*
 * Loads groups for a GroupListView, adds two entries for admins, and narrows the list by a
 * case-insensitive name search. onStart starts the load through GroupUsecase; its callback stores
 * the full list in groups and shows it filtered by the current searchText, and onSearch later
 * filters that stored list again. attachView must be called before onStart, since loading calls
 * the view at once.
 */
package com.brinoto.messenger.presentation.group.presenter;

import com.brinoto.messenger.common.Global;
import com.brinoto.messenger.data.local.ResultListCallback;
import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.data.rest.MyException;
import com.brinoto.messenger.presentation.group.usecase.GroupUsecase;
import com.brinoto.messenger.presentation.group.view.GroupListView;

import java.util.ArrayList;
import java.util.List;

public class GroupListPresenter implements GroupPresenterInterface<GroupListView> {

    private GroupListView view;
    public List<UserGroup> groups = new ArrayList<>();
    private String searchText = "";
    private GroupUsecase usecase = new GroupUsecase();
    private Boolean isFromHamburgerMenu = false;

    public GroupListPresenter(String searchText, Boolean isFromHamburgerMenu) {
        this.searchText = searchText;
        this.isFromHamburgerMenu = isFromHamburgerMenu;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void attachView(GroupListView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

        getGroupList();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSearch(String searchText) {
        this.searchText = searchText;
        // Even an empty query is filtered: every name contains the empty string, so the result is
        // a new list holding all groups.
        view.showGroupList(filter(groups, searchText));
    }

    private List<UserGroup> filter(List<UserGroup> groups, String query) {
        // Both sides are lower-cased, so the query "sta" matches the name "Staff".
        query = query.toLowerCase();
        final List<UserGroup> filteredGroups = new ArrayList<>();
        for (UserGroup group : groups) {
            final String text = group.getGroupName().toLowerCase();
            if (text.contains(query)) {
                filteredGroups.add(group);
            }
        }
        return filteredGroups;
    }

    public void getGroupList() {
        view.showLoading();
        usecase.getGroupList(new ResultListCallback<UserGroup>() {
            @Override
            public void onSuccess(List<UserGroup> groups) {
                List<UserGroup> userGroups=new ArrayList<UserGroup>();
                // Admins get the "All" and "Staff" pseudo-groups, except when opened from the menu
                if (Global.currentUser.getUserType().toLowerCase().equals("admin")&&!isFromHamburgerMenu) {
                    // These two entries are built here, not loaded, with ids "0" and "-1", and
                    // they come before all loaded groups.
                    UserGroup allGroup = new UserGroup();
                    allGroup.setId("0");
                    allGroup.setGroupName("All");
                    UserGroup staffGroup = new UserGroup();
                    staffGroup.setId("-1");
                    staffGroup.setGroupName("Staff");
                    userGroups.add(allGroup);
                    userGroups.add(staffGroup);
                }
                userGroups.addAll(groups);
                // Replaces the whole stored list, so a later onSearch filters this fresh data.
                GroupListPresenter.this.groups = userGroups;
                view.showGroupList(getFilteredGroupList(searchText));
            }

            @Override
            public void onFailed(MyException e) {
                // On failure, groups keeps its earlier contents.
                view.showError();
            }
        });
    }
    public List<UserGroup> getFilteredGroupList(String searchText){
        List<UserGroup> filteredGroups = new ArrayList<>();
        // An empty searchText returns the stored list itself, not a copy.
        if(!searchText.equals("")) {
            filteredGroups = filter(groups, searchText);
        }else{
            filteredGroups = groups;
        }
        return  filteredGroups;
    }
}
