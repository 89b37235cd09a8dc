/*
 * Immutable list formatting: a style number, a nesting depth, a bullet character, and prefix and
 * suffix strings. Two formats are equal only when all five fields match. hashCode XORs the hashes
 * of the same five fields, so formats that are equal also hash alike.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.CharHelper;
import com.belvovio.parser.internal.compat.runtime.ms.System.EnumHelper;
import com.belvovio.parser.internal.compat.runtime.ms.System.Int32;
import com.belvovio.parser.internal.compat.runtime.ms.System.Objects2;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

final class ListFormat2
{
	public static final ListFormat2 DEFAULT = new ListFormat2(0);

	private final int style;
	private final char bullet;
	private final int depth;
	private final String prefix;
	private final String suffix;

	/**
	 * Shorter constructors default to depth 0, bullet U+2022, an empty prefix and "." as suffix.
	 */
	public ListFormat2(int style)
	{
		this(style, 0, '\u2022', Strings.EMPTY, ".");
	}

	public ListFormat2(int style, int depth)
	{
		this(style, depth, '\u2022', Strings.EMPTY, ".");
	}

	public ListFormat2(int style, int depth, char bullet)
	{
		this(style, depth, bullet, Strings.EMPTY, ".");
	}

	public ListFormat2(int style, int depth, char bullet, String prefix, String suffix)
	{
		this.style = style;
		this.depth = depth;
		this.prefix = prefix;
		this.suffix = suffix;
		this.bullet = bullet;
	}

	public final int getStyle()
	{
		return this.style;
	}

	public final int getDepth()
	{
		return this.depth;
	}

	public final String getPrefix()
	{
		return this.prefix;
	}

	public final String getSuffix()
	{
		return this.suffix;
	}

	public final char getBullet()
	{
		return this.bullet;
	}

	public final boolean equalsFormat(ListFormat2 obj)
	{
		boolean result;

		// A null argument yields false before any getter is called on it; equals also gets here
		// with null when the cast fails.
		result = !Objects2.referenceEquals(obj, null);
		result = result && this.getStyle() == obj.getStyle();
		result = result && this.getDepth() == obj.getDepth();
		result = result && Strings.equals(this.getPrefix(), obj.getPrefix());
		result = result && Strings.equals(this.getSuffix(), obj.getSuffix());
		result = result && this.getBullet() == obj.getBullet();
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		return this.equalsFormat(TypeCast.asType(obj, ListFormat2.class));
	}

	@Override
	public int hashCode()
	{
		// Prefix and suffix must be non-null here, because their hashCode is called directly
		// rather than through a null-tolerant helper.
		return
				EnumHelper.getHashCode(this.getStyle())
						^ Int32.identity(this.getDepth())
						^ this.getPrefix().hashCode()
						^ this.getSuffix().hashCode()
						^ CharHelper.duplicateChar(this.getBullet());
	}
}
