/*
 * Holds per-item state for an Exchange message: a readable label, several flags that can only be
 * written here, and a timestamp.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class ExchangeMessageState extends ExchangeMessageInfo {
    private String label;

    String getLabel() {
        return label;
    }

    void setLabel(String value) {
        label = value;
    }

    private boolean hidden;

    final void setHidden(boolean value) {
        hidden = value;
    }

    private boolean selected;

    final void setSelected(boolean value) {
        selected = value;
    }

    private boolean primary;

    final void setPrimary(boolean value) {
        primary = value;
    }

    private boolean active;

    final void setActive(boolean value) {
        active = value;
    }

    private boolean deleted;

    final void setDeleted(boolean value) {
        deleted = value;
    }

    private DateTime timestamp;

    /**
     * Copies the given value into the held timestamp instance.
     */
    final void setTimestamp(DateTime value) {
        // value must not be null. This works only because the constructor creates timestamp before
        // any call, so the same instance is updated each time.
        value.CloneTo(timestamp);
    }

    ExchangeMessageState() {
        // Created here so setTimestamp always has a target to copy into.
        timestamp = new DateTime();
    }
}
