/*
 * Holds a calendar REPEAT property as an int count, parsed from text when built with a value or by
 * setValue, and turned back into text by getValue.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;

final class AlarmRepeatProperty extends CalendarProperty
{
    /**
     * The only state behind the text value.
     */
    private int repeatCount;

    /**
     * repeatCount keeps its default of 0 here.
     */
    public AlarmRepeatProperty()
    {
        super("REPEAT");
    }

    public AlarmRepeatProperty(AddressAttributes parameters, String value)
    {
        super("REPEAT", parameters);
        // A null or non-numeric value throws NumberFormatException.
        this.repeatCount = Integer.parseInt(value);
    }

    protected final String getValue()
    {
        return com.aspose.ms.System.Convert.intToString(_Integer.valueOf(this.repeatCount));
    }

    protected final void setValue(String value)
    {
        // If parsing throws, repeatCount keeps its previous value.
        this.repeatCount = Integer.parseInt(value);
    }
}
