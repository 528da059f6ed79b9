// Stand-in for EaseUI's EaseConversationListFragment: an empty conversation list.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class EaseConversationListFragment extends ListFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is always empty, whereas EaseUI's fragment lists the chat manager's
        // conversations.
        setListAdapter(new ArrayAdapter<>(view.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
        setEmptyText("暂无会话");
    }
}
