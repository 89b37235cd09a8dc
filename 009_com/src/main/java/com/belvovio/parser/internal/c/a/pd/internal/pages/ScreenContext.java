/*
 * Supplies screen metrics together with drawing and layout settings. Screen size, resolution, size
 * in inches and orientation are computed together by a one-shot callback the first time any of the
 * five screen getters runs. The callback clears itself when it finishes, so later calls return the
 * stored values. A headless environment or an AWT failure falls back to 1024 by 768 pixels at 96
 * dpi.
 */
package com.belvovio.parser.internal.c.a.pd.internal.pages;

import com.belvovio.parser.internal.c.a.pd.internal.common.ValueConverter;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;
import com.belvovio.parser.internal.pdf.html.drawing.DpiLength;
import com.belvovio.parser.internal.pdf.html.drawing.FixedLength;
import com.belvovio.parser.internal.pdf.html.drawing.PageSize;
import com.belvovio.parser.internal.html.services.DrawingServices;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.html.services.ServiceBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.options.CcittReader;
import com.belvovio.parser.internal.c.a.pd.internal.options.MediaType;
import com.belvovio.parser.internal.c.a.pd.internal.options.Orientation;
import com.belvovio.parser.internal.c.a.pd.internal.options.ScanType;

import java.awt.AWTError;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;

/**
 * Provides information about layout and drawing.
 */
public class ScreenContext extends ServiceBase implements DrawingServices, LayoutServices, Cloneable
{
	private MediaType renderingMode;
	private PageSize screenSize;
	private PageSize screenSizeInches;
	private Callback screenInitializer;
	private Orientation screenMode;
	private FixedLength screenResolutionX;
	private FixedLength screenResolutionY;
	private ScanType mediaSettings;
	private CcittReader fontSettings;
	private boolean mediaAdjusted;

	public ScreenContext()
	{
		// This placeholder orientation is replaced by LANDSCAPE or PORTRAIT once the screen
		// initializer has run.
		screenMode = new Orientation();
		setFontSettings(new CcittReader());
		setRenderingMode(MediaType.DEFAULT);

		// Screen metrics are read lazily on first access; headless environments get defaults.
		screenInitializer = new Callback()
		{
			@Override
			public void invoke(Object state)
			{
				try
				{
					if (GraphicsEnvironment.isHeadless())
					{
						// Headless mode is sent through the SecurityException catch, so it shares
						// the fallback values with a real AWT failure.
						throw new SecurityException();
					}

					Toolkit toolkit = Toolkit.getDefaultToolkit();
					Dimension sz = toolkit.getScreenSize();
					// Width and height are rounded to whole pixels, so a reported 1365.6 becomes
					// 1366.
					screenSize = new PageSize((int) Math.round(sz.getWidth()), (int) Math.round(sz.getHeight()));
					try
					{
						// Toolkit reports one resolution, so both axes get the same value.
						screenResolutionX = FixedLength.ofFloat(toolkit.getScreenResolution());
						screenResolutionY = FixedLength.ofFloat(toolkit.getScreenResolution());
					}
					finally
					{
						toolkit = null;
					}
				}
				catch (SecurityException | AWTError ex)
				{
					screenSize = new PageSize(1024, 768);
					screenResolutionX = FixedLength.ofFloat(96.0f);
					screenResolutionY = FixedLength.ofFloat(96.0f);
				}

				// Runs after both the normal path and the fallback path, so it is derived from
				// whichever pixel size was chosen, by way of convertTo(CssUnit.PX) and
				// ValueConverter.convertValue with 14.
				screenSizeInches = new PageSize(
					ValueConverter.convertValue(screenSize.getWidth().convertTo(CssUnit.PX), 14),
					ValueConverter.convertValue(screenSize.getHeight().convertTo(CssUnit.PX), 14));
				// A width equal to or greater than the height counts as landscape, so a square 800
				// by 800 screen is LANDSCAPE and 768 by 1024 is PORTRAIT.
				screenMode = DpiLength.isGreaterOrEqual(screenSize.getWidth(), screenSize.getHeight())
					? Orientation.LANDSCAPE
					: Orientation.PORTRAIT;

				// Clearing the callback ends the lazy step; an exception other than
				// SecurityException or AWTError skips this line, so the next getter call runs the
				// callback again.
				screenInitializer = null;
			}
		};
	}

	@Override
	public MediaType getFontManager()
	{
		return this.renderingMode;
	}

	public void setRenderingMode(MediaType value)
	{
		this.renderingMode = value;
	}

	@Override
	public CcittReader getLayoutEngine()
	{
		return this.fontSettings;
	}

	private void setFontSettings(CcittReader value)
	{
		this.fontSettings = value;
	}

	@Override
	public PageSize getScreenSurface()
	{
		// The first call runs the initializer; once it has cleared itself, the stored size is
		// returned directly.
		if (screenInitializer != null)
		{
			screenInitializer.invoke(this);
		}
		return screenSize;
	}

	@Override
	public Orientation getStyleProvider()
	{
		if (screenInitializer != null)
		{
			screenInitializer.invoke(this);
		}
		return screenMode;
	}

	@Override
	public PageSize getPrintSurface()
	{
		if (screenInitializer != null)
		{
			screenInitializer.invoke(this);
		}
		return screenSizeInches;
	}

	@Override
	public FixedLength getScreenCanvas()
	{
		if (screenInitializer != null)
		{
			screenInitializer.invoke(this);
		}
		return screenResolutionX;
	}

	@Override
	public FixedLength getPrintCanvas()
	{
		if (screenInitializer != null)
		{
			screenInitializer.invoke(this);
		}
		return screenResolutionY;
	}

	@Override
	public ScanType getTextMetrics()
	{
		return this.mediaSettings;
	}

	@Override
	public boolean isScriptingEnabled()
	{
		return this.mediaAdjusted;
	}
}
