package com.aspose.slides.diagram.geometry.pdf.rendering;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.diagram.drawing.Brush;
import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.drawing.color.Pen;
import com.aspose.slides.diagram.drawing.SolidBrush;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfContentStream;
import com.aspose.slides.diagram.geometry.pdf.PdfStreamWriter;
import com.aspose.slides.diagram.geometry.pdf.ResourceManager;
import com.aspose.slides.diagram.geometry.pdf.images.ImageXObject;
import com.aspose.slides.imaging.codec.ColorRange;
import com.aspose.slides.imaging.codec.Insets;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;

/**
 * Emits the stroke state of a pen into a PDF content stream: color, width, cap, join, miter limit
 * and dash pattern.
 */
public class StrokeWriter
{
	/** 
	 The page writer.
	*/
	private final DocumentContext pageWriter;

	/** 
	 The secondary resource manager.
	*/
	private final ResourceManager resources;

	/** 
	 The stream.
	*/
	private final PdfContentStream stream;

	/** 
	 An empty dash array.
	*/
	private static final float[] EMPTY_DASH = new float[0];

	/** 
	 A 3-1 dash array.
	*/
	private static final float[] DASH_3_1 = new float[]
	{
		3, 1
	};

	/** 
	 A 1-1 dash array.
	*/
	private static final float[] DASH_1_1 = new float[]
	{
		1, 1
	};

	/** 
	 A 3-1-1-1 dash array.
	*/
	private static final float[] DASH_3_1_1_1 = new float[]
	{
		3, 1, 1, 1
	};

	/** 
	 A 3-1-1-1-1-1 dash array.
	*/
	private static final float[] DASH_3_1_1_1_1_1 = new float[]
	{
		3, 1, 1, 1, 1, 1
	};

	/** 
	 Initializes a new instance of the <see cref="StrokeWriter" /> class.
	 
	 @param pageWriter The page writer.
	 @param resources The resource manager.
	 @param stream The stream.
	*/
	public StrokeWriter(DocumentContext pageWriter, ResourceManager resources, PdfContentStream stream)
	{
		this.pageWriter = pageWriter;
		this.resources = resources;
		this.stream = stream;
	}

	/** 
	 Writes the stroke.
	 
	 @param pen The pen.
	*/
	public void writeStroke(Pen pen)
	{
		this.setStrokeColor(pen.getBrush(), true);
		this.pageWriter.getContentWriter().setLineWidth(pen.getWidth(), this.stream);

		// The value from getStartArrowCode is written as the line cap and the one from
		// getEndArrowCode as the line join. Both are always 0, 1 or 2.
		int startType = getStartArrowCode(pen);
		this.pageWriter.getContentWriter().setLineCap(startType, this.stream);

		int endType = getEndArrowCode(pen);
		this.pageWriter.getContentWriter().setLineJoin(endType, this.stream);

		// getEndArrowCode turns a pen line cap of 3 into join 0, so the miter limit is written
		// only for that join.
		if (pen.getLineCap() == 3)
		{
			this.pageWriter.getContentWriter().setMiterLimit(pen.getMiterLimit(), this.stream);
		}

		// Style 0 writes no dash operator, so the stream keeps whatever dash state it already had.
		if (pen.getDashStyleValue() != 0)
		{
			int endCode = 0;

			// A nonzero cap from the start code wins. The dash cap is applied only when that code
			// is 0.
			if (startType == 0)
			{
				endCode = getCapStyle(pen);
				this.pageWriter.getContentWriter().setLineCap(endCode, this.stream);
			}

			// With any nonzero cap, each dash is shortened and each gap lengthened by one pen
			// width. This leaves room for the caps drawn at both ends of a dash.
			writeDashArray(buildDashArray(pen, startType != 0 || endCode != 0), pen.getDashOffset(), this.stream);
		}
	}

	/** 
	 Writes the dash array.
	 
	 @param dashArray The dash array.
	 @param dashOffset The dash offset.
	 @param stream The stream.
	*/
	private static void writeDashArray(float[] dashArray, float dashOffset, PdfContentStream stream)
	{
		// Writes the array, then the offset, then the d operator. The offset is written as given,
		// without the pen-width scaling applied to the array.
		stream.writeFloats(dashArray);
		stream.writeString(" ");
		stream.writeString(PdfStreamWriter.formatFloat(dashOffset));
		stream.writeString(" d ");
	}

	/** 
	 Sets the stroke color.
	 
	 @param brush The brush.
	 @param stroke <c>true</c> if it is stroke operation, <c>false</c> otherwise.
	*/
	public void setStrokeColor(Brush brush, boolean stroke)
	{
		// Brush type 0 must be a SolidBrush. Every other type is painted as a pattern taken from
		// the resource manager. The stroke flag picks SCN for stroking and scn for filling.
		switch (brush.getBrushType())
		{
			case 0:
				writeSolidColor((SolidBrush)brush, stroke);
				break;
			default:
				PatternBase pattern = this.resources.getObjectFor(brush);
				this.pageWriter.getContentWriter().setColorSpace(ColorSpace2.getPattern(), stroke, this.stream);
				this.stream.writeOperatorWithOperands("/{0} {1}", pattern.getResourceName(), (stroke) ? "SCN" : "scn");
				break;
		}
	}

	/** 
	 Writes the color of the solid.
	 
	 @param brush The brush.
	 @param stroke <c>true</c> if it is stroke operation, <c>false</c> otherwise.
	*/
	private void writeSolidColor(SolidBrush brush, boolean stroke)
	{
		Color2 color = brush.getColor();

		// With transparency disabled, a color that is not fully opaque is blended with opaque white
		// before it is written.
		if (!this.pageWriter.isTransparencyEnabled() && brush.getColor().getAlpha() < 255)
		{
			color = Color2.blend(color, new Color2(0xff, 0xff, 0xff, 0xff));
		}

		this.pageWriter.getContentWriter().setColor(color, stroke, this.stream);
	}

