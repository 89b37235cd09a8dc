/*
 * Contract for adding signature data to a request and signing raw bytes.
 */
package com.aspose.email;

import java.util.Map;

interface UrlSigner {
	@SuppressWarnings("rawtypes")
	void appendSignedQuery(StringBuilder query, Map params);

	String signBytes (byte[] b);
}
