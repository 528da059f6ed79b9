/*
 * Keeps a string list in its own preferences file as size plus item_0, item_1 and so on. Saving
 * [a, b] writes size 2, item_0 a and item_1 b.
 */
package com.dravevio.buyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dravevio.buyer.mvp.model.base.BuyerApplaction;

import java.util.List;

/**
 * 把字符串列表存进名为 name 的 SharedPreferences 文件 / 从中读出
 */
public class ShareToListUtil {

    public static void saveArray(List<String> list, String name) {
        SharedPreferences.Editor editor = prefs(name).edit();
        // Clearing drops items left over from a longer earlier list, so the file always matches
        // the last save.
        editor.clear();
        editor.putInt("size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString("item_" + i, list.get(i));
        }
        editor.commit();
    }

    public static void loadArray(List<String> list, String name) {
        SharedPreferences sp = prefs(name);
        // The caller's list is emptied first. A file that was never saved gives size 0 and an
        // empty list.
        list.clear();
        int size = sp.getInt("size", 0);
        for (int i = 0; i < size; i++) {
            list.add(sp.getString("item_" + i, ""));
        }
    }

    private static SharedPreferences prefs(String name) {
        return BuyerApplaction.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
