/*
 * Signs a request in place through its URL and headers, or returns a signature for raw bytes.
 */
package com.aspose.email;

import java.util.Map;

interface RequestSigner {

    abstract void sign(StringBuilder requestUrl, Map<String, String> requestHeaders);
	abstract String sign(byte[] bodyBytes);

}
