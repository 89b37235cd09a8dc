/*
 * Converts page lengths to points through integer millipoints and uses them to clip rendered
 * images to the page's horizontal content area. The constructor reads the PageSetup once, storing
 * the width between the margins and the left margin's offset; applyClipping then gives each image
 * a copy whose canvas is clipped to that band.
 */
package com.aspose.html.css.render;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.foundation.core.StringUtils;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.Canvas;

/**
	Converts CSS lengths to points.
*/
class UnitConverter
{
	private static final String PICA_UNIT = "pc";
	private static final String POINT_UNIT = "pt";
	private static final String MM_UNIT = "mm";
	private static final String CM_UNIT = "cm";
	private static final String INCH_UNIT = "in";
	private static final String MILLIPOINT_UNIT = "mpt";
	private static final String PIXEL_UNIT = "px";
	/**
	 * Pixels become points at 72 / dpi, so with 96 one pixel is 0.75 pt.
	 */
	private float dpi = 96;
	private float contentWidth;
	private float marginOffset;

	public UnitConverter(PageSetup page)
	{
		// Width minus the left and right margins. For example, a 210 mm page with 0 margins gives
		// 595275 mpt, which is 595.275.
		contentWidth = toPoints(page.getPageSize().getWidth()).getValue();
		contentWidth -= toPoints(page.getMargins().getLeft()).getValue() + toPoints(page.getMargins().getRight()).getValue();
		// Distance of the content band from the page's left edge, used as the clip rectangle's x.
		marginOffset = toPoints(page.getMargins().getLeft()).getValue();
	}

	private Length toPoints(Length length)
	{
		// Millipoints are truncated to int before dividing by 1000, so 10.0004 pt comes back as
		// 10.0.
		int val = toMillipoints(length.getValue(), Length.getUnitName(length.getUnit()), 72f / dpi);
		return new Length(val / 1000f, UnitType.POINTS);
	}

	private static int toMillipoints(double value, String toMeasure, float ratio)
	{
		double calc;
		if (StringUtils.equals(PIXEL_UNIT, toMeasure))
		{
			calc = value * (ratio * 1000f);
		}
		else if (StringUtils.equals(INCH_UNIT, toMeasure))
		{
			calc = value * 72000;
		}
		else if (StringUtils.equals(CM_UNIT, toMeasure))
		{
			calc = value * 28346.4567;
		}
		else if (StringUtils.equals(MM_UNIT, toMeasure))
		{
			calc = value * 2834.64567;
		}
		else if (StringUtils.equals(POINT_UNIT, toMeasure))
		{
			calc = value * 1000;
		}
		else if (StringUtils.equals(PICA_UNIT, toMeasure))
		{
			calc = value * 12000;
		}
		else if (StringUtils.equals(MILLIPOINT_UNIT, toMeasure))
		{
			calc = value;
		}
		else
		{
			// An unrecognised unit name converts to 0 rather than failing.
			calc = 0;
		}

		return (int)calc;
	}

	public AnnotationNode[] applyClipping(AnnotationNode[] images)
	{
		// newImages is the same array as images, so each slot of the caller's array is replaced in
		// place and that same array is returned.
		AnnotationNode[] newImages = images;
		for (int i = 0; i < ArrayUtil2.asList(newImages).size(); i++)
		{
			AnnotationNode oldImage = images[i];
			AnnotationNode newImage = new AnnotationNode(oldImage.getContent().getPath(), oldImage.getStyle());
			Canvas canvas = new Canvas();
			// The clip is the content band widened by 1 pt on each side, over the image's full
			// height; a 210 mm page with zero margins gives x from -1 to 596.275.
			canvas.setClip(ShapeGroup.fromBounds(new RectangleF(marginOffset - 1, 0, contentWidth + 2, oldImage.getBoundsHeight())));
			for (int j = 0; j < oldImage.getChildCount(); j++)
			{
				canvas.add(oldImage.getChild(j));
			}
			newImage.setCanvas(canvas);
			newImages[i] = newImage;
		}
		images = newImages;

		return images;
	}
}
