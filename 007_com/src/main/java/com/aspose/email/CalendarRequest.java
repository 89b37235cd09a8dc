/*
 * Builds a calendar request. getRequestBody formats the stored calendar with CalendarTextWriter
 * and encodes it with the default text encoding. parseResponse reads the reply into
 * resultCalendar, which getResultCalendar returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class CalendarRequest extends XmlResponseHandler
{
	protected Calendar resultCalendar;
	protected Calendar calendar;

	CalendarRequest(IBaseGmailClient service)
	{
		super(service);
	}

	public CalendarRequest(IBaseGmailClient service, Calendar calendar)
	{
		super(service);
		requestUrl = StringDecoder.decode(new byte[] {});
		requestMethod = StringDecoder.decode(new byte[] {});

		this.calendar = calendar;
	}

	@Override
	protected byte[] getRequestBody()
	{
		String str = new CalendarTextWriter().formatCalendar(calendar);
		return TextEncoding.getDefault().getBytes(str);
	}

	@Override
	protected void parseResponse(StreamReader reader, ItemTarget writer)
	{
		// The one-element array lets readCalendar replace the result, and it receives the previous
		// value as its starting point.
		Calendar[] result = new Calendar[] {this.resultCalendar};
		new CalendarReaderImpl().readCalendar(reader, result);
		this.resultCalendar = result[0];
	}

	public final Calendar getResultCalendar()
	{
		return this.resultCalendar;
	}
}
