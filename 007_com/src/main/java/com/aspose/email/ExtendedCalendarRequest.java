/*
 * Builds an extended calendar request. The body is the stored calendar formatted by
 * CalendarTextWriter and encoded with the default text encoding. An optional query parameter
 * reflects useFlag. parseResponse reads the reply into resultCalendar, which getResultCalendar
 * returns.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarRequest extends XmlResponseHandler
{
	protected ExtendedCalendar resultCalendar;
	protected ExtendedCalendar calendar;
	protected boolean useFlag;

	ExtendedCalendarRequest(IBaseGmailClient service)
	{
		super(service);
	}

	public ExtendedCalendarRequest(IBaseGmailClient service, ExtendedCalendar calendar, boolean flag)
	{
		super(service);
		requestUrl = StringDecoder.decode(new byte[] {});
		requestMethod = StringDecoder.decode(new byte[] {});

		this.calendar = calendar;
		this.useFlag = flag;
	}

	@Override
	protected void addQueryParameters(com.aspose.email.internal.http.QueryParameters queryParameters)
	{
		// The parameter is added only when the flag is true, so a false flag leaves it out instead
		// of setting it to false.
		if (this.useFlag)
		{
			queryParameters.set(StringDecoder.decode(new byte[] {}),
					com.aspose.email.internal.b.BooleanHelper.format(this.useFlag));
		}
	}

	@Override
	protected byte[] getRequestBody()
	{
		String str = new CalendarTextWriter().formatExtendedCalendar(calendar);
		return TextEncoding.getDefault().getBytes(str);
	}

	@Override
	protected void parseResponse(StreamReader reader, ItemTarget writer)
	{
		// The one-element array lets readExtendedCalendar replace the result, and it receives the
		// previous value as its starting point.
		ExtendedCalendar[] result = new ExtendedCalendar[] {this.resultCalendar};
		new CalendarReaderImpl().readExtendedCalendar(reader, result);
		this.resultCalendar = result[0];
	}

	public final ExtendedCalendar getResultCalendar()
	{
		return this.resultCalendar;
	}
}
