/*
 * Scans a value list in order, so its items may come in any order. The FROM_IMAGE and SNAP
 * keywords set their flags, and every other item is parsed as a length.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.css.CssKeywords;
import com.aspose.css.StyleValue;
import com.aspose.css.ValueList;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;

public class ShorthandValue extends SyntaxNode
{
	private Length value;

	private boolean fromImage;

	private boolean snap;

	public ShorthandValue(StyleValue token)
	{
		super(token);
		IGenericEnumerator enumerator = ((ValueList)token).iterator();

		while (enumerator.hasNext())
		{
			Object item = enumerator.next();
			if (CssKeywords.FROM_IMAGE == item)
			{
				fromImage = true;
			}
			else if (CssKeywords.SNAP == item)
			{
				snap = true;
			}
			else
			{
				// Each non-keyword item overwrites value, so from two lengths only the last is
				// kept.
				value = Length.parse((StyleValue)item);
			}
		}
	}

	public Length getLength()
	{
		return value;
	}

	public boolean isFromImage()
	{
		return fromImage;
	}

	public boolean isSnap()
	{
		return snap;
	}
}
