/*
 * Holds data, layout and style id strings together with a list of further ids. The list is created
 * with the object, and getIds returns that same list, so callers fill it in place.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.List;

class DiagramPartIds
{
	private String dataId;

	public final String getDataId()
	{
		return dataId;
	}

	public final void setDataId(String value)
	{
		dataId = value;
	}

	private String layoutId;

	public final String getLayoutId()
	{
		return layoutId;
	}

	public final void setLayoutId(String value)
	{
		layoutId = value;
	}

	private String styleId;

	public final String getStyleId()
	{
		return styleId;
	}

	public final void setStyleId(String value)
	{
		styleId = value;
	}

	private List<String> ids = new List<String>();

	public final List<String> getIds()
	{
		return ids;
	}

}
