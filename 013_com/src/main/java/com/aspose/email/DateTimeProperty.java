/*
 * A date-time content property of DATE_TIME_KIND. It is created empty with a fresh
 * DateTimeWithZone, parsed from text within a parent section, or built around a given
 * DateTimeValue.
 */
package com.aspose.email;

class DateTimeProperty extends DateTimeContentProperty {

	public DateTimeProperty() {
		super(DATE_TIME_KIND);
		setDateTimeValue(new DateTimeWithZone());
	}

	public DateTimeProperty(PropertySection parentSection, String v) {		
		super(DATE_TIME_KIND, parentSection);
		setValue(v);
	}
	
	public DateTimeProperty(DateTimeValue dateValue)
	{
		super(DATE_TIME_KIND);
		setDateTimeValue(dateValue);
	}
}
