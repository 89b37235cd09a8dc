package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;

class CalendarSerializer extends JsonWriter {
    /** 
     Writes a calendar to JSON

     @param output Writable output
     @param indent Indent
     @param newLine New line flag value
     @param name Property name
     @param value Calendar object
    */
    public final void writeCalendar(ItemTarget output, int indent, boolean newLine, String name, Calendar value) {
        writeBlock(output, indent, newLine, com.aspose.ms.System.StringHelper.isNullOrEmpty(name) ? "{" :
                com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{name}), "}", new CalendarPropertiesWriter(this, output, value));
    }

    /** 
     Serializes a calendar object to JSON string

     @param calendar Calendar to serialize
    */
    public final String serialize(Calendar calendar) {
        com.aspose.email.internal.text.ItemTarget output = new com.aspose.email.internal.text.ItemTarget();
        writeCalendar(output, 0, false, null, calendar);
        return output.toString();
    }
}
