/*
 * Removes a leading '+' from the server response and trims what remains before handing it to the
 * base authenticate. Null responses and responses without '+' pass through unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.NetworkCredential;

class ImapPlusStrippingCredentialMethod extends ImapCredentialMethodBase
{
	@Override
	public HeaderParameter authenticate(String response, NetworkCredential credentials, Object customTag)
	{
		if ((response != null) && (StringUtils.startsWith(response, "+"))) response = StringUtils.trim(StringUtils.remove(response, 0, 1));
		return super.authenticate(response, credentials, customTag);
	}
}
