/*
 * Reports whether the wrapped element's document has a first or last row whose style is set and
 * not inherited. It also returns that style's value, or an empty string when the style is empty or
 * inherited.
 */
package com.aspose.defaultstyles.defaultstyles.internal;

import com.aspose.defaultstyles.internal.HtmlElement;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

class RowFlagReader
{
	private HtmlElement source;
	public RowFlagReader(HtmlElement source)
	{
		this.source = source;
	}
	
	/**
	 * True only when the first row exists and its style is neither empty nor inherited, so an
	 * inherited style counts as absent.
	 */
	public boolean hasFirstRow()
	{
		return source.getDocument().getFirstRow() != null && 
				!source.getDocument().getFirstRow().getStyle().isEmpty() && 
				!source.getDocument().getFirstRow().getStyle().isInherited();
	}

	public boolean hasLastRow()
	{
		return source.getDocument().getLastRow() != null && 
				!source.getDocument().getLastRow().getStyle().isEmpty() && 
				!source.getDocument().getLastRow().getStyle().isInherited();
	}

	/**
	 * Reads getFirstRow with no null test, so it expects a non-null row, which hasFirstRow checks;
	 * an empty or inherited style yields StringHelper.EMPTY.
	 */
	public String getFirstRowValue()
	{
		return !source.getDocument().getFirstRow().getStyle().isEmpty() && 
		!source.getDocument().getFirstRow().getStyle().isInherited() ? 
				source.getDocument().getFirstRow().getStyle().getValue() : StringHelper.EMPTY;
	}

	public String getLastRowValue()
	{
		return !source.getDocument().getLastRow().getStyle().isEmpty() && 
				!source.getDocument().getLastRow().getStyle().isInherited() ? 
						source.getDocument().getLastRow().getStyle().getValue() : StringHelper.EMPTY;
	}

}
