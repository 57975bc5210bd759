/*
 * Display contract for a screen that lists groups: it shows a loading state, an error state, or
 * the loaded UserGroup list.
 */
package com.brinoto.messenger.presentation.group.view;

import com.brinoto.messenger.data.model.UserGroup;
import com.brinoto.messenger.mvp.View;

import java.util.List;

public interface GroupListView extends View {

    void showLoading();

    void showError();

    void showGroupList(List<UserGroup> groups);
}
