/*
 * UTF-8 encoding whose getPreamble returns UTF8_PREAMBLE only when asked for at construction, and
 * EMPTY_BYTES otherwise, which is the no-argument default.
 */
package com.aspose.email.private_.encoding;

public final class PreambleEncoding extends TextEncoding
{
	private boolean includePreamble;

	public PreambleEncoding()
	{
		this(Boolean.valueOf(false));
	}

	public PreambleEncoding(Boolean includePreamble)
	{
		super(CodePage.UTF_8);
		// A null Boolean throws NullPointerException when it is unboxed here.
		this.includePreamble = includePreamble;
	}

	@Override
	public final byte[] getPreamble()
	{
		if (includePreamble)
			return UTF8_PREAMBLE;
		else
			return EMPTY_BYTES;
	}
}
