/*
 * Immutable SMTP reply line: its numeric code, its text without the code, separator and CRLF, and
 * the separator character read after the code.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.lang.TypeCast;

class SmtpReply
{
	private final String text;

	private final int code;

	final String getText()
	{
		return text;
	}

	final int getCode()
	{
		return code;
	}

	/**
	 * The separator parsed after the code: a space marks the final line of a reply and a dash
	 * marks a continuation line.
	 */
	final char getFlag() {
		return flag;
	}

	private final char flag;

	SmtpReply(int code, String text, char flag)
	{
		this.code = code;
		this.text = text;
		this.flag = flag;
	}

	@Override
	public String toString()
	{
		// Fills the pattern with the absolute code, the code itself, the flag and the text, in
		// that order.
		return StringUtils.format(StringDecoder.decode(new byte[]{}),
				new Object[]
						{
								TypeCast.box(IntMath.abs(this.getCode())),
								TypeCast.box(this.getCode()),
								TypeCast.box(this.getFlag()),
								this.getText()
						});
	}
}
