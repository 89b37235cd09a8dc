/*
 * Holds a name, an ExtensionBase reference and a ContentHolder on top of FormatBase2. The content
 * object is created with the instance and never replaced, so getContent returns the same live
 * object each time. copyContentTo copies that content into a holder the caller supplies.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.ms.System.ContentHolder;

class PropertyHolder extends FormatBase2
{
	private com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase reference;
	private String name;
	private ContentHolder content = new ContentHolder();

	public final ContentHolder getContent()
	{
		return this.content;
	}

	public final void copyContentTo(ContentHolder to)
	{
		to.copyFrom(this.content);
	}

	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase getReference()
	{
		return reference;
	}

	public final void setReference(com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase value)
	{
		reference = value;
	}
}
