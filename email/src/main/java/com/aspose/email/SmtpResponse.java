/*
 * Holds one SMTP reply line, with its status code, text and separator, as produced by
 * SmtpResponseReader.
 */
package com.aspose.email;

import com.aspose.email.internal.b.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.dw.ObjectConverter;

class SmtpResponse {
	private String text;
	private int code;
	private char separator;

	SmtpResponse(int code, String text, char separator) {
		this.code = code;
		this.text = text;
		this.separator = separator;
	}

	String getText() {
		return text;
	}

	int getCode() {
		return code;
	}

	char getSeparator() {
		return separator;
	}

	@Override
	public String toString() {
		// Code 250, separator space and text "OK" give the SmtpStatusCode name followed by "(250)
		// OK".
		return StringHelper.a("{0}({1}){2}{3}",
				new Object[] { SmtpStatusCode.getName(SmtpStatusCode.class, getCode()),
						ObjectConverter.a(Integer.valueOf(getCode())),
						ObjectConverter.a(Character.valueOf(getSeparator())), getText() });
	}
}
