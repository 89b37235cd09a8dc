/*
 * Records a Graphics2 object's drawing settings and can put them back later. The constructor reads
 * every setting and, when asked, then resets the graphics to fixed defaults with the page
 * transform and a given matrix applied. writeTo writes all the recorded settings back, while
 * restore puts back only the native clip. getSavedGraphicsState and setSavedState hold a link to
 * another state object.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.Point2;
import com.aspose.slides.internal.system.drawing.Region;
import java.awt.Shape;

public final class GraphicsState
{
	int savedState;
	int blendMode;
	Region region;
	Shape clip;
	int interpolation;
	float pageScale;
	int pageUnit;
	int pixelOffset;
	Point2 origin = new Point2();
	int smoothing;
	Matrix transform;
	Matrix baseTransform;
	int textContrast;
	int textHint;
	/**
	 * Only stored and returned here, never read by the other methods of this class.
	 */
	private GraphicsState savedGraphicsState = null;

	GraphicsState(Graphics2 g, boolean savePosition)
	{
		// Uses the identity matrix, so capturing adds nothing beyond the page transform.
		this(g, Matrix.IDENTITY, savePosition);
	}

	public GraphicsState getSavedGraphicsState()
	{
		return savedGraphicsState;
	}

	public void setSavedState(GraphicsState state)
	{
		savedGraphicsState = state;
	}

	/**
	 * All settings are read before captureState runs, because captureState overwrites them on g.
	 */
	public GraphicsState(Graphics2 g, Matrix matrix, boolean savePosition)
	{
		this.savedState = g.getSavedState();
		this.blendMode = g.getBlendMode();
		this.region = g.getClipRegion();
		this.clip = g.getNativeGraphics().getClip();
		this.interpolation = g.getInterpolation();
		this.pageScale = g.getPageScale();
		this.pageUnit = g.getPageUnit();
		this.pixelOffset = g.getPixelOffset();
		this.origin = g.getOrigin();
		this.smoothing = g.getSmoothing();
		this.transform = g.getTransform();
		this.baseTransform = g.getBaseTransform();
		this.textContrast = g.getTextContrast();
		this.textHint = g.getTextHint();

		if (savePosition)
		{
			captureState(g, matrix);
		}
	}

	public void writeTo(Graphics2 g)
	{
		g.setSavedState(savedState);
		g.setBlendMode(blendMode);
		g.setClipRegion(region);
		g.setInterpolation(interpolation);
		g.setPageScale(pageScale);
		g.setPageUnit(pageUnit);
		g.setPixelOffset(pixelOffset);
		g.setOrigin(origin);
		g.setSmoothing(smoothing);
		g.setTransform(transform);
		g.setBaseTransform(baseTransform);
		g.setTextContrast(textContrast);
		g.setTextHint(textHint);

		// The native clip is set last, after setClipRegion, and comes from the clip recorded at
		// construction.
		g.getNativeGraphics().setClip(clip);
	}

	// Resets the graphics to defaults, keeping the saved page transform and applying the given matrix
	private void captureState(Graphics2 g, Matrix matrix)
	{
		if (clip == null)
		{
			// With no recorded clip, the clip bounds are first set to the visible bounds.
			g.setClipBounds(g.getVisibleBounds());
		}
		g.setSavedState(0);
		g.setBlendMode(0);
		g.setClipRegion(Region.INFINITE);
		g.setInterpolation(3);
		g.setPageScale(1.0f);
		g.setPageUnit(1);
		g.setPixelOffset(0);
		g.setSmoothing(3);
		g.resetTransform();
		// The transform is reset and then multiplied: first by the recorded transform converted to
		// device space through the recorded page unit and page scale, then by matrix. Swapping the
		// two products changes the result in general.
		g.multiplyTransform(Graphics2.toDeviceTransform(transform.getAffineTransform(), pageUnit, pageScale));
		g.multiplyTransform(matrix.getAffineTransform());
		g.setTextContrast(4);
		g.setTextHint(0);
	}

	/**
	 * Unlike writeTo, only the native clip returns, and every other setting stays as it is.
	 */
	public void restore(Graphics2 g)
	{
		g.getNativeGraphics().setClip(clip);
	}
}
