/*
 * Field callback for a calendar list object. For each field name it reads that field's value from
 * the shared reader, checks the object kind, and stores the values for keys 23 and 24 into
 * caller-supplied one-element arrays. The items array is handed to CalendarListItemAction.
 */
package com.aspose.email;

class CalendarListReader extends com.aspose.email.system.Predicate {
    final com.aspose.email.system.io.StreamReader reader;
    /**
     * One-element holders owned by the caller; readString writes the value at index 0.
     */
    final java.lang.String[] ids;
    final java.lang.String[] names;
    final com.aspose.email.system.collections.ArrayList calendarList;
    final ExchangeResponseReader parser;

    CalendarListReader(ExchangeResponseReader parser, com.aspose.email.system.io.StreamReader reader, java.lang.String[] ids, java.lang.String[] names, com.aspose.email.system.collections.ArrayList list) {
        this.parser = parser;
        this.reader = reader;
        this.ids = ids;
        this.names = names;
        this.calendarList = list;
    }

    public boolean readField(java.lang.String str) {
        java.lang.String[] text = {null};
        // Field names map to indexes through defaultRecord. Names with no case here are not read
        // by this method, and true is still returned so parsing continues.
        switch (ExchangeResponseReader.defaultRecord.keyIndex(str)) {
            case 3:
                this.parser.readString(this.reader, text);
                // A kind other than LIST_KIND aborts the read with an exception naming both the
                // found and the expected kind.
                if (!ExtendedCalendar.LIST_KIND.equals(text[0])) {
                    throw new GoogleClientException(com.aspose.email.internal.util.StringUtils.format("\'{0}\' object type has been read, but \'{1}\' is expected", new java.lang.Object[]{text[0], ExtendedCalendar.LIST_KIND}));
                }
                break;
            case 4:
                // The value is read and discarded, which advances the reader past this field.
                this.parser.readString(this.reader, text);
                break;
            case 23:
                this.parser.readString(this.reader, this.ids);
                break;
            case 24:
                this.parser.readString(this.reader, this.names);
                break;
            case 25:
                this.parser.readArray(this.reader, new CalendarListItemAction(this));
                break;
        }
        return true;
    }

    @Override
    public boolean invoke(java.lang.Object obj) {
        return readField((java.lang.String) obj);
    }
}
