/*
 * Date field that starts with a new DateTimeValue2, a given timestamp, or one parsed from header
 * text.
 */
package com.aspose.email;

class DateField extends DateFieldBase
{
    public DateField()
    {
        super(DATE_KIND);
        this.setTimestamp(new DateTimeValue2());
    }

    public DateField(TimestampProperty value)
    {
        super(DATE_KIND);
        this.setTimestamp(value);
    }
	
	public DateField(HeaderCollection2 header, String str)
    {
        super(DATE_KIND, header);
        this.setValue(str);
    }
}
