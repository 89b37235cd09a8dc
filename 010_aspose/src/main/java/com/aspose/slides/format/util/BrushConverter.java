package com.aspose.slides.format.util;

import com.aspose.slides.drawing.color.AnchorShape;
import com.aspose.slides.drawing.drawing.ColorBrush;
import com.aspose.slides.drawing.color.Connector;
import com.aspose.slides.drawing.color.GradientFill;
import com.aspose.slides.drawing.color.ShadingStream;
import com.aspose.slides.drawing.color.ShapeAnchor;
import com.aspose.slides.drawing.color.ShapeGeometry;
import com.aspose.slides.drawing.shapes.paint.PathData;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.internal.system.drawing.SolidBrush;
import com.aspose.slides.internal.system.drawing.TextureBrush;
import com.aspose.slides.internal.system.drawing.TransformablePaint;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.Brush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.GraphicsState;
import com.aspose.ms.palette.Point2;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.FloatPair;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.GlyphSpec;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.LinearGradientBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGradientBrush;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.ShapeBuffer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/// <summary>
/// Converts <see cref="AnchorShape"/> objects to brush objects for the device.
/// </summary>
public class BrushConverter
{
	/**
	 * Holds only static conversions and is never instantiated.
	 */
	private BrushConverter()
	{
	}

	/// <summary>
	/// Converts <see cref="AnchorShape"/> to the matching <see cref="TransformablePaint"/>.
	/// </summary>
	/// <param name="brush">The brush to convert.</param>
	public static TransformablePaint toNativeBrush(AnchorShape brush)
	{
		// Kind codes map 0 to solid, 1 to hatch, 2 to texture, 3 to linear gradient and 4 to path
		// gradient. Any other code throws ApplicationException. A brush whose class does not match
		// its kind fails the cast.
		switch (brush.getKind())
		{
			case 0:
				return toSolidBrush((ColorBrush)brush);
			case 1:
				return toHatchBrush((GradientFill)brush);
			case 2:
				return toTextureBrush((ShadingStream)brush);
			case 3:
				return toGradientBrush((Connector)brush);
			case 4:
				return toPatternBrush((ShapeAnchor)brush);
			default:
				throw new ApplicationException("Unknown brush type.");
		}
	}

	/// <summary>
	/// Converts <see cref="ShapeAnchor"/> to <see cref="PathGradientBrush"/>.
	/// </summary>
	/// <param name="source">The source brush.</param>
	private static TransformablePaint toPatternBrush(ShapeAnchor source)
	{
		PathData pathData = new PathData();
		// The source shape is written into pathData, whose values become the boundary of the path
		// gradient.
		source.getShape().fillPair(pathData);
		PathGradientBrush pathBrush = new PathGradientBrush(pathData.getValues());
		pathBrush.setCenterPoint(source.getAnchor().copy());
		pathBrush.setTransform(MatrixFormatter.toNativeMatrix(source.getTransform()));
		pathBrush.setFocusScales(source.getFocusScales());
		// Without segments no blend is set and the brush keeps its own default.
		if (source.getSegments() != null)
		{
			pathBrush.setBlend(toGradientStops(source, true));
		}
		return pathBrush;
	}

	/// <summary>
	/// Converts <see cref="Connector"/> to <see cref="LinearGradientBrush"/>.
	/// </summary>
	/// <param name="source">The source brush.</param>
	private static TransformablePaint toGradientBrush(Connector source)
	{
		LinearGradientBrush linearBrush;
		// Both points non-empty selects the two-point form. Otherwise the gradient is built from
		// the start point, weight (cast to float) and the rounded flag.
		if (!source.getStartPointF().isEmpty() && !source.getEndPointF().isEmpty())
		{
			linearBrush = new LinearGradientBrush(source.getStartPointF().copy(), source.getEndPointF().copy(), source.getStartCap().toDevice().toValue(), source.getEndCap().toDevice().toValue());
		}
		else
		{
			linearBrush = new LinearGradientBrush(source.getStartPoint().copy(), source.getStartCap().toDevice().toValue(), source.getEndCap().toDevice().toValue(), (float) source.getWeight(), source.isRounded());
		}
		linearBrush.setTransform(MatrixFormatter.toNativeMatrix(source.getTransform()));
		linearBrush.setFlags(source.getFlags());
		// Only the Y coordinates are checked for null; the X coordinates are passed as they are.
		if (source.getYCoords() != null)
		{
			linearBrush.setGradientParams(toGradientParams(source));
		}
		if (source.getSegments() != null)
		{
			linearBrush.setGradientStops(toGradientStops(source, false));
		}
		return linearBrush;
	}

