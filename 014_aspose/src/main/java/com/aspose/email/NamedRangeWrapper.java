/*
 * Presents another ZoneInfo under a different name: getName returns the name passed to the
 * constructor, while standard and daylight names, rule count and event list all come from the
 * wrapped instance.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class NamedRangeWrapper extends ZoneInfo {
    /**
     * Source of every value except the name.
     */
    private final ZoneInfo inner;
    private final String name;

    NamedRangeWrapper(ZoneInfo zoneInfo, String value) {
        this.name = value;
        this.inner = zoneInfo;
    }

    @Override
    String getName() {
        return name;
    }

    @Override
    String getStandardName() {
        return inner.getStandardName();
    }

    @Override
    String getDaylightName() {
        return inner.getDaylightName();
    }

    @Override
    int getRuleCount() {
        return inner.getRuleCount();
    }

    @Override
    List<EventTimingInfo> getEventList() {
        return inner.getEventList();
    }

}
