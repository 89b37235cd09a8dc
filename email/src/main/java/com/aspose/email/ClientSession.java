/*
 * Holds a time-zone session: an id, a name and a description, plus the time-zone component it was
 * built from when one was given. A shared INSTANCE is built from the local zone at class load.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class ClientSession {

    static final ClientSession INSTANCE = new ClientSession(TimeZoneRegistry.getLocalZone());

    private final String id;
    private String name;
    private String description;

    private TimeZoneComponent settings;

    public static ClientSession getInstance() {
        return INSTANCE;
    }

    public String getId() {
        return id;
    }

    public final String getDescription() {
        return description;
    }

    public ClientSession(TimeZoneComponent entry) {
        Checks.checkNotNull(entry, beg.a(new byte[]{}));
        this.settings = entry;
        this.id = entry.getTimeZoneId().getValue();
    }

    /**
     * A null TimeZoneInfo falls back to the id of TimeZoneUtils.findEquivalentTimeZone, with name
     * and description taken from an empty concat. settings stays null here, so getQuota returns 0.
     */
    ClientSession(TimeZoneInfo timeZoneInfo) {
        if (timeZoneInfo != null) {
            this.id = timeZoneInfo.getTimeZoneId();
            this.name = timeZoneInfo.getName();
            this.description = timeZoneInfo.getDisplayName();
        } else {
            this.id = TimeZoneUtils.findEquivalentTimeZone().getID();
            this.name = StringHelper.concat(new String[]{});
            this.description = StringHelper.concat(new String[]{});
        }
    }

    final int getQuota() {
        if (settings == null) {
            return 0;
        }
        // Looks for a standard-time subcomponent first and falls back to a daylight one. The
        // result is the milliseconds of the offset-to value cast to int, or 0 when there is no
        // offset-to.
        SortableComponent config = (SortableComponent) settings.getAttributes().findByName(new StandardProperty().getName());
        if (config == null) {
            config = (SortableComponent) settings.getAttributes().findByName(new DaylightProperty().getName());
        }
        TzOffsetToProperty sub = config.getOffsetTo();
        if (sub != null) {
            return (int) sub.getOffset().getMilliseconds();
        }
        return 0;
    }
}
