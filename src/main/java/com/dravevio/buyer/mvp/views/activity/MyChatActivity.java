/*
 * Hosts the Hyphenate EaseUI conversation list by adding an EaseConversationListFragment into the
 * ll_my_chat container when the activity is created.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.dravevio.buyer.R;

/**
 * 会话列表
 */
public class MyChatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_chat);
        EaseConversationListFragment chatListFragment = new EaseConversationListFragment();
        //创建Fragment管理者，用于添加
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // The fragment is added into the container rather than swapped in with replace.
        fragmentTransaction.add(R.id.ll_my_chat, chatListFragment);
        fragmentTransaction.commit();
    }
}
