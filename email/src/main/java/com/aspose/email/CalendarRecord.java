/*
 * Decodes one binary calendar record from a BinaryReader in fixed order, since the fields carry no
 * tags. The record holds three 32-bit minute counts for start, end and creation time, then a
 * 16-bit flag word, then only those optional fields whose flag bits are set. mergeFrom later
 * overlays values from a MapiCalendar for the same bits, and the getters expose the merged result.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

final class CalendarRecord {
    private final DateTime startTime = new DateTime();
    private final DateTime endTime = new DateTime();
    private final DateTime createdTime = new DateTime();
    /**
     * Bit mask deciding both which optional fields the constructor reads and which fields
     * mergeFrom copies: 1 subject, 2 priority, 4 reminder delta, 8 reminder set, 16 location, 32
     * busy status, 64 all day, 128 recurrence type. Bit 512 is used only by mergeFrom, for body.
     */
    private final int flags;
    private boolean isAllDay;
    private int recurrenceType;
    private String subject;
    private int priority;
    private int reminderDelta;
    private boolean reminderSet;
    private String location;
    private int busyStatus;
    private String body;

    public CalendarRecord(BinaryReader source) {
        if (source == null) {
            throw new ArgumentNullException("reader");
        }
        // Times are minutes since 1601-01-01; 1525252319 stands for an unset time
        DateTime baseDate = new DateTime(1601, 1, 1);
        int startMinutes = source.readInt32();
        ((startMinutes != 1525252319) ? baseDate.addMinutes(startMinutes) : DateTime.MinValue).CloneTo(this.startTime);
        int endMinutes = source.readInt32();
        ((endMinutes != 1525252319) ? baseDate.addMinutes(endMinutes) : DateTime.MinValue).CloneTo(this.endTime);
        int createdMinutes = source.readInt32();
        ((createdMinutes != 1525252319) ? baseDate.addMinutes(createdMinutes) : DateTime.MinValue).CloneTo(this.createdTime);
        this.flags = source.readInt16();
        if ((this.flags & 1) == 1) {
            // Text fields share one layout: a 16-bit word that is read and discarded, a 16-bit
            // byte count, then that many bytes decoded with the shared CodePage.
            source.readInt16();
            short subjectLength = source.readInt16();
            this.subject = CodePage.getInstance().getString(source.readBytes(subjectLength));
        }
        if ((this.flags & 2) == 2) {
            this.priority = source.readInt32();
        }
        if ((this.flags & 4) == 4) {
            this.reminderDelta = source.readInt32();
        }
        if ((this.flags & 8) == 8) {
            // Any non-zero 32-bit value counts as true.
            this.reminderSet = source.readInt32() != 0;
        }
        if ((this.flags & 16) == 16) {
            source.readInt16();
            short locationLength = source.readInt16();
            this.location = CodePage.getInstance().getString(source.readBytes(locationLength));
        }
        if ((this.flags & 32) == 32) {
            this.busyStatus = source.readInt32();
        }
        if ((this.flags & 64) == 64) {
            this.isAllDay = source.readInt32() != 0;
        }
        if ((this.flags & 128) == 128) {
            this.recurrenceType = source.readInt32();
        }
    }

    public DateTime getStartTime() {
        return this.startTime;
    }

    public DateTime getEndTime() {
        return this.endTime;
    }

    public int getFlags() {
        return this.flags;
    }

    public String getBody() {
        return this.body;
    }

    public int getReminderDelta() {
        return this.reminderDelta;
    }

    public boolean isReminderSet() {
        return this.reminderSet;
    }

    public String getLocation() {
        return this.location;
    }

    public int getBusyStatus() {
        return this.busyStatus;
    }

    /**
     * A null calendar leaves the record unchanged. The subject is replaced only by a non-empty
     * value, while the other selected fields are overwritten with whatever the calendar returns.
     * Bits 64 and 128 are not merged, and body, which the constructor never reads, is filled only
     * here.
     */
    public void mergeFrom(MapiCalendar mapiCalendar) {
        if (mapiCalendar != null) {
            if ((this.flags & 1) == 1 && !StringArrayUtil.isNullOrEmpty(mapiCalendar.getSubject())) {
                this.subject = mapiCalendar.getSubject();
            }
            if ((this.flags & 2) == 2) {
                this.priority = mapiCalendar.getAttendeeFlags();
            }
            if ((this.flags & 4) == 4) {
                this.reminderDelta = mapiCalendar.getReminderDelta();
            }
            if ((this.flags & 8) == 8) {
                this.reminderSet = mapiCalendar.getReminderSet();
            }
            if ((this.flags & 16) == 16) {
                this.location = mapiCalendar.getLocation();
            }
            if ((this.flags & 32) == 32) {
                this.busyStatus = mapiCalendar.getBusyStatus();
            }
            if ((this.flags & 512) == 512) {
                this.body = mapiCalendar.getBody();
            }
        }
    }
}
