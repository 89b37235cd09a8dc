/*
 * Holds view settings: setIndex stores a buffer size, 10 by default, and isImagesEnabled reports a
 * flag that starts false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.html.services.ServiceBase;
import com.belvovio.parser.internal.html.services.ViewService;

/**
 * Holds the view settings.
 */
public class ViewSettings extends ServiceBase implements ViewService
{
	private int bufferSize;
	private boolean imagesEnabled;

	public ViewSettings()
	{
		setIndex(10);
	}

	public void setIndex(int value)
	{
		this.bufferSize = value;
	}

	@Override
	public boolean isImagesEnabled()
	{
		return this.imagesEnabled;
	}
}
