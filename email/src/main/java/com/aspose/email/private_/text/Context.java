package com.aspose.email.private_.text;

import com.aspose.email.internal.text.Encodings;

import java.nio.charset.Charset;

/**
 * A text encoding (a Java charset with its Windows code page number) and the encodings that mail,
 * MAPI and TNEF data are written in: UTF-16LE for Unicode properties, ASCII for 7-bit text, ANSI
 * (code page 1252) for 8-bit properties and TNEF text, UTF-8 for text parts.
 * Two contexts are equal when they have the same code page and charset.
 */
public class Context extends Encodings
{
	public static final Context UNICODE = of(Encodings.forCodePage(1200));
	public static final Context unicode = UNICODE;
	public static final Context Unicode = UNICODE;
	/** The encoding of Unicode stores (UTF-16LE). */
	public static final Context UNICODE_STORE = UNICODE;
	/** The encoding of MAPI Unicode strings and named-property names (UTF-16LE). */
	public static final Context NATIVE = UNICODE;
	public static final Context encoding = UNICODE;

	public static final Context ascii = of(Encodings.forCodePage(20127));
	public static final Context Ascii = ascii;
	public static final Context SEVEN_BIT = ascii;
	public static final Context ASCII = ascii;

	public static final Context ANSI = of(Encodings.ansi());
	public static final Context ansi = ANSI;
	/** The system default (ANSI) encoding, as in 8-bit MAPI properties. */
	public static final Context DEFAULT = ANSI;
	public static final Context DEFAULT_ENCODING = ANSI;
	public static final Context defaultEncoding = ANSI;
	/** The 8-bit encoding that transport headers and RTF data are turned to and from text in. */
	public static final Context headerEncoding = ANSI;
	public static final Context TITLE_ENCODING = ANSI;
	public static final Context BODY_ENCODING = ANSI;
	public static final Context NATIVE_ENCODING = ANSI;

	/** The encoding of text parts (UTF-8). */
	public static final Context textEncoding = of(Encodings.forCodePage(65001));

	private final boolean supported;

	protected Context(Charset charset, int codePage, boolean supported)
	{
		super(charset, codePage);
		this.supported = supported;
	}

	private static Context of(Encodings encoding)
	{
		return encoding == null ? null : new Context(encoding.getJavaCharset(), encoding.getCodePage(), true);
	}

	/** The encoding of a code page; an unknown code page throws IllegalArgumentException. */
	public static Context getEncoding(int codePage)
	{
		return of(Encodings.forCodePage(codePage));
	}

	public static Context fromCodePage(int codePage)
	{
		return getEncoding(codePage);
	}

	/** The encoding of a code page; for an unknown code page one whose {@link #isSupported()} is false. */
	public static Context forCodePage(int codePage)
	{
		try
		{
			return getEncoding(codePage);
		}
		catch (IllegalArgumentException e)
		{
			return new Context(ANSI.getJavaCharset(), codePage, false);
		}
	}

	public static Context forName(String name)
	{
		return of(Encodings.forName(name));
	}

	/** The encoding of a Java charset; null gives null. */
	public static Context fromCharset(Charset charset)
	{
		return of(Encodings.fromCharset(charset));
	}

	public static Context from(Charset charset)
	{
		return fromCharset(charset);
	}

	@Override
	public boolean isSupported()
	{
		return this.supported && super.isSupported();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof Context))
			return false;
		Context other = (Context) obj;
		return getCodePage() == other.getCodePage() && getJavaCharset().equals(other.getJavaCharset());
	}

	@Override
	public int hashCode()
	{
		return getCodePage() * 31 + getJavaCharset().hashCode();
	}
}
