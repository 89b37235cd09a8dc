package com.aspose.email;

import com.belvovio.parser.internal.system.io.e;

interface ImapResponseListener
{

	/**
	 * Processes the response.
	 * @param buffer The buffer.
	 * @param metadata The metadata.
	 */
	void onResponse(e buffer, VCardPropertyList metadata);
}
