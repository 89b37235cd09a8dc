package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;

public class ItemContainer
{
	private Future2<Marker> items;

	/// <summary>
	/// Initialize the new instance of <see cref="ItemContainer"/>.
	/// </summary>
	public ItemContainer()
	{
		// Each instance owns its own list of Marker items, and that list starts empty.
		this.items = new Future2<>();
	}
}
