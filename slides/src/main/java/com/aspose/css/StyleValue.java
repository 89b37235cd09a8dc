/*
 * Base for style values tagged with a short kind. Subclasses write their text through format and
 * read text through parse, and toString returns whatever format produces.
 */
package com.aspose.css;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public abstract class StyleValue
{
	public static final short Kind0 = 0;
	public static final short Kind1 = 1;
	public static final short Kind2 = 2;
	public static final short Kind3 = 3;

	private short kind;

	public StyleValue(short kind)
	{
		this.kind = kind;
	}

	public abstract String format();

	public abstract void parse(String value);

	public short getKind()
	{
		return kind;
	}

	@Override
	public String toString()
	{
		return format();
	}

	/**
	 * Once the two reference checks pass, the result depends only on kind, so two values of the
	 * same kind are equal whatever their content.
	 */
	protected boolean equalsKind(StyleValue obj)
	{
		if (NumberComparer.referenceEquals(null, obj))
		{
			return false;
		}

		if (NumberComparer.referenceEquals(this, obj))
		{
			return true;
		}

		if (kind == obj.kind)
		{
			return true;
		}

		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		return equalsKind(ValueConverter.cast(obj, StyleValue.class));
	}
}
