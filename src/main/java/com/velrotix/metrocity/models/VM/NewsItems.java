/*
 * Pairs one node's news items with its channels as two lists. The getters return the stored lists
 * themselves, and the setters replace them, accepting null.
 */
package com.velrotix.metrocity.models.VM;

import java.util.List;

/**
 * The news of one node: its channels and items.
 */
public class NewsItems {
    private List<NewsItem> Items;
    private List<Channel> Channels;

    public List<NewsItem> getItems() {
        return Items;
    }

    public List<Channel> getChannels() {
        return Channels;
    }

    public void setItems(List<NewsItem> items) {
        Items = items;
    }

    public void setChannels(List<Channel> channels) {
        Channels = channels;
    }
}
