package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Request whose target is formatted from the two given values.
 */
class GmailRequest2 extends GoogleRawResponseHandler {

	public GmailRequest2(IBaseGmailClient gmailClient, String firstArgument, String secondArgument) {
		super(gmailClient);
		this.endpoint = StringHelper.format(zblm.a(new byte[]{}), new Object[] { firstArgument, secondArgument });
		this.method = zblm.a(new byte[]{});
	}
}
