/*
 * Renders a picture-frame shape onto a plot area. render promotes PNG image data to picture data
 * and skips hidden shapes and transforms with NaN values. It then builds a flip-and-rotate matrix,
 * picks a geometry and tries to draw the image directly. If that fails, it pushes the matrix and
 * draws every layer. renderLayers selects its work by bit mask: 2 draws effects before the fill, 1
 * draws fill and line, and 4 draws effects after the fill.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.matrix.AffineMatrix;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.SingleParser;

class TimingListener extends ShapeBase
{
	public TimingListener(PictureFrame2 shape)
	{
		super(shape);
	}

	public final PictureFrame2 getPictureFrame()
	{
		return (PictureFrame2)super.getShape();
	}

	@Override void render(PlotArea canvas, Legend legend, RenderOptions options)
	{
		// PNG data is promoted before the hidden check, so a hidden shape still has it applied.
		if (getPictureFrame().getResolution().getSize().getImageData() != null
			&& getPictureFrame().getResolution().getSize().getImageData().getPixels() != null
			&& "image/png".equals(getPictureFrame().getResolution().getSize().getImageData().getContentType()))
		{
			getPictureFrame().setPictureData(getPictureFrame().getResolution().getSize().getImageData());
		}
		if (getShape().getHidden())
		{
			return;
		}
		// Every return after this point restores the fill only if one was set here, so set and
		// restore stay paired.
		if (getShape().getFill() != null)
		{
			canvas.setFill(getShape().getFill());
		}

		ShapeTransform2 transform = getTransform();

		float x = transform.getX();
		float y = transform.getY();
		float width = transform.getWidth();
		float height = transform.getHeight();

		// If any coordinate or size is NaN, nothing is drawn.
		if (SingleParser.isNaN(x) || SingleParser.isNaN(y)
			|| SingleParser.isNaN(width) || SingleParser.isNaN(height))
		{
			if (getShape().getFill() != null)
			{
				canvas.restoreFill();
			}
			return;
		}

		// A flipped axis gets scale -1 plus an offset of twice its center, which mirrors it about
		// the center: with center 50, a point at 10 maps to 90.
		AffineMatrix matrix = new AffineMatrix
			(
				transform.getFlipH() == 1 ? -1.0f : 1.0f, 0.0f, 0.0f,
				transform.getFlipV() == 1 ? -1.0f : 1.0f,
				transform.getFlipH() == 1 ? transform.getCenterX() * 2 : 0,
				transform.getFlipV() == 1 ? transform.getCenterY() * 2 : 0
			);

		if (!SingleParser.isNaN(transform.getRotation()))
		{
			// The rotation is negated when exactly one axis is flipped, because a single mirror
			// reverses the turning direction.
			matrix.rotate(transform.getFlipH() == 1 ^ transform.getFlipV() == 1
					? -transform.getRotation() : transform.getRotation(),
				new PointF(transform.getCenterX(), transform.getCenterY()), 0);
		}

		AffineMatrix matrixCopy = matrix;

		ShapeContext[] children = getShape().getChildren();
		ShapeGeometry geometry = getPictureFrame().getGeometry();
		// An unset geometry (id -1) is replaced by the first child geometry with another id; if
		// there is none, it stays unset.
		if (geometry.getId() == -1)
		{
			for (int i = 0; i < children.length; i++)
			{
				GeometryShape shape = TypeHelper.as(children[i], GeometryShape.class);
				if (shape != null
					&& shape.getGeometry().getId() != -1)
				{
					geometry = shape.getGeometry();
					break;
				}
			}
		}

		ShapePart[] paths = geometry.computePaths(getShape(), x, y, width, height);
		// With no paths there is no style data, so the fill, effect and line checks see null.
		ShapeStyle2 styleData = paths.length > 0 ? getShape().getStyle().getStyleData() : null;
		boolean drawed = false;

		if (hasFill(styleData))
		{
			// The part-based image draw is tried first when the image check passes; the
			// resolution-based draw is the fallback.
			if (ImageChecker.check(getPictureFrame()))
			{
				drawed = ImageDrawer.draw(canvas, legend,
					getPictureFrame(), paths, transform, getShape().getPart(), true);
			}

			if (!drawed)
			{
				drawed = ImageDrawer.draw(canvas, legend,
					getPictureFrame(), paths, transform, getPictureFrame().getResolution());
			}
		}

		// The matrix is pushed only when no image was drawn, and it is popped under the same
		// condition below.
		if (!drawed)
		{
			canvas.pushTransform(matrixCopy);
			// Mask 7 sets all three layer bits.
			renderLayers(canvas, legend, paths, transform, styleData, (byte)(7));
		}
		if (getShape().getFill() != null)
		{
			canvas.restoreFill();
		}
		if (!drawed)
		{
			canvas.popTransform();
		}
	}

	@Override void renderLayers(PlotArea canvas, Legend legend, ShapePart[] paths, ShapeTransform2 transform, ShapeStyle2 styleData, byte layers)
	{
		if ((layers & 2) != 0
			&& hasEffect(styleData))
		{
			// Effects drawn before the fill use both the shape part and the resolution.
			renderEffect(canvas, legend, paths, transform, getShape().getPart(), styleData, true);
			renderEffect(canvas, legend, paths, transform, getPictureFrame().getResolution(), styleData, true);
		}
		if ((layers & 1) != 0
			&& hasFill(styleData))
		{
			// The canvas flag is saved here and restored after the fill. It is cleared for image
			// data whose type is neither EMF nor WMF.
			boolean flag = canvas.isFlag();
			if (getPictureFrame().getResolution().getSize().getImageData() != null
				&& !"image/x-emf".equals(getPictureFrame().getResolution().getSize().getImageData().getContentType())
				&& !"image/x-wmf".equals(getPictureFrame().getResolution().getSize().getImageData().getContentType()))
			{
				canvas.setFlag(false);
			}

			// The fill comes from the part itself when it is a ResolutionElement, or else from a
			// FillFormat3's solid fill; otherwise it is null.
			ResolutionElement fill = TypeHelper.as(getShape().getPart(), ResolutionElement.class);

			if (fill == null)
			{
				FillFormat3 fillFormat = TypeHelper.as(getShape().getPart(), FillFormat3.class);
				if (fillFormat != null)
				{
					fill = fillFormat.getSolidFill();
				}
			}

			renderFillPart(canvas, legend, paths, transform, getShape().getPart(), fill);

			renderResolution(canvas, legend, paths, transform, getPictureFrame().getResolution(), getPictureFrame().getResolution());

			canvas.setFlag(flag);
		}
		if ((layers & 4) != 0
			&& hasEffect(styleData))
		{
			// Effects drawn after the fill use only the resolution.
			renderEffect(canvas, legend, paths, transform, getPictureFrame().getResolution(), styleData, false);
		}

		if ((layers & 1) != 0
			&& hasLine(styleData))
		{
			// The outline is tied to bit 1 and drawn after both effect passes.
			renderDefault(canvas, legend, paths, transform);
		}
	}
}
