package com.renvilin.net.callbacks;

import com.renvilin.net.model.mysites.MySitesData;

/**
 * Hands a tapped row's edit button from a my-sites adapter to its screen.
 */
public interface CallbackEdit {
    void editVideo(MySitesData mySitesData);
}
