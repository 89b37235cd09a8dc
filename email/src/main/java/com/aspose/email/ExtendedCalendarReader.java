/*
 * Field callback that fills one ExtendedCalendar from a calendar object in a response. The parser
 * calls readField once per field name. The calendar is created lazily in the caller's one-element
 * array, and each known index reads a value from the shared reader and stores it through a setter.
 * Nested notification and conference objects are delegated to ReminderEntryReader and
 * ExtendedConferenceReader, which write into the same calendars holder.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

class ExtendedCalendarReader extends com.aspose.email.system.Predicate {
    /**
     * One-element holder shared with the caller and the nested readers; index 0 receives the
     * calendar being built.
     */
    final ExtendedCalendar[] calendars;
    final com.aspose.email.system.io.StreamReader reader;
    final ExchangeResponseReader parser;

    ExtendedCalendarReader(ExchangeResponseReader parser, ExtendedCalendar[] calendars, com.aspose.email.system.io.StreamReader reader) {
        this.parser = parser;
        this.calendars = calendars;
        this.reader = reader;
    }

    public boolean readField(java.lang.String str) {
        java.lang.Boolean[] flag = {java.lang.Boolean.FALSE};
        java.lang.String[] text = {null};
        // Creating the calendar before the switch means any object with at least one field yields
        // a non-null calendar, even if no field is recognised.
        if (this.calendars[0] == null) {
            this.calendars[0] = new ExtendedCalendar();
        }
        switch (ExchangeResponseReader.defaultRecord.keyIndex(str)) {
            case 3:
                this.parser.readString(this.reader, text);
                // A kind other than EXTENDED_CALENDAR_KIND aborts the read with an exception
                // naming the found and expected kinds.
                if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(text[0])) {
                    throw new GoogleClientException(com.aspose.email.internal.util.StringUtils.format("\'{0}\' object type has been read, but \'{1}\' is expected", new java.lang.Object[]{text[0], ExtendedCalendar.EXTENDED_CALENDAR_KIND}));
                }
                break;
            case 4:
                this.parser.readString(this.reader, text);
                this.calendars[0].setETag(text[0]);
                break;
            case 5:
                this.parser.readString(this.reader, text);
                this.calendars[0].setId(text[0]);
                break;
            case 6:
                this.parser.readString(this.reader, text);
                this.calendars[0].setSummary(text[0]);
                break;
            case 7:
                this.parser.readString(this.reader, text);
                this.calendars[0].setDescription(text[0]);
                break;
            case 8:
                this.parser.readString(this.reader, text);
                this.calendars[0].setLocation(text[0]);
                break;
            case 9:
                this.parser.readString(this.reader, text);
                this.calendars[0].setTimeZone(text[0]);
                break;
            case 10:
                this.parser.readString(this.reader, text);
                this.calendars[0].setSummaryOverride(text[0]);
                break;
            case 11:
                this.parser.readString(this.reader, text);
                this.calendars[0].setColorId(text[0]);
                break;
            case 12:
                this.parser.readString(this.reader, text);
                this.calendars[0].setBackgroundColor(text[0]);
                break;
            case 13:
                this.parser.readString(this.reader, text);
                this.calendars[0].setForegroundColor(text[0]);
                break;
            case 14:
                this.parser.readString(this.reader, text);
                // A null or empty role becomes 0; otherwise the text is parsed as an AccessRole
                // value.
                this.calendars[0].setAccessRole(com.aspose.email.internal.util.StringUtils.isNullOrEmpty(text[0]) ? 0 : (int) com.aspose.email.system.Enum.parse(AccessRole.class, text[0], java.lang.Boolean.TRUE));
                break;
            case 15:
                this.parser.readBoxedBoolean(this.reader, flag);
                // readBoxedBoolean may leave null in the holder; null is treated as false here,
                // for selected and for primary alike.
                this.calendars[0].setHidden(flag[0] == null ? false : flag[0].booleanValue());
                break;
            case 16:
                this.parser.readBoxedBoolean(this.reader, flag);
                this.calendars[0].setSelected(flag[0] == null ? false : flag[0].booleanValue());
                break;
            case 17:
                this.parser.readBoxedBoolean(this.reader, flag);
                this.calendars[0].setPrimary(flag[0] == null ? false : flag[0].booleanValue());
                break;
            case 18:
                // An array of arrays acts as an out-parameter. readKeyValues fills index 0, and
                // whatever it leaves there, including null, becomes the default reminders.
                KeyValuePair[][] defaultReminders = new KeyValuePair[1][];
                this.parser.readKeyValues(this.reader, defaultReminders);
                this.calendars[0].setDefaultReminders(defaultReminders[0]);
                break;
            case 19:
                KeyValuePair[][] notificationSettings = new KeyValuePair[1][];
                // ReminderEntryReader walks the nested object field by field and writes into
                // notificationSettings; the setter runs only after that walk finishes.
                this.parser.readObjectEntries(this.reader, new ReminderEntryReader(this, notificationSettings));
                this.calendars[0].setNotificationSettings(notificationSettings[0]);
                break;
            case 20:
                // ExtendedConferenceReader writes the conference settings directly onto
                // calendars[0], so nothing is stored here.
                this.parser.readObjectEntries(this.reader, new ExtendedConferenceReader(this));
                break;
        }
        // Every field returns true, so unknown fields do not stop the parse.
        return true;
    }

    @Override
    public boolean invoke(java.lang.Object obj) {
        return readField((java.lang.String) obj);
    }
}
