/*
 * Holds a piece of text with an optional array of int codes, and compares, hashes and copies runs
 * by both values.
 */
package com.belvovio.parser.internal.pdf.tables;

import com.belvovio.parser.internal.pdf.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.pdf.internal.util.ObjectCopyBase;
import java.util.Arrays;
import java.util.Objects;

public class TextRun extends ObjectCopyBase
{
	// Fields
	private String text;
	private int[] codes;

	// Constructors
	public TextRun()
	{
	}

	public TextRun(String text)
	{
		setText(text);
		setCodes(null);
	}

	public TextRun(String text, int[] codes)
	{
		setText(text);
		setCodes(codes);
	}

	// Additional methods
	public void copyTo(TextRun target)
	{
		// The codes array is shared rather than duplicated, so a copy and its source see the same
		// array.
		target.setText(this.getText());
		target.setCodes(this.getCodes());
	}

	public TextRun copy()
	{
		TextRun result = new TextRun();
		copyTo(result);
		return result;
	}

	@Override
	public final Object clone()
	{
		return copy();
	}

	private boolean contentEquals(TextRun other)
	{
		return ElementNameUtil.areEqual(other.getText(), this.getText()) && ElementNameUtil.areEqual(other.getCodes(), this.getCodes());
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null argument gives false and the same reference gives true; any other TextRun is
		// compared by text and codes.
		if (ElementNameUtil.referenceEquals(null, obj))
			return false;
		if (ElementNameUtil.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof TextRun))
			return false;
		return contentEquals((TextRun)obj);
	}

	@Override
	public int hashCode()
	{
		// Null text and null codes each hash to 0, so a run with neither has hash 0.
		return 31 * Objects.hashCode(getText()) + Arrays.hashCode(getCodes());
	}

	// Properties
	public int[] getCodes()
	{
		return codes;
	}

	public void setCodes(int[] value)
	{
		codes = value;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String value)
	{
		text = value;
	}

	// Methods
	@Override
	public Object Clone()
	{
		// Gives the same result as clone().
		return copy();
	}
}
