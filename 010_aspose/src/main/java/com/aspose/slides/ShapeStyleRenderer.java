/*
 * Paints a chart rectangle with the solid fill and solid outline described by an IFormat.
 * drawFillAndLine builds the rectangle path, fills it when the fill type code is 1, then strokes a
 * copy when the line fill type is 1 and the width is positive. Before stroking, applyDashPattern
 * sets the pen's dash pattern from the line's dash style code. Scheme colors are resolved through
 * the chart's slide, so the cast to Slide requires the chart to sit on a Slide. The class holds no
 * fields, so its copy and equality members carry no data.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.internal.system.drawing.Brush;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Pen;
import com.aspose.slides.internal.system.drawing.Rectangle2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

class ShapeStyleRenderer extends ChartObjectBase {
	static void drawFillAndLine(PlotRenderer plotRenderer, Rectangle2 rect, IFormat format) {
		// An empty or inverted rectangle draws nothing, neither fill nor outline.
		if (rect.getWidth() <= 0 || rect.getHeight() <= 0)
			return;
		final PathGeometry pathGeometry = new PathGeometry();
		// Each integer coordinate goes through ValueConverter.toFloat to build the float rectangle
		// for the path.
		pathGeometry.addRectangle(new RectangleF(
			ValueConverter.toFloat(Integer.valueOf(rect.getX()), 9),
			ValueConverter.toFloat(Integer.valueOf(rect.getY()), 9),
			ValueConverter.toFloat(Integer.valueOf(rect.getWidth()), 9),
			ValueConverter.toFloat(Integer.valueOf(rect.getHeight()), 9)));
		{
	        if (format.getFill().getFillType() == 1)
	        {
		        ColorValue color2 = new ColorValue();
		        // -1 means the fill uses a direct color instead of a scheme color
		        if ((format.getFill().getSolidFillColor().getSchemeColor()) != -1)
		        {
			        // The resolved scheme color takes the items list of the fill color's own
			        // transform collection. It gets the list object itself, not a copy, so both
			        // ColorFormats then hold one list.
			        final ColorFormat colorFormat = ((Slide) plotRenderer.getChart().getSlide()).resolveSchemeColor(format.getFill().getSolidFillColor().getSchemeColor());
					((ColorOperationCollection) colorFormat.getColorTransform()).items = (((ColorOperationCollection) format.getFill().getSolidFillColor().getColorTransform()).items);
	                
	                colorFormat.getRawPackedColor().copyTo(color2);
		        }
		        else
		        {
		        	// A direct color is converted from the AWT color held by the fill.
		        	color2 = ColorValue.fromAwtColor(format.getFill().getSolidFillColor().getColor());
		        }
		        final Brush brush = new SolidBrush(color2.copy());
		        plotRenderer.getContext().fillPath(brush, pathGeometry);
		        // The brush is used for this one fill and then released.
		        brush.dispose();
	        }
		}

		// The outline gets its own rectangle path, built the same way as the fill path.
		final PathGeometry pathGeometry2 = new PathGeometry();
		pathGeometry2.addRectangle(new RectangleF(
			ValueConverter.toFloat(Integer.valueOf(rect.getX()), 9),
			ValueConverter.toFloat(Integer.valueOf(rect.getY()), 9),
			ValueConverter.toFloat(Integer.valueOf(rect.getWidth()), 9),
			ValueConverter.toFloat(Integer.valueOf(rect.getHeight()), 9)));	
		{
			// A line width of 0 skips the outline even when the fill was drawn. A non-solid line
			// fill also skips it.
			if (format.getLine().getFillFormat().getFillType() == 1 && format.getLine().getWidth() > 0.0D)
	        {
				final PathGeometry pathGeometry3 = (PathGeometry) pathGeometry2.deepClone();
				ColorValue color2 = new ColorValue();
		        if ((format.getLine().getFillFormat().getSolidFillColor().getSchemeColor()) != -1)
		        {
			        final ColorFormat colorFormat = ((Slide) plotRenderer.getChart().getSlide()).resolveSchemeColor(format.getLine().getFillFormat().getSolidFillColor().getSchemeColor());
					((ColorOperationCollection) colorFormat.getColorTransform()).items = (((ColorOperationCollection) format.getLine().getFillFormat().getSolidFillColor().getColorTransform()).items);
	                // As with the fill, the line color's transform items are shared into the
	                // resolved scheme color before its packed value is copied out.
	                colorFormat.getRawPackedColor().copyTo(color2);
		        }
		        else
		        {
		        	color2 = ColorValue.fromAwtColor(format.getLine().getFillFormat().getSolidFillColor().getColor());
		        }
		        // The pen receives a copy of the color and the line width converted to float.
		        final Pen pen = new Pen(color2.copy(), ValueConverter.toFloat(Double.valueOf(format.getLine().getWidth()), 14));
				// The int dash style is narrowed to a byte, so values outside -128..127 wrap; for
				// example, 258 becomes 2 and takes that case.
				applyDashPattern(pen, Integer.valueOf(format.getLine().getDashStyle()).byteValue());
	            plotRenderer.getContext().drawPath(pen, pathGeometry3);
	            pen.dispose();
	        }
		}
	}

    /**
     * Sets dash cap code 2 for every style, then chooses the pen dash style by code. Codes 2 to 7
     * use pen style 5 with an explicit segment pattern; for example, code 4 gives the lengths 4,
     * 3, 1, 3. Code 1 and any code not listed leave the pen's dash style unchanged.
     */
    static void applyDashPattern(Pen pen, byte dashStyle)
    {
	    pen.setDashCap(2);
		switch (dashStyle)
        {
            case 0:
	            pen.setDashStyle(0);
                break;

            case 2:
	            pen.setDashStyle(5);
	            pen.setDashPattern(new float[] { ValueConverter.toFloat(4, 9), ValueConverter.toFloat(3, 9) });
                break;

            case 3:
	            pen.setDashStyle(5);
	            pen.setDashPattern(new float[] { ValueConverter.toFloat(8, 9), ValueConverter.toFloat(3, 9) });
                break;

            case 4:
	            pen.setDashStyle(5);
	            pen.setDashPattern(new float[] { ValueConverter.toFloat(4, 9), ValueConverter.toFloat(3, 9), ValueConverter.toFloat(1, 9), ValueConverter.toFloat(3, 9) });
                break;

            case 5:
	            pen.setDashStyle(5);
	            pen.setDashPattern(new float[] { ValueConverter.toFloat(8, 9), ValueConverter.toFloat(3, 9), ValueConverter.toFloat(1, 9), ValueConverter.toFloat(3, 9) });
                break;

            case 6:
	            pen.setDashStyle(5);
	            pen.setDashPattern(new float[] { ValueConverter.toFloat(8, 9), ValueConverter.toFloat(3, 9), ValueConverter.toFloat(1, 9), ValueConverter.toFloat(3, 9), ValueConverter.toFloat(1, 9), ValueConverter.toFloat(3, 9) });
                break;

            case 7:
	            pen.setDashStyle(5);
	            pen.setDashPattern(new float[] { ValueConverter.toFloat(3, 9), ValueConverter.toFloat(1, 9) });
                break;

            case 8:
	            // Code 8 uses the pen's built-in style 2 with no explicit pattern.
	            pen.setDashStyle(2);
	            pen.setDashCap(2);
                break;

            default:
                break;
        }
    }

	/**
	 * The class declares no fields, so nothing is copied. createCopy, clone, Clone and CloneTo all
	 * end here.
	 */
	public void copyFields(ShapeStyleRenderer src) {
	}

	public ShapeStyleRenderer createCopy() {
		ShapeStyleRenderer result = new ShapeStyleRenderer();
		this.copyFields((ShapeStyleRenderer) result);
		return result;
	}

	@Override
	public java.lang.Object clone() {
		return this.createCopy();
	}

	/**
	 * With no state to compare, any two instances count as equal.
	 */
	private boolean isEqualTo(ShapeStyleRenderer param1) {
		return true;
	}

	@Override
	public boolean equals(java.lang.Object param1) {
		// The assert stops a null argument only when assertions are enabled; otherwise the null
		// check below returns false.
		assert param1 != null;

		if (NumberComparer.referenceEquals(null, param1)) {
			return false;
		}

		if (NumberComparer.referenceEquals(this, param1)) {
			return true;
		}

		if (!(param1 instanceof ShapeStyleRenderer)) {
			return false;
		}

		return this.isEqualTo((ShapeStyleRenderer) ((param1 instanceof ShapeStyleRenderer) ? param1 : null));
	}

	public static boolean areEqual(ShapeStyleRenderer param1, ShapeStyleRenderer param2) {
		// Calls equals on the first argument, so a null first argument throws
		// NullPointerException.
		return param1.equals(param2);
	}

	@Override
	public java.lang.Object Clone() {
		return this.createCopy();
	}

	@Override
	public void CloneTo(java.lang.Object param1) {
		// The cast throws ClassCastException if the argument is not a ShapeStyleRenderer.
		this.copyFields((ShapeStyleRenderer) param1);
	}
}
