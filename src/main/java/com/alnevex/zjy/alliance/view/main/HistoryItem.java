/*
 * Holds a history entry's name and appends an entry to a list only when no existing entry has the
 * same name after trimming.
 */
package com.alnevex.zjy.alliance.view.main;

import java.util.List;

public class HistoryItem {
    public String name;

    public HistoryItem(String name) {
        this.name = name;
    }

    public static List<HistoryItem> addIfAbsent(List<HistoryItem> items, HistoryItem target) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).name.trim().equals(target.name.trim()))
                return items;
        }
        items.add(target);
        return items;

    }
}
