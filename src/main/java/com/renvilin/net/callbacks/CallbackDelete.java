package com.renvilin.net.callbacks;

import com.renvilin.net.model.mysites.MySitesData;

/**
 * Hands a tapped row's delete button from a my-sites adapter to its screen.
 */
public interface CallbackDelete {
    void deleteVideo(MySitesData mySitesData);
}
