package com.aspose.email;

import com.aspose.email.internal.util.Guid;

// Known named (PidLid) property descriptors for appointment and contact properties.
public final class KnownPropertyList implements Iterable<PropertyDescriptor> {
    public static final PidLidPropertyDescriptor APPOINTMENT_REPLY_TIME = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33312L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_SEQUENCE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33281L,
            3,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_SEQUENCE_TIME = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33282L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_START_DATE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33298L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_START_TIME = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33295L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_START_WHOLE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33293L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_STATE_FLAGS = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33303L,
            3,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_SUB_TYPE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33301L,
            11,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_END_DISPLAY = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33375L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_RECUR = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33376L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_TIME_ZONE_DEFINITION_START_DISPLAY = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33374L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_UNSENDABLE_RECIPIENTS = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33373L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor APPOINTMENT_UPDATE_TIME = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33318L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor ATTENDEE_CRITICAL_CHANGE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            1L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor AUTO_FILL_LOCATION = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33338L,
            11,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor AUTO_LOG = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            32805L,
            11,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor AUTO_PROCESS_STATE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            34074L,
            3,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor AUTO_START_CHECK = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            33348L,
            11,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor BILLING = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            34101L,
            31,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor BIRTHDAY_EVENT_ENTRY_ID = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            32845L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor BIRTHDAY_LOCAL = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            32990L,
            64,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor BUSINESS_CARD_CARD_PICTURE = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            32833L,
            258,
            new Guid(StringDecoder.decode("")));

    public static final PidLidPropertyDescriptor BUSINESS_CARD_DISPLAY_DEFINITION = new PidLidPropertyDescriptor(
            StringDecoder.decode(""),
            32832L,
            258,
            new Guid(StringDecoder.decode("")));
}
