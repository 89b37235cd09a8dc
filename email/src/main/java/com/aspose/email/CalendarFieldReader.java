/*
 * Reads one calendar object from a response, one field name per call, into the Calendar held in
 * the first slot of the caller's array, so the caller sees the result. The parser's key index for
 * each name picks which value is read from the stream and which setter gets it. The kind is
 * checked rather than stored, and conference entries go to a ConferenceReader built on this
 * reader.
 */
package com.aspose.email;

class CalendarFieldReader extends com.aspose.email.system.Predicate {
    final Calendar[] calendars;
    final com.aspose.email.system.io.StreamReader reader;
    final ExchangeResponseReader parser;

    CalendarFieldReader(ExchangeResponseReader parser, Calendar[] calendars, com.aspose.email.system.io.StreamReader reader) {
        this.parser = parser;
        this.calendars = calendars;
        this.reader = reader;
    }

    public boolean readField(java.lang.String str) {
        // One-slot holder that readString fills with the value it reads.
        java.lang.String[] text = {null};
        // The Calendar is created on the first field, so the slot is filled once any field is
        // read.
        if (this.calendars[0] == null) {
            this.calendars[0] = new Calendar();
        }
        switch (ExchangeResponseReader.defaultRecord.keyIndex(str)) {
            case 3:
                this.parser.readString(this.reader, text);
                // A kind other than the calendar kind stops the read with an exception.
                if (!Calendar.CALENDAR_KIND.equals(text[0])) {
                    throw new GoogleClientException(com.aspose.email.internal.util.StringUtils.format("\'{0}\' object type has been read, but \'{1}\' is expected", new java.lang.Object[]{text[0], Calendar.CALENDAR_KIND}));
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
            case 20:
                this.parser.readObjectEntries(this.reader, new ConferenceReader(this));
                break;
        }
        // True is returned for every name, including names no case handles.
        return true;
    }

    @Override
    public boolean invoke(java.lang.Object obj) {
        return readField((java.lang.String) obj);
    }
}