	/// <summary>
	/// Converts <see cref="ShapeGeometry"/> gradient points data into <see cref="ShapeBuffer"/>.
	/// </summary>
	/// <param name="source">The source geometry.</param>
	/// <param name="pathGradient">Not used.</param>
	private static ShapeBuffer toGradientStops(ShapeGeometry source, boolean pathGradient)
	{
		// Colors and positions have one entry per segment, and entry i of each comes from segment
		// i. Three segments give three colors and three positions.
		ColorValue[] colors = (ColorValue[]) ArrayUtil2.castArray(ArrayUtil2.newArray(ValueConverter.getTypeInfo(ColorValue.class),(source.getSegments().length)));
		float[] positions = new float[ArrayUtil2.wrapArray(source.getSegments()).length()];
		for (int i = 0; i < ArrayUtil2.wrapArray(source.getSegments()).length(); i++)
		{
			source.getSegments()[i].getColor().toDevice().copyTo(colors[i]);
			positions[i] = source.getSegments()[i].getPosition();
		}
		ShapeBuffer buffer = new ShapeBuffer();
		buffer.setItems(colors);
		buffer.setValues(positions);
		return buffer;
	}

	/// <summary>
	/// Converts <see cref="ShapeGeometry"/> gradient parameter data into <see cref="FloatPair"/>.
	/// </summary>
	/// <param name="source">The source geometry.</param>
	private static FloatPair toGradientParams(ShapeGeometry source)
	{
		FloatPair pair = new FloatPair();
		pair.setSecondaryValues(source.getYCoords());
		pair.setPrimaryValues(source.getXCoords());
		return pair;
	}

	/// <summary>
	/// Converts <see cref="ShadingStream"/> to <see cref="TextureBrush"/>.
	/// </summary>
	/// <param name="source">The source brush.</param>
	private static TransformablePaint toTextureBrush(ShadingStream source)
	{
		GraphicsState state = new GraphicsState();
		// Offsets and rotation must be in the state before the TextureBrush is built, because the
		// state is passed to its constructor.
		applyTileOffsets(source, state);
		applyRotation(source, state);
		AbstractRasterImage image = AbstractRasterImage.fromStream(new MemoryStream(source.getImageData()));
		RectangleF bounds = getTextureBounds(source, image).copy();
		TextureBrush textureBrush = new TextureBrush(image, bounds.copy(), state);
		// The transform is applied after construction and overrides any transform the brush had.
		textureBrush.setTransformChecked(MatrixFormatter.toNativeMatrix(source.getTransform()));
		textureBrush.setWrapMode(source.getWrapModeValue());
		return textureBrush;
	}

	/// <summary>
	/// Copies the stop values of the given <see cref="ShadingStream"/>, taken in pairs, to <see cref="GraphicsState"/>.
	/// </summary>
	/// <param name="source">The source brush.</param>
	/// <param name="state">The target state.</param>
	private static void applyTileOffsets(ShadingStream source, GraphicsState state)
	{
		if (source.getStops() == null)
		{
			return;
		}
		// Stops are read as x, y pairs, and integer division drops an odd trailing value. Five
		// stops give two points, from stops 0 to 3.
		Point2[] points = new Point2[ArrayUtil2.wrapArray(source.getStops()).length()/ 2];
		for (int i = 0; i < ArrayUtil2.wrapArray(points).length(); i++)
		{
			Point2 point = new Point2();
			point.setX(source.getStops()[i * 2].toDevice().toValue());
			point.setY(source.getStops()[i * 2 + 1].toDevice().toValue());
			points[i] = point;
		}
		state.setPoints(points);
	}

	/**
	* Applies the alpha value of the given <see cref="ShadingStream"/> to <see cref="GraphicsState"/>, unless it is unset.
	* @param source The source brush.
	* @param state The target state.
	*/
	private static void applyRotation(ShadingStream source, GraphicsState state)
	{
		// -Float.MAX_VALUE marks an unset alpha; the state is then left unchanged.
		if (source.getAlpha() == -Float.MAX_VALUE)
		{
			return;
		}
		Brush brush = new Brush();
		// The alpha goes into element (3,3) of the brush, which is stored at position (0,1) of the
		// state.
		brush.setElement(3, 3, source.getAlpha());
		state.setBrushAt(brush, 0, 1);
	}

	/** Gets the texture bounds of <see cref="ShadingStream"/>, or the image size when they are empty.
	 * @param source The source brush.
	 * @param image The texture image.
	 */
	private static RectangleF getTextureBounds(ShadingStream source, AbstractRasterImage image)
	{
		// An empty wrap-mode rectangle means the whole image. A 64×32 image gives bounds (0, 0,
		// 64, 32).
		return RectangleF.equal(source.getWrapMode(), RectangleF.Empty) ? new RectangleF(0.0F, 0.0F, image.getWidth2(), image.getHeight2()) : source.getWrapMode();
	}

	/**
	* Converts <see cref="GradientFill"/> to <see cref="GlyphSpec"/>.
	* @param fill The source brush.
	*/
	private static TransformablePaint toHatchBrush(GradientFill fill)
	{
		return new GlyphSpec(fill.getAngle(), fill.getStartColor().toDevice().toValue(), fill.getEndColor().toDevice().toValue());
	}


	/**
	* Converts <see cref="ColorBrush"/> to <see cref="SolidBrush"/>.
	* @param colorBrush The source brush.
	*/
	private static TransformablePaint toSolidBrush(ColorBrush colorBrush)
	{
		return new SolidBrush(colorBrush.getColor().toDevice().toValue());
	}
}
