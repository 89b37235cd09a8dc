/*
 * Exposes inherited text properties only when their bit is set according to hasMask, and reports
 * absence as an empty Nullable, -1 or null. copy makes a shallow clone through super.clone and
 * then gives the clone its own copy of extraProperties; deepCopy delegates to copy.
 */
package com.belvovio.parser.internal.powerpoint.records;

import com.belvovio.parser.internal.core.api.powerpoint.DeepCopyable;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.api.powerpoint.ms.System.Nullable;

public class TextSpecialInfo extends TextInfoBase implements DeepCopyable, Cloneable 
{
	public final Nullable<Integer> getIndentLevel()
	{
		return hasMask(2) ? new Nullable<Integer>(this.indentLevel)
				: new Nullable<Integer>();
	}

	public final Nullable<Integer> getFontSize()
	{
		return hasMask(4) ? new Nullable<Integer>(this.fontSize)
				: new Nullable<Integer>();
	}

	public final byte getItalicFlag()
	{
		// Three states: 1 when set, 0 when cleared, -1 when mask bit 64 is absent.
		return hasMask(64) ? (byte) (this.italic ? 1 : 0) : -1;
	}

	public final byte getBoldFlag()
	{
		return hasMask(32) ? (byte) (this.bold ? 1 : 0) : -1;
	}

	public final long[] getTabStops()
	{
		// Returns the stored array itself, so changes made by a caller alter this object.
		return hasMask(512) ? this.tabStops : null;
	}

	// override ToString
	@Override
	public String toString()
	{
		PathDataBuilder str = new PathDataBuilder();
		str.appendLine("TextSIException");
		str.append(super.toString());
		return str.toString();
	}

	public final TextSpecialInfo copy()
	{
		return (TextSpecialInfo) cloneInternal();
	}

	protected Object cloneInternal()
	{
		try
		{
			// After super.clone, reference fields other than extraProperties, such as tabStops,
			// are shared between the original and the clone.
			TextSpecialInfo res = (TextSpecialInfo) super.clone();
			if (this.extraProperties != null)
				res.extraProperties = this.extraProperties.copy();
			return res;
		}
		catch (CloneNotSupportedException e)
		{
			// The checked exception is rethrown unchecked, so copy needs no throws clause.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Object deepCopy()
	{
		return copy();
	}
}
