package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class PatchExtendedCalendarRequest extends ExtendedCalendarRequest
{
	public PatchExtendedCalendarRequest(IBaseGmailClient client, ExtendedCalendar calendar, boolean useFlag) {
		super(client);
		this.path = StringHelper.concat(new String[] {});
		this.accountName = StringDecoder.decode(new byte[] {});
		this.calendar = calendar;
		this.useFlag = useFlag;
	}
}
