package com.renvilin.net.callbacks;

import com.renvilin.net.model.searchvideo.Item;

/**
 * Hands a tapped search result from the adapter to the search screen.
 */
public interface CallbackSearchVideoClick {
    void setClick(Item item);
}
