/*
 * Bundles rendering settings: x and y resolution, page settings, a clip state and a colour value.
 * The constructor gives each a fresh default. copy clones the object, then replaces the page
 * settings, both resolutions and the clip state with new objects. The colour reference is not
 * replaced, so a copy and its source share it.
 */
package com.belvovio.parser.internal.html.rendering;

import com.belvovio.parser.internal.c.a.pd.internal.geometry.Color2;
import com.belvovio.parser.internal.pdf.html.drawing.CssUnit;
import com.belvovio.parser.internal.pdf.html.drawing.FixedLength;
import com.belvovio.parser.internal.c.a.pd.internal.validation.ArgumentChecks;

public class RenderOptions implements Cloneable 
{
	/**
	 * The default is 300 as passed to FixedLength.ofFloat. copy re-expresses both resolutions in
	 * DPI.
	 */
	private FixedLength resolutionX = FixedLength.ofFloat(300.0f);
	private FixedLength resolutionY = FixedLength.ofFloat(300.0f);
	private RenderState clipState;
	private PageSettings pageSettings;
	/**
	 * The constructor replaces this initial value with a copy of Color2.getDefault().
	 */
	private Color2 colorSpace = new Color2();

	/**
	 * Initializes a new instance of the RenderOptions class.
	 */
	public RenderOptions()
	{
		setPageSettings(new PageSettings());
		setClipState(new RenderState());
		// This goes through setColorSpace, so the result of one copy() is copied again.
		setColorSpace(Color2.getDefault().copy());
	}

	/**
	 * Gets the clip state.
	 */
	public RenderState getClipState() {
		return this.clipState;
	}

	private void setClipState(RenderState clipState) {
		this.clipState = clipState;
	}

	/**
	 * Gets the settings of pages.
	 */
	public PageSettings getPageSettings() {
		return this.pageSettings;
	}

	public void setPageSettings(PageSettings pageSettings) {
		this.pageSettings = pageSettings;
	}

	public void setResolutionX(FixedLength resolutionX) {
		// Null is rejected. copy also goes through this setter, so a copied resolution is checked
		// as well.
		ArgumentChecks.checkNotNull(resolutionX, "value");
		this.resolutionX = resolutionX;
	}

	public void setColorSpace(Color2 colorSpace) {
		// Stores colorSpace.copy() rather than the argument itself.
		this.colorSpace = colorSpace.copy();
	}

	public void setResolutionY(FixedLength resolutionY) {
		ArgumentChecks.checkNotNull(resolutionY, "value");
		this.resolutionY = resolutionY;
	}

	/** 
	 Creates a deep copy of the rendering options.
	 
	 @return Rendering options.
	*/
	public RenderOptions copy()
	{
		RenderOptions copy = (RenderOptions) this.memberwiseClone();
		copy.setPageSettings(this.getPageSettings().copy());
		// Both resolutions are rebuilt in DPI units, so a copy reports DPI whatever unit the
		// source used.
		copy.setResolutionX(new FixedLength(this.resolutionX.convertTo(CssUnit.DPI), CssUnit.DPI));
		copy.setResolutionY(new FixedLength(this.resolutionY.convertTo(CssUnit.DPI), CssUnit.DPI));
		// clipState has only a private setter, so only the constructor and copy assign it.
		copy.setClipState(this.getClipState().copy());
		return copy;
	}

	protected Object memberwiseClone()
	{
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
