/*
 * Contract for adding authentication to a request and for signing raw bytes.
 */
package com.aspose.email;

import java.util.Map;

interface RequestSigner
{
	void applyAuth (StringBuilder data, Map<String, String> headers);
	String computeSignature(byte[] val);
}
