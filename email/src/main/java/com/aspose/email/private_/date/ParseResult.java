package com.aspose.email.private_.date;

import java.util.Date;

/**
 * Contains results of parsing a date string.
 */
public class ParseResult {

    private final Date date;
    private final boolean zoneSet;

    /**
     * zoneSet is true only when the parsed text itself set the zone offset, as with a Z or z
     * field.
     */
    public ParseResult(Date date, boolean zoneSet) {
        this.date = date;
        this.zoneSet = zoneSet;
    }

    /**
     * Returns the parsed date.
     */
    public Date getDate() {
        return date;
    }

    /**
     * Returns {@code true} if zone offset was set, {@code false} otherwise.
     */
    public boolean hasZone() {
        return zoneSet;
    }
}
