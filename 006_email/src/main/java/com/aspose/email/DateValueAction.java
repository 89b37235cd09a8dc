/*
 * Writes a date value and then its label into a MessageBuilder, with allDay choosing between two
 * AppointmentFormatter date methods. The fields are fixed at construction, and apply may be
 * reached through invoke with an Integer.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

class DateValueAction extends Action
{
	final AppointmentFormatter owner;
	final boolean allDay;
	final MessageBuilder item;
	final DateTime date;
	final String label;
		
	DateValueAction(AppointmentFormatter owner, boolean allDay, MessageBuilder item, DateTime date, String label)
	{
		this.owner = owner;
		this.allDay = allDay;
		this.item = item;
		this.date = date;
		this.label = label;
	}
		

	public final void apply(Integer value)
	{
		// Both branches format the date with the same toString call and differ only in the
		// formatter method that receives it.
		if (this.allDay)
		{
			AppointmentFormatter.appendDateValue(this.owner, this.item, value, 
				false, StringDecoder.decode(new byte[]{}), 
				this.date.toString(StringDecoder.decode(new byte[]{}))
				);
		}
		else
		{
			AppointmentFormatter.appendDateValueAlt(this.owner, this.item, value, 
				false, StringDecoder.decode(new byte[]{}), 
				this.date.toString(StringDecoder.decode(new byte[]{}))
				);
		}

		// The label is appended after the date in either branch.
		AppointmentFormatter.appendLabel(this.owner, this.item, value, StringDecoder.decode(new byte[]{}), this.label);
	}
		
	@Override
	public void invoke(Object value)
	{
		apply((Integer)value);
	}
}
