package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Int32;
import com.belvovio.parser.internal.compat.runtime.ms.System.Objects;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

/**
 * Holds an immutable pair of bold and italic flags, with shared constants for the four
 * combinations. Equality and hashing depend only on the flags.
 */
final class TextStyle3
{
	public static final TextStyle3 Default = new TextStyle3();

	public static final TextStyle3 Bold = new TextStyle3(true, false);

	public static final TextStyle3 Italic = new TextStyle3(false, true);

	public static final TextStyle3 BoldItalic = new TextStyle3(true, true);

	private final boolean bold;
	private final boolean italic;

	public TextStyle3()
	{
		this(false, false);
	}

	public TextStyle3(boolean bold, boolean italic)
	{
		this.bold = bold;
		this.italic = italic;
	}

	public final boolean isBold()
	{
		return bold;
	}

	public final boolean isItalic()
	{
		return italic;
	}

	public static boolean matchesStyle(TextStyle3 styleA, TextStyle3 styleB)
	{
		// Same reference, including both null, matches; otherwise styleA must be non-null and have
		// equal flags.
		return Objects.referenceEquals(styleA, styleB) || !Objects.referenceEquals(styleA, null) && styleA.isSameAs(styleB);
	}

	public final boolean isSameAs(TextStyle3 other)
	{
		return !Objects.referenceEquals(other, null) && isBold() == other.isBold() && isItalic() == other.isItalic();
	}

	@Override
	public boolean equals(Object obj)
	{
		return isSameAs(TypeCast.cast(obj, TextStyle3.class));
	}

	@Override
	public int hashCode()
	{
		// Built only from the two flags, so equal styles always get equal hash codes.
		return Int32.forValue(isBold()) | Int32.forValue(isItalic());
	}
}
