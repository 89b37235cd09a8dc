package com.aspose.slides.diagram.geometry.pdf.rendering;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.diagram.drawing.IAnchorShape;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.PointSequence;
import com.aspose.slides.diagram.geometry.pdf.DocumentContext;
import com.aspose.slides.diagram.geometry.pdf.PdfWriter;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * A pattern of type 2, the PDF shading pattern. It holds a function-based shading (type 1) in
 * DeviceRGB whose colors come from a sampled function.
 */
public class ShadingPattern extends PatternBase
{
	private static final String SHADING_NAME = "/Shading";

	/** 
	 The brush.
	*/
	private IAnchorShape brush;

	/** 
	 The shading function.
	*/
	private FunctionBase shadingFunction;

	/** 
	 The color function.
	*/
	private PdfFunction colorFunction;

	/** 
	 Writes the object to the stream.
	 
	 @param writer The writer.
	*/
	@Override
	public void writeTo(PdfWriter writer)
	{
		// The pattern object is closed before the function object is written. The function is
		// therefore a separate object that /Function refers to.
		writer.beginObject(this);
		writer.beginDictionary();

		this.writeShadingDictionary(writer);

		writer.endDictionary();
		writer.endObject();

		this.shadingFunction.writeTo(writer);
	}

	/** 
	 Initializes a new instance of the <see cref="ShadingPattern" /> class.
	 
	 @param pageWriter The page writer.
	 @param brush The brush.
	*/
	public ShadingPattern(DocumentContext pageWriter, IAnchorShape brush)
	{
		super(pageWriter);

		// A null brush is rejected before any function is built.
		if (null == brush)
		{
			throw new ArgumentNullException("brush");
		}
		this.brush = brush;

		// colorFunction must exist before createShadingFunction runs, because that method takes
		// its name from it.
		this.colorFunction = new ShadingFunctionBuilder(this.brush.getStops(), this.brush.getShape(), this.brush.getAnchor().copy());
		this.shadingFunction = this.createShadingFunction();
	}

	/** 
	 Writes the shading dictionary.
	 
	 @param writer The PDF writer.
	*/
	@Override
	public void writeShadingDictionary(PdfWriter writer)
	{
		super.writeShadingDictionary(writer);

		writer.writeName(SHADING_NAME);
		writer.beginDictionary();

		writer.writeNameInt("/ShadingType", 1);

		writer.writeNameAndValue("/ColorSpace", StringHelper.concat("/", ColorSpace2.getDeviceRGB().getName()));

		// Translating and then scaling by the point bounds stretches the function's 0 to 1 domain
		// over the shape. With no points, a default RectangleF is used.
		Matrix transform = new Matrix();
		RectangleF shapeBounds = computeBounds(this.collectPoints()).copy();
		transform.translate(shapeBounds.getLeft(), shapeBounds.getTop());
		transform.scale(shapeBounds.getWidth(), shapeBounds.getHeight());

		writer.writeNameAndArray("/Matrix", transform.toArray());
		writer.writeNameAndValue("/Function", this.shadingFunction.getReference());

		writer.endDictionary();

		this.writeContent(writer);
	}

	/** 
	 Gets the type of the pattern.
	 
	 @return The type of the pattern.
	*/
	@Override
	protected int getPatternType()
	{
		return 2;
	}

	/** 
	 Gets the matrix.
	 
	 @return The matrix.
	*/
	@Override
	protected Matrix getMatrix()
	{
		return this.brush.getTransform();
	}

	/** 
	 Creates the shading function.
	 
	 @return The function.
	*/
	private FunctionBase createShadingFunction()
	{
		// Two inputs (x, y), each over 0 to 1, and three outputs, each over 0 to 1, one per
		// DeviceRGB component.
		float[] domain = new float[]
		{
			0, 1, 0, 1
		};
		float[] range = new float[]
		{
			0, 1, 0, 1, 0, 1
		};
		SampledFunction shadingFunction = new SampledFunction(this.document, 2, 3, domain, range);
		shadingFunction.setName(this.colorFunction.getTypeName());
		return shadingFunction;
	}

	/** 
	 Computes the bounds.
	 
	 @param points The points.
	 @return Boundary rectangle.
	*/
	private static RectangleF computeBounds(PointF[] points)
	{
		// Null or empty input gives a default RectangleF.
		if (null == points || 0 == ArrayUtil2.wrap(points).size())
		{
			return new RectangleF();
		}

		// The maxima start at -Float.MAX_VALUE, not Float.MIN_VALUE (the smallest positive float),
		// so negative coordinates are found. The first point sets all four bounds, and a single
		// point gives zero width and height.
		float minX = Float.MAX_VALUE;
		float minY = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE;
		float maxY = -Float.MAX_VALUE;

		for (int i = 0; i < ArrayUtil2.wrap(points).size(); i++)
		{
			if (minX > points[i].getX())
			{
				minX = points[i].getX();
			}

			if (minY > points[i].getY())
			{
				minY = points[i].getY();
			}

			if (maxX < points[i].getX())
			{
				maxX = points[i].getX();
			}

			if (maxY < points[i].getY())
			{
				maxY = points[i].getY();
			}
		}

		return new RectangleF(minX, minY, maxX - minX, maxY - minY);
	}

	/** 
	 Collects points denoting boundary of the brush's shape.
	 
	 @return The array of points.
	*/
	private PointF[] collectPoints()
	{
		ArrayList list = new ArrayList();

		// Only PointSequence segments of PathFigure children count. Curves and other children are
		// ignored, so curve points never widen the bounds.
		for (int i = 0; i < this.brush.getShape().getChildCount(); i++)
		{
			PathFigure family = ValueConverter.cast(this.brush.getShape().getChild(i), PathFigure.class);

			if (null != family)
			{
				for (int j = 0; j < family.getSegmentCount(); j++)
				{
					PointSequence segment = ValueConverter.cast(family.getSegment(j), PointSequence.class);

					if (null != segment)
					{
						list.addRange(segment.getPoints().toArray());
					}
				}
			}
		}

		return (PointF[])ArrayUtil2.cast(list.toArray(ValueConverter.getTypeInfo(PointF.class)));
	}
}
