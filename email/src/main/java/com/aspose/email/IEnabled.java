package com.aspose.email;

/**
 * An item that can be switched off (e.g. an iCalendar property left out when the calendar is written).
 */
interface IEnabled {
    void setEnabled(boolean value);
}
