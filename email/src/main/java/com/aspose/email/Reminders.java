package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * The reminders of a calendar event as the calendar service sends them: whether the calendar's
 * default reminders apply, and the reminders that override them (method and minutes before).
 */
class Reminders
{
    private boolean useDefault;
    private KeyValuePair<Integer, Integer>[] overrides;

    /** @param value true where the default reminders of the calendar apply */
    final void setUseDefault(boolean value)
    {
        this.useDefault = value;
    }

    /** @param value the reminders that replace the default ones: method, minutes before the start */
    final void setOverrides(KeyValuePair<Integer, Integer>[] value)
    {
        this.overrides = value;
    }
}
