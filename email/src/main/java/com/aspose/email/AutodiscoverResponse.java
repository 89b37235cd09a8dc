/*
 * Base for parsed autodiscover responses: it keeps an error code and message, defaulting to 0 and
 * "No error.", plus a DateTime payload set through its accessors. parseResponse handles only the
 * element the reader is on, matching its local name against a two-keyword lookup. Index 0 parses
 * the element text into an AutodiscoverErrorCode value, index 1 reads the message, and other names
 * are ignored.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.internal.collections.KeywordLookup;

public abstract class AutodiscoverResponse {
	private int errorCode = 0;
	private String errorMessage = "No error.";
	private DateTime payload;
	private static final KeywordLookup schema = new KeywordLookup(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	protected AutodiscoverResponse() {
	}

	void parseResponse( XmlReader reader, String endElement) {
		switch (schema.indexOf(reader.getLocalName())) {
		case 0 : {
			// Parse error code 
			final String errorCodeValue = reader.readElementValue(String.class);
			this.setErrorCode((int) com.aspose.email.system.Enum.parse(AutodiscoverErrorCode.class, errorCodeValue));
			break;
		}
		case 1 : {
			// Parse error message 
			this.setErrorMessage(reader.readString());
			break;
		}
		}

	}

	public final int getErrorCode() {
		return errorCode;
	}

	final void setErrorCode(int value) {
		errorCode = value;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	final void setErrorMessage(String value) {
		errorMessage = value;
	}

	final DateTime getPayload() {
		return payload;
	}

	final void setPayload(DateTime value) {
		payload = value;
	}

}