	/** 
	 Draws the form.
	 
	 @param data The data.
	 @param region The region.
	 @param destination The destination.
	 @param colorRange The color range.
	 @param flipped if set to <c>true</c> the form is flipped.
	*/
	public void drawForm(byte[] data, Insets region, RectangleF destination, ColorRange colorRange, boolean flipped)
	{
		// The save/restore pair keeps the form's transform from affecting later drawing.
		this.pageWriter.getContentWriter().saveState(this.stream);

		Matrix renderTransform;

		// The matrix maps the unit square the image is painted into onto destination. Flipped, the
		// height is negated and the origin moves to the bottom edge: destination (10, 20, 100, 50)
		// gives [100 0 0 -50 10 70], so unit y 0 lands at 70 and y 1 at 20.
		if (flipped)
		{
			renderTransform = new Matrix(destination.getWidth(), 0, 0, -destination.getHeight(), destination.getX(), destination.getY() + destination.getHeight());
		}
		else
		{
			renderTransform = new Matrix(destination.getWidth(), 0, 0, destination.getHeight(), destination.getX(), destination.getY());
		}

		this.pageWriter.getContentWriter().transform(renderTransform, this.stream);

		// This local named stream is the image object; this.stream is still the content stream.
		ImageXObject stream = this.resources.getOrCreateStream(data, region, colorRange);
		this.stream.writeOperatorWithOperand("/{0} Do", stream.getResourceName());

		this.pageWriter.getContentWriter().restoreState(this.stream);
	}

	/** 
	 Determines the representation of the start arrowhead.
	 
	 @param pen The pen.
	 @return The representation of a start arrowhead.
	*/
	private static int getStartArrowCode(Pen pen)
	{
		// The compound start is checked first, with 1 and 2 swapped to 2 and 1. Only when it is
		// neither does the line join decide, with the same swap. Anything else gives 0.
		switch (pen.getCompoundStart())
		{
			case 1:
				return 2;
			case 2:
				return 1;
			default:
				break;
		}

		switch (pen.getLineJoin())
		{
			case 1:
				return 2;
			case 2:
				return 1;
			default:
				return 0;
		}
	}

	/** 
	 Determines the representation of the end arrowhead.
	 
	 @param pen The pen.
	 @return The representation of a end arrowhead.
	*/
	private static int getEndArrowCode(Pen pen)
	{
		// Pen line cap 1 and 2 swap to 2 and 1. Any other value, 3 included, gives 0.
		switch (pen.getLineCap())
		{
			case 1:
				return 2;
			case 2:
				return 1;
			default:
				return 0;
		}
	}

	/** 
	 Determines the dash end style of the pen.
	 
	 @param pen The pen.
	 @return The dash end style of the pen.
	*/
	private static int getCapStyle(Pen pen)
	{
		// Only dash cap 2 gives 1; all other values give 0.
		switch (pen.getDashCapEnd())
		{
			case 2:
				return 1;
			default:
				return 0;
		}
	}

	/** 
	 Builds a dash array for the pen.
	 
	 @param pen The pen.
	 @param flipCoords If set to <c>true</c> the dashes are adjusted for the line cap.
	 @return The dash array.
	*/
	private static float[] buildDashArray(Pen pen, boolean flipCoords)
	{
		float[] adjustedDashArray;

		// Styles outside 0 to 5 throw. Style 5 uses the pen's own pattern, and a null pattern
		// fails at the clone below.
		switch (pen.getDashStyleValue())
		{
			case 0: // Solid dash
				adjustedDashArray = EMPTY_DASH;
				break;
			case 1: // Dash dash
				adjustedDashArray = DASH_3_1;
				break;
			case 2:
				adjustedDashArray = DASH_1_1;
				break;
			case 3:
				adjustedDashArray = DASH_3_1_1_1;
				break;
			case 4:
				adjustedDashArray = DASH_3_1_1_1_1_1;
				break;
			case 5: // Custom dash
				adjustedDashArray = pen.getDashPattern();
				break;
			default:
				throw new ApplicationException("Unknown dash style.");
		}

		// The copy keeps the scaling below from altering the shared static arrays or the pen's
		// custom pattern.
		adjustedDashArray = adjustedDashArray.clone();
		scaleDashArray(pen, adjustedDashArray, flipCoords);
		return adjustedDashArray;
	}

	/** 
	 Scale the dash array depending on the pen width.
	 
	 @param pen The pen.
	 @param dashArray The dash array.
	 @param flipCoords If set to <c>true</c> the dashes are adjusted for the line cap.
	*/
	private static void scaleDashArray(Pen pen, float[] dashArray, boolean flipCoords)
	{
		// Pattern entries are in units of pen width.
		float penWidth = MathHelper.valueOrDefault(pen.getWidth(), 1);

		for (int i = 0; i < ArrayUtil2.wrap(dashArray).size(); i++)
		{
			// Even indices are dashes and odd indices are gaps. With flipCoords, DASH_3_1 at width
			// 2 becomes [4, 4] instead of [6, 2]. DASH_1_1 becomes zero-length dashes that show
			// only as their caps.
			if (BinaryUtils.isOdd(i))
			{
				dashArray[i] = (dashArray[i] + ((flipCoords) ? 1f : 0)) * penWidth;
			}
			else
			{
				dashArray[i] = (dashArray[i] - ((flipCoords) ? 1f : 0)) * penWidth;
			}
		}
	}
}
