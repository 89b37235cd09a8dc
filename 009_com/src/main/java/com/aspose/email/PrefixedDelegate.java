/*
 * Wraps another TimeZoneRules and reports the given prefix as its name. The display name, daylight
 * name, UTC offset and rules are forwarded unchanged to the wrapped instance.
 */
package com.aspose.email;

import com.belvovio.parser.internal.collections.generic.GenericList;

class PrefixedDelegate extends TimeZoneRules
{
    private final String prefix;
    private final TimeZoneRules inner;

    PrefixedDelegate(TimeZoneRules inner, String prefix)
    {
        this.prefix = prefix;
        this.inner = inner;
    }

    String getName()
    {
        // Returns prefix instead of the wrapped instance's name.
        return prefix;
    }

    String getDisplayName()
    {
        return inner.getDisplayName();
    }

    String getDaylightName()
    {
        return inner.getDaylightName();
    }

    int getUtcOffset()
    {
        return inner.getUtcOffset();
    }

    GenericList<RecurrenceState> getRules()
    {
        return inner.getRules();
    }
}
