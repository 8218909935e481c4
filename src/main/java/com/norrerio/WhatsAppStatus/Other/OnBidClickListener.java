package com.norrerio.WhatsAppStatus.Other;

/**
 * No-argument click callback; implementers receive no view or other click details.
 */
public interface OnBidClickListener {
    void onClick();
}
