/*
 * Base class for brushes that are written as PDF pattern objects. Each instance gets its own
 * PatternResources and a ShadingWriter bound to it, and captures the default brush matrix when it
 * is constructed. The static create turns a brush into a pattern. Hatch and image brushes become a
 * TilePatternBrush directly. Linear and conic gradients are first rendered to an image, wrapped in
 * an ImageBrush and registered with the document, and the registration returns the pattern used.
 * Subclasses supply the pattern type and the matrix that write and writeMatrix emit.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.lib.imaging.render.bitmap.BitmapGraphics;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.lib.imaging.render.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsSurface;
import com.belvovio.parser.internal.c.a.i.t.geometry2.RenderTarget;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.core.lib.imaging.render.recording.DrawingRecorder;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.ConicGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.HatchBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.ImageBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.LinearGradientBrush;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.drawing.convert.BrushFactory;
import com.belvovio.parser.internal.drawing.convert.ImageSize;
import com.belvovio.parser.internal.drawing.convert.MatrixConverter;
import com.belvovio.parser.internal.drawing.convert.RenderHandle;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.io2.MemoryStream;

abstract class PatternBrush extends ContentWriter
{
	protected PatternResources resources;
	protected ShadingWriter shading;

	/**
	 * The default current brush matrix at construction time. writeMatrix combines it into every
	 * pattern matrix that is not null.
	 */
	private final Matrix baseMatrix;

	PatternBrush(PdfContext context)
	{
		super(context);

		this.resources = new PatternResources(context);
		this.shading = new ShadingWriter(this.context, this.resources, this);

		this.baseMatrix = this.context.getRegistry().getDefaults().getCurrentBrush().getMatrix();
	}

	@Override
	void write(PdfWriter writer)
	{
		writer.writeName("/Type", "/Pattern");
		writer.writeEntry("/PatternType", getPatternType());
	}

	/**
	 * Chooses by brush type code, and any code other than 1 to 4 throws NotSupportedException2.
	 */
	static PatternBrush create(Brush brush, PdfContext context, Matrix matrix)
	{
		switch (brush.getType())
		{
			case 1:
				return new TilePatternBrush(context, (HatchBrush) brush);
			case 2:
				return new TilePatternBrush(context, (ImageBrush) brush);
			case 3:
				return createFromTile((LinearGradientBrush) brush, context);
			case 4:
				return createFromDrawing((ConicGradientBrush) brush, context, matrix);
			default:
				throw new NotSupportedException2("Unsupported brush type.");
		}
	}

	/**
	 * Renders the conic gradient's drawing into a bitmap the size of its recorded bounds, then
	 * wraps the PNG bytes in an image brush. The graphics is shifted by minus the bounds origin so
	 * the region lands at pixel 0,0. The brush matrix is shifted back by the same origin so the
	 * image sits where the drawing was. The nested finally blocks dispose resources in reverse
	 * order of creation.
	 */
	private static PatternBrush createFromDrawing(ConicGradientBrush conic, PdfContext context, Matrix matrix)
	{
		DrawingRecorder recorder = new DrawingRecorder();
		conic.getDrawing().accept(recorder);

		Rectangle3 bounds = recorder.getOutput().getBounds();

		// Width and height are rounded to whole pixels; for example, bounds of 100.4 by 50.6 give
		// a 100 by 51 bitmap.
		Bitmap bitmap = new Bitmap(TypeHelper.toInt(Math.round(bounds.getWidth())), TypeHelper.toInt(Math.round(bounds.getHeight())));
		try
		{
			BitmapGraphics graphics = BitmapGraphics.create(bitmap);
			try
			{
				RenderTarget target = (RenderTarget) BrushFactory.createBrush(conic);
				try
				{
					MemoryStream stream = new MemoryStream();
					try
					{
						Matrix brushMatrix = conic.getMatrix().copy();

						target.setBackground(new BlackColor());

						graphics.translate(-bounds.getX(), -bounds.getY());
						graphics.drawTarget(target, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());

						bitmap.save(stream, ImageFormat.getPng());
						byte[] bytes = stream.toArray();

						ImageBrush imageBrush = new ImageBrush(bytes);

						brushMatrix.translate(bounds.getX(), bounds.getY());
						imageBrush.setMatrix(brushMatrix);
						imageBrush.setSource(target.getResult());

						// Unlike the linear gradient path, this path passes the caller's matrix on
						// to registration.
						return context.getDocument().register(imageBrush, matrix);
					}
					finally
					{
						stream.dispose();
					}
				}
				finally
				{
					if (target != null)
					{
						target.dispose();
					}
				}
			}
			finally
			{
				graphics.dispose();
			}
		}
		finally
		{
			bitmap.dispose();
		}

	}

	/**
	 * Renders the linear gradient into an image of at most maxArea pixels and registers the image
	 * as an image brush. While this runs, the brush passed in is changed: its bounds, and
	 * sometimes its angle, are set temporarily so the surface renders into the image. Both are
	 * restored before the method returns.
	 */
	private static PatternBrush createFromTile(LinearGradientBrush linear, PdfContext context)
	{
		final int maxArea = 256 * 1024;

		Rectangle3 bounds = linear.getBounds().copy();
		Matrix matrix = linear.getMatrix();

		float scale;
		float scaleX;

		Rectangle3 scaled;

		// Oversized bounds are scaled down uniformly to fit the pixel budget. For 1024 by 1024 the
		// area is 1048576, which exceeds 262144, so scale is sqrt(262144 / 1048576) = 0.5 and the
		// image is 512 by 512.
		if (bounds.getWidth() * bounds.getHeight() > maxArea)
		{
			scaleX = scale = (float) MathHelper.sqrt(maxArea / bounds.getWidth() / bounds.getHeight());
			scaled = new Rectangle3((float) MathHelper.floor(bounds.getX() * scaleX),
				(float) MathHelper.floor(bounds.getY() * scale),
				(float) MathHelper.ceiling(bounds.getWidth() * scaleX),
				(float) MathHelper.ceiling(bounds.getHeight() * scale));
		}
		else
		{
			scaled = new Rectangle3((float) MathHelper.floor(bounds.getX()),
				(float) MathHelper.floor(bounds.getY()),
				(float) MathHelper.ceiling(bounds.getWidth()),
				(float) MathHelper.ceiling(bounds.getHeight()));
			scale = 1;
			scaleX = 1;

			double angle = linear.getAngle();
			// For angles that are not multiples of 90, the angle is set to 0 while measuring and
			// restored after the surface is disposed.
			if ((linear.getAngle() % 90) != 0)
			{
				linear.setAngle(0);
			}
			GraphicsSurface surface = (GraphicsSurface) BrushFactory.createBrush(linear);
			try
			{
				FloatPoint[] points = new FloatPoint[]{
					new FloatPoint(scaled.getLeft(), scaled.getTop()),
					new FloatPoint(scaled.getRight(), scaled.getTop())
				};

				// Measures the top edge before and after the surface matrix is applied. If the
				// matrix stretches the edge, the image width grows to the stretched length and
				// scaleX records the shrink; for example, a width of 100 stretched to 150 gives
				// scaleX = 100 / 150.
				double lengthBefore = distance(points[0].copy(), points[1].copy());
				surface.getMatrix().transform(points);
				double lengthAfter = distance(points[0].copy(), points[1].copy());

				if (lengthBefore < lengthAfter)
				{
					scaled = new Rectangle3((float) MathHelper.floor(bounds.getX()),
						(float) MathHelper.floor(bounds.getY()),
						(float) MathHelper.ceiling(lengthAfter),
						(float) MathHelper.ceiling(bounds.getHeight()));
					scaleX = bounds.getWidth() / scaled.getWidth();
				}
			}
			finally
			{
				if (surface != null)
				{
					surface.dispose();
				}
			}
			linear.setAngle(angle);
		}

		// The surface is created after this, so it renders the gradient over the scaled rectangle
		// that matches the image size.
		linear.setBounds(scaled.copy());

		final ImageSize imageSize = new ImageSize(TypeHelper.toInt(scaled.getWidth()), TypeHelper.toInt(scaled.getHeight()));
		try
		{
			RenderHandle handle = new RenderHandle(imageSize);
			try
			{
				GraphicsSurface surface = (GraphicsSurface) BrushFactory.createBrush(linear);
				try
				{
					MemoryStream stream = new MemoryStream();
					try
					{
						Matrix surfaceMatrix = MatrixConverter.convertFromMatrix(surface.getMatrix());

						surface.setBackground(new BlackColor());

						handle.getHandle().drawTarget(surface, 0, 0, imageSize.getWidth(), imageSize.getHeight());
						imageSize.save(stream, 5);
						byte[] bytes = stream.toArray();

						ImageBrush imageBrush = new ImageBrush(bytes);

						// Applies the scaled origin, the inverses of scaleX and scale, and the
						// negated original origin to the surface matrix, so the image rendered at
						// the scaled size is related back to the original bounds.
						surfaceMatrix.translate(scaled.getX(), scaled.getY(), 1);
						surfaceMatrix.scale(1 / scaleX, 1 / scale, 1);
						surfaceMatrix.translate(-bounds.getX(), -bounds.getY(), 1);
						imageBrush.setMatrix(surfaceMatrix);

						// Restores the transform and the original bounds, so the caller's brush
						// ends up as it was given.
						linear.setTransform(matrix);
						linear.setBounds(bounds.copy());

						return context.getDocument().register(imageBrush, null);
					}
					finally
					{
						stream.dispose();
					}
				}
				finally
				{
					if (surface != null)
					{
						surface.dispose();
					}
				}
			}
			finally
			{
				handle.dispose();
			}
		}
		finally
		{
			imageSize.dispose();
		}

	}

	/**
	 * Without a subclass matrix, this writes a uniform scale of one pixel in points. Otherwise it
	 * writes a copy of the subclass matrix combined with baseMatrix, so the subclass's own matrix
	 * is left unchanged.
	 */
	void writeMatrix(PdfWriter writer)
	{
		Matrix matrix;
		if (getMatrix() == null)
		{
			float points = (float) UnitConverter.pixelsToPoints(1.0);
			matrix = new Matrix(points, 0, 0, points, 0, 0);
		}
		else
		{

			matrix = getMatrix().copy();
			matrix.multiply(this.baseMatrix, 1);
		}
		writer.writeEntry("/Matrix", matrix);
	}

	protected abstract int getPatternType();

	protected abstract Matrix getMatrix();

	@Override
	int getResourceType()
	{
		return 2;
	}

	/**
	 * Euclidean distance between two points.
	 */
	private static double distance(FloatPoint p1, FloatPoint p2)
	{
		double dx = p1.getX() - p2.getX();
		double dy = p1.getY() - p2.getY();
		return MathHelper.sqrt(dx * dx + dy * dy);
	}
}
