package com.renvilin.net.callbacks;

import com.renvilin.net.model.mysites.MySitesData;

/**
 * Hands a tapped row's pause/resume button from a my-sites adapter to its screen.
 */
public interface CallbackResumePause {
    void resumePauseVideo(MySitesData mySitesData);
}
