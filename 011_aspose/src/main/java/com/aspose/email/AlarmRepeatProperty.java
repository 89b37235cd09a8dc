package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;

final class AlarmRepeatProperty extends VProperty
{
    private int repeatCount;

    /**
     * repeatCount keeps its default of 0 here.
     */
    public AlarmRepeatProperty()
    {
        super("REPEAT");
    }

    public AlarmRepeatProperty(ParameterList parameters, String value)
    {
        super("REPEAT", parameters);
        // A null or non-numeric value throws NumberFormatException.
        this.repeatCount = Integer.parseInt(value);
    }

    final String getValue()
    {
        return com.aspose.ms.System.d.a(_Integer.valueOf(this.repeatCount));
    }
}
