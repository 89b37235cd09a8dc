package com.aspose.email;

import com.aspose.email.internal.util.Guid;

public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
    /** Specifies the start date and time of a log entry. */
    public static final PidLidPropertyDescriptor LOG_START = new PidLidPropertyDescriptor(bz$zu.A(""), 34566L, 64, new Guid(bz$zu.A("")));

    /** Specifies the type of a log entry. */
    public static final PidLidPropertyDescriptor LOG_TYPE = new PidLidPropertyDescriptor(bz$zu.A(""), 34560L, 31, new Guid(bz$zu.A("")));

    /** Describes the type of a log entry. */
    public static final PidLidPropertyDescriptor LOG_TYPE_DESC = new PidLidPropertyDescriptor(bz$zu.A(""), 34578L, 31, new Guid(bz$zu.A("")));

    /** Specifies the type of meeting. */
    public static final PidLidPropertyDescriptor MEETING_TYPE = new PidLidPropertyDescriptor(bz$zu.A(""), 38L, 3, new Guid(bz$zu.A("")));

    /** Specifies the URL of the meeting workspace. */
    public static final PidLidPropertyDescriptor MEETING_WORKSPACE_URL = new PidLidPropertyDescriptor(bz$zu.A(""), 33289L, 31, new Guid(bz$zu.A("")));

    /** Represents the interval between recurrences, in months. */
    public static final PidLidPropertyDescriptor MONTH_INTERVAL = new PidLidPropertyDescriptor(bz$zu.A(""), 19L, 2, new Guid(bz$zu.A("")));

    /** Specifies the month of the year of the recurrence pattern. */
    public static final PidLidPropertyDescriptor MONTH_OF_YEAR = new PidLidPropertyDescriptor(bz$zu.A(""), 4102L, 3, new Guid(bz$zu.A("")));

    /** Specifies the months of the year of the recurrence pattern as a mask. */
    public static final PidLidPropertyDescriptor MONTH_OF_YEAR_MASK = new PidLidPropertyDescriptor(bz$zu.A(""), 23L, 3, new Guid(bz$zu.A("")));

    /** Specifies the NetShow URL of the item. */
    public static final PidLidPropertyDescriptor NET_SHOW_URL = new PidLidPropertyDescriptor(bz$zu.A(""), 33352L, 31, new Guid(bz$zu.A("")));

    /** Indicates whether the item has no end date. */
    public static final PidLidPropertyDescriptor NO_END_DATE_FLAG = new PidLidPropertyDescriptor(bz$zu.A(""), 4107L, 11, new Guid(bz$zu.A("")));

    /** Specifies the non-sendable bcc recipients. */
    public static final PidLidPropertyDescriptor NON_SENDABLE_BCC = new PidLidPropertyDescriptor(bz$zu.A(""), 34104L, 31, new Guid(bz$zu.A("")));

    /** Specifies the non-sendable cc recipients. */
    public static final PidLidPropertyDescriptor NON_SENDABLE_CC = new PidLidPropertyDescriptor(bz$zu.A(""), 34103L, 31, new Guid(bz$zu.A("")));

    /** Specifies the non-sendable to recipients. */
    public static final PidLidPropertyDescriptor NON_SENDABLE_TO = new PidLidPropertyDescriptor(bz$zu.A(""), 34102L, 31, new Guid(bz$zu.A("")));

    /** Specifies the track status of each non-sendable bcc recipient. */
    public static final PidLidPropertyDescriptor NON_SEND_BCC_TRACK_STATUS = new PidLidPropertyDescriptor(bz$zu.A(""), 34117L, 4099, new Guid(bz$zu.A("")));

    /** Specifies the track status of each non-sendable cc recipient. */
    public static final PidLidPropertyDescriptor NON_SEND_CC_TRACK_STATUS = new PidLidPropertyDescriptor(bz$zu.A(""), 34116L, 4099, new Guid(bz$zu.A("")));

    /** Specifies the track status of each non-sendable to recipient. */
    public static final PidLidPropertyDescriptor NON_SEND_TO_TRACK_STATUS = new PidLidPropertyDescriptor(bz$zu.A(""), 34115L, 4099, new Guid(bz$zu.A("")));

    /** Represents the color of the note. */
    public static final PidLidPropertyDescriptor NOTE_COLOR = new PidLidPropertyDescriptor(bz$zu.A(""), 35584L, 3, new Guid(bz$zu.A("")));

    /** Specifies the height of the note. */
    public static final PidLidPropertyDescriptor NOTE_HEIGHT = new PidLidPropertyDescriptor(bz$zu.A(""), 35587L, 3, new Guid(bz$zu.A("")));

    /** Specifies the width of the note. */
    public static final PidLidPropertyDescriptor NOTE_WIDTH = new PidLidPropertyDescriptor(bz$zu.A(""), 35586L, 3, new Guid(bz$zu.A("")));

    /** Represents the horizontal position of the note. */
    public static final PidLidPropertyDescriptor NOTE_X = new PidLidPropertyDescriptor(bz$zu.A(""), 35588L, 3, new Guid(bz$zu.A("")));

    /** Represents the vertical position of the note. */
    public static final PidLidPropertyDescriptor NOTE_Y = new PidLidPropertyDescriptor(bz$zu.A(""), 35589L, 3, new Guid(bz$zu.A("")));

    /** Represents the number of occurrences of the recurrence. */
    public static final PidLidPropertyDescriptor OCCURRENCES = new PidLidPropertyDescriptor(bz$zu.A(""), 4101L, 3, new Guid(bz$zu.A("")));

    /** Specifies the old location of the item. */
    public static final PidLidPropertyDescriptor OLD_LOCATION = new PidLidPropertyDescriptor(bz$zu.A(""), 40L, 31, new Guid(bz$zu.A("")));

    /** Specifies the old recurrence type of the item. */
    public static final PidLidPropertyDescriptor OLD_RECURRENCE_TYPE = new PidLidPropertyDescriptor(bz$zu.A(""), 24L, 2, new Guid(bz$zu.A("")));

    /** Specifies the old combined end date and time of the item. */
    public static final PidLidPropertyDescriptor OLD_WHEN_END_WHOLE = new PidLidPropertyDescriptor(bz$zu.A(""), 42L, 64, new Guid(bz$zu.A("")));

    /** Specifies the old combined start date and time of the item. */
    public static final PidLidPropertyDescriptor OLD_WHEN_START_WHOLE = new PidLidPropertyDescriptor(bz$zu.A(""), 41L, 64, new Guid(bz$zu.A("")));

}
