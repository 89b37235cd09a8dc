/*
 * Holds the page and display state for a setup: alignment, screen and page sizes, orientation, a
 * page collection, a font spec, a settings object and an enabled flag. createDefault asks the AWT
 * toolkit for the screen size, uses a copy of it as the page size, and picks landscape when the
 * width is at least the height, so a square screen also counts as landscape. The size setters copy
 * into objects this instance owns, but the getters return those owned objects, so changing a
 * returned size changes the setup.
 */
package com.aspose.css;

import com.aspose.css.internal.Orientation;
import com.aspose.accessors.Alignment;
import com.aspose.accessors.ReservedWordSet20;
import com.aspose.css.text.TextRun;
import com.aspose.slides.internal.system.drawing.ImageSize;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.awt.Toolkit;

public final class PageSetup
{
	private Alignment alignment = new Alignment();
	/**
	 * Both size objects are created here and never replaced, because setScreenSize and setPageSize
	 * copy into them.
	 */
	private ImageSize screenSize = new ImageSize();
	private ImageSize pageSize = new ImageSize();
	private Orientation orientation = new Orientation();

	private PageCollection pages;
	private boolean enabled;
	private TextRun fontSpec;

	private Settings settings = new Settings();

	/**
	 * A new setup starts disabled, with a fresh page collection and a fixed font spec, and sizes
	 * and orientation keep their default-constructed values until something sets them.
	 */
	public PageSetup()
	{
		pages = new PageCollection();
		fontSpec = new TextRun(ValueConverter.convertTo(96, 9), ReservedWordSet20.EXTENDS_TOKEN);
		enabled = false;
	}

	public static PageSetup createDefault()
	{
		PageSetup pageSetup = new PageSetup();

		pageSetup.setAlignment(Alignment.DEFAULT);
		try
		{
			pageSetup.setScreenSize(ImageSize.fromDimension(Toolkit.getDefaultToolkit().getScreenSize()));
		}
		catch (java.lang.SecurityException ex)
		{
			// Used when a security manager blocks the screen query, so createDefault still returns
			// a usable setup.
			pageSetup.setScreenSize(new ImageSize(1024, 768));
		}

		pageSetup.setPageSize(pageSetup.getScreenSize2().copy());

		// Wider-than-tall screens get the landscape orientation
		pageSetup.setOrientation(pageSetup.getScreenSize2().getWidth() >= pageSetup.getScreenSize2().getHeight()
				? Orientation.LANDSCAPE : Orientation.PORTRAIT);

		return pageSetup;
	}

	public Alignment getAlignment()
	{
		return alignment;
	}

	public void setAlignment(Alignment value)
	{
		alignment = value;
	}

	public ImageSize getScreenSize2()
	{
		return screenSize;
	}

	public void setScreenSize(ImageSize value)
	{
		value.copyTo(screenSize);
	}

	public Orientation getOrientation()
	{
		return orientation;
	}

	public void setOrientation(Orientation value)
	{
		orientation = value;
	}

	public ImageSize getPageSize()
	{
		return pageSize;
	}

	public void setPageSize(ImageSize value)
	{
		value.copyTo(pageSize);
	}

	public PageCollection getPages()
	{
		return pages;
	}

	public TextRun getFontSpec()
	{
		return fontSpec;
	}

	public void setFontSpec(TextRun value)
	{
		fontSpec = value;
	}

	public Settings getSettings()
	{
		return settings;
	}

	public void setSettings(Settings value)
	{
		settings = value;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setEnabled(boolean value)
	{
		enabled = value;
	}
}
