/*
 * ApiClient uses both methods: signUrl may extend the URL builder or fill the header map, and sign
 * returns a signature string for raw bytes.
 */
package com.aspose.email;

import java.util.Map;

interface UrlSigner {
	public void signUrl(StringBuilder sb, Map<String, String> h);
	public String sign(byte[]bytes);
}
