/*
 * Extends ExchangeMessageInfo with a name, five boolean flags that can only be set here, and a
 * timestamp.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class MessageState extends ExchangeMessageInfo {
    private String name;

    String getName() {
        return name;
    }

    void setName(String value) {
        name = value;
    }

    private boolean flag1;

    final void setFlag1(boolean value) {
        flag1 = value;
    }

    private boolean flag2;

    final void setFlag2(boolean value) {
        flag2 = value;
    }

    private boolean flag3;

    final void setFlag3(boolean value) {
        flag3 = value;
    }

    private boolean flag4;

    final void setFlag4(boolean value) {
        flag4 = value;
    }

    private boolean flag5;

    final void setFlag5(boolean value) {
        flag5 = value;
    }

    private DateTime timestamp = new DateTime();

    final void setTimestamp(DateTime value) {
        // Passes the DateTime created with this object to value.CloneTo instead of reassigning the
        // field. A null value throws NullPointerException.
        value.CloneTo(timestamp);
    }
}
