package com.norrerio.WhatsAppStatus.Other;

/**
 * Called each time a grid adapter is asked for its item count, so the screen can show or hide its
 * empty state.
 */
public interface OnItemCountListener {
    void onItemCount();
}
