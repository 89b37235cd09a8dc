package com.aspose.email.private_.text;

import com.aspose.email.internal.text.Encodings;

import java.nio.charset.Charset;

/**
 * A text encoding with the encodings callers name: Unicode (UTF-16LE), ASCII, ANSI (code page 1252,
 * also the default), UTF-8 and Latin-1.
 */
public class Encoding extends Context
{
	public static final Encoding UNICODE = of(Encodings.forCodePage(1200));
	public static final Encoding unicode = UNICODE;
	public static final Encoding Unicode = UNICODE;

	public static final Encoding ASCII = of(Encodings.forCodePage(20127));
	public static final Encoding ascii = ASCII;

	public static final Encoding ansi = of(Encodings.ansi());
	public static final Encoding DEFAULT = ansi;
	public static final Encoding defaultEncoding = ansi;

	public static final Encoding UTF_8 = of(Encodings.forCodePage(65001));
	public static final Encoding LATIN1 = of(Encodings.forCodePage(28591));

	protected Encoding(Charset charset, int codePage)
	{
		super(charset, codePage, true);
	}

	private static Encoding of(Encodings encoding)
	{
		return new Encoding(encoding.getJavaCharset(), encoding.getCodePage());
	}

	/** The encoding of a code page; an unknown code page throws IllegalArgumentException. */
	public static Encoding getEncoding(int codePage)
	{
		return of(Encodings.forCodePage(codePage));
	}

	public static Encoding getUtf8()
	{
		return UTF_8;
	}
}
