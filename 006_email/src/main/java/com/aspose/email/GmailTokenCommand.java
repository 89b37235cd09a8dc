/*
 * Sets up a Gmail request on the given client, then assigns the inherited resource and endpoint
 * fields during construction.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class GmailTokenCommand extends GmailRequest{

	public GmailTokenCommand(IBaseGmailClient client, String accessToken) {
		super(client);
		this.resource = StringUtils.concat(new String[]{});
        this.endpoint = StringDecoder.decode(new byte[]{});
	}
	

}
