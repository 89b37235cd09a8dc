/*
 * Draws a line end as an extruded 3D shape. drawLineEnds calls renderLineEnd once for the fill and
 * once for the outline, passing null for the format it is not handling. renderLineEnd resolves the
 * brushes into a SheetRegion, clones the path (widening it when there is an outline but no fill),
 * and builds an ExtrudedModel. It sizes a view transform from the model's projected bounds and
 * then hands the geometry to renderFillGeometry or appendArrowGeometry. appendArrowGeometry
 * projects each triangle, fills it on an offscreen image and draws that image through the
 * renderer.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.geometry2.ExtrudedModel;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.GeometryUtils;
import com.belvovio.parser.internal.chart.render.internal.geometry2.Matrix4;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Mesh2;
import com.belvovio.parser.internal.chart.render.internal.geometry2.MeshData;
import com.belvovio.parser.internal.chart.render.internal.geometry2.Point2F;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Vector2;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Vector3;
import com.belvovio.parser.internal.chart.render.internal.geometry2.Vector4;
import com.belvovio.parser.internal.chart.render.internal.graphics.Brush;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.drawing.pen.Pen;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.chart.render.internal.graphics.RenderContext;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.internal.outline.PathWidener;
import com.belvovio.parser.internal.chart.render.internal.paths.GraphicsPath;
import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.Nullable;
import java.util.Iterator;

class LineEndRenderer extends Shape3DRendererBase {
	public LineEndRenderer(RendererContext context) {
		super(context);
	}

	public final void drawLineEnds(RectangleF bounds, FillFormat fillFormat, LineFormat outline,
			GraphicsPath path, float width, float rotation) {
		// Each pass gets its own copy of the bounds, so neither pass sees changes made by the
		// other.
		if ((fillFormat != null) && (fillFormat.getFillType() != 0)) {
			renderLineEnd(this.getRenderer().getChartLayout(), bounds.copy(), fillFormat, null, path, width,
					rotation);
		}

		if ((outline != null) && outline.isVisible()) {
			renderLineEnd(this.getRenderer().getChartLayout(), bounds.copy(), null, outline, path, width,
					rotation);
		}
	}

	private void renderLineEnd(ChartLayout chartLayout, RectangleF bounds,
			FillFormat fillFormat, LineFormat outline, GraphicsPath path, float width,
			float rotation) {
		// An empty path draws nothing.
		if (path.getPointCount() == 0) {
			return;
		}

		AxisStyle axis = chartLayout.getSource().getAxisStyle();
		float[] plotScale = toViewParameters(getViewSettings(axis));
		// Without view parameters there is no projection, so nothing is drawn.
		if (plotScale == null) {
			return;
		}

		Matrix4 worldTransform = getModelTransform(axis).copy();
		Matrix4 clipTransform = getProjectionTransform(plotScale).copy();

		SheetRegion render = new SheetRegion();

		boolean hasFill = false;
		// Fill types 0 and -1 give no fill brush. Type 1 uses a solid brush of the foreground
		// colour; any other type uses a brush built from the plot area and the path.
		if ((fillFormat != null) && (fillFormat.getFillType() != 0) &&
				(fillFormat.getFillType() != -1)) {
			render.setStartPoint(fillFormat.getFillType() != 1
					? BrushFactory
							.createFillBrush(chartLayout.getPlotArea(), path, fillFormat)
					: BrushFactory.createSolidBrush(fillFormat.getForeColor().toArgb()));

			hasFill = true;
		}

		// When resolveLineFormat yields a solid colour, the end brush is that colour; otherwise
		// the end brush reuses the start brush, which may be null.
		Nullable fillBrush = resolveLineFormat(fillFormat, outline).getSolidColor();
		render.setEndPoint((Nullable.notEquals(fillBrush, null))
				? BrushFactory.createSolidBrush(((Rgb) fillBrush.getValue()).toArgb())
				: render.getStartPoint());

		boolean hasOutline = false;
		if ((outline != null) && outline.isVisible()) {
			if ((outline.copyAsFillTypeOne() != null) &&
					(outline.copyAsFillTypeOne().getFillType() != 0) &&
					(outline.copyAsFillTypeOne().getFillType() != -1)) {
				// With a solid colour present, the outline colour only fills in a missing start
				// brush. Without one, the outline colour, unless it is Rgb.EMPTY, replaces the end
				// brush, and the start brush falls back to the end brush.
				if (Nullable.notEquals(fillBrush, null)) {
					if (render.getStartPoint() == null) {
						render.setStartPoint(BrushFactory.createSolidBrush(outline.getColor().toArgb()));
					}
				} else {
					if (Rgb.notEquals(outline.getColor(), Rgb.EMPTY)) {
						render.setEndPoint(BrushFactory.createSolidBrush(outline.getColor().toArgb()));
					}

					if (render.getStartPoint() == null) {
						render.setStartPoint(render.getEndPoint());
					}
				}

				hasOutline = true;
			}
		}

		// With neither brush there is nothing to paint.
		if ((render.getStartPoint() == null) && (render.getEndPoint() == null)) {
			return;
		}

		// The path is deep-cloned so that widening below does not alter the caller's path.
		GraphicsPath arrowPath = (GraphicsPath) path.deepClone();

		render.setCells(new GenericList<GraphicsPath>());
		render.getCells().addItem(arrowPath);

		// Bit 0x4 is always set and 0x2 is set when there is a fill; these bits are passed to
		// ExtrudedModel as its flags.
		int mask = 0;
		if (hasFill) {
			mask |= 0x2;
		}

		mask |= 0x4;

		render.setMinRow(mask);
		render.setMaxRow(0);

		Vector2 pivot = new Vector2(0.0F, 0.0F);
		// With an outline and no fill, the pen's stroke is turned into an area by widening the
		// path. The dash style is reset to 0 when the extrusion width is non-zero. The
		// outline-only shape then gets bit 0x2 and a max row of 1.
		if ((!hasFill) && (outline != null)) {
			Pen pen = outline.getPen();
			if (width != 0.0F) {
				pen.setDashStyle(0);
			}

			PathWidener.widen(arrowPath, pen);

			render.setVisible(true);
			render.setMinRow(render.getMinRow() | 0x2);
			render.setMaxRow(1);
		}

		// Starts as the half-width, the half-height and the extrusion depth, and is grown below to
		// cover the projected model.
		Vector3 angle = new Vector3(bounds.getWidth() / 2.0F, bounds.getHeight() / 2.0F,
				width);

		Vector2 centre = new Vector2(bounds.getX() + bounds.getWidth() / 2.0F,
				bounds.getY() + bounds.getHeight() / 2.0F);

		Vector2.add(centre, pivot).copyTo(centre);

		// The model is built from the first path; any further paths join the same model, and when
		// there is more than one, its range is remapped onto (0,0)-(1,1).
		render.setBounds(new ExtrudedModel((GraphicsPath) render.getCells().get_Item(0),
				rotation, width, render.getMinRow(), render.getMaxRow(), null,
				false, render.isVisible(), new Nullable<Vector2>(centre.copy())));

		for (int i = 1; i < render.getCells().size(); i++) {
			render.getBounds().addPath((GraphicsPath) render.getCells().get_Item(i),
					rotation, width, render.getMinRow(), render.getMaxRow(),
					null, false, render.isVisible(), new Nullable<Vector2>(centre.copy()));
		}

		if (render.getCells().size() > 1) {
			render.getBounds().remapRange(new Vector2(0.0F, 0.0F), new Vector2(1.0F, 1.0F));
		}

		Vector3 min = new Vector3();
		Vector3 max = new Vector3();

		Vector3[] minHolder = { min };
		Vector3[] maxHolder = { max };
		// The bounds under the clip transform come back through one-element array holders.
		render.getBounds().computeBounds(clipTransform.copy(), minHolder,
				maxHolder);

		minHolder[0].copyTo(min);
		maxHolder[0].copyTo(max);

		// Each extent grows to the largest absolute bound on its axis. For example, a half-width
		// of 10 with min x of -14 and max x of 12 becomes 14.
		angle.setX(
				GeometryUtils.max(angle.getX(),
						MathUtil.abs(min.getX()),
						MathUtil.abs(max.getX())));

		angle.setY(
				GeometryUtils.max(angle.getY(),
						MathUtil.abs(min.getY()),
						MathUtil.abs(max.getY())));

		angle.setZ(
				GeometryUtils.max(angle.getZ(),
						MathUtil.abs(min.getZ()),
						MathUtil.abs(max.getZ())));

		Point2F plotSize = new Point2F(chartLayout.getPlotArea().getWidth(),
				chartLayout.getPlotArea().getHeight());

		float initialScale = 0.0F;
		Point2F viewSize = new Point2F();

		float[] scaleHolder = { initialScale };
		Point2F[] sizeHolder = { viewSize };

		// Besides the returned transform, computeViewTransform writes the camera scale and the
		// view size through the holders.
		Matrix4 viewTransform = computeViewTransform(plotScale, worldTransform.copy(),
				angle.copy(), plotSize.copy(), scaleHolder, sizeHolder).copy();

		float scale = scaleHolder[0];
		sizeHolder[0].copyTo(viewSize);

		// The camera sits at distance scale on the z axis, looks at the origin and has y as up.
		Vector3 eye = new Vector3(0f, 0f, scale);
		Vector3 target = new Vector3(0f, 0f, 0f);
		Vector3 up = new Vector3(0f, 1f, 0f);

		Matrix4 lookAtTransform = Matrix4.createLookAt(eye.copy(),
				target.copy(), up.copy()).copy();

		Vector3 lightVector = getLightVector(axis, hasFill, hasOutline, width).copy();
		// Since drawLineEnds passes only one format per call, a call from there normally takes one
		// of these two branches.
		if (hasFill) {
			renderFillGeometry(render, clipTransform.copy(), worldTransform.copy(),
					lookAtTransform.copy(), viewTransform.copy(), lightVector.copy(), centre.copy(),
					viewSize.copy());
		}
		if (hasOutline) {
			appendArrowGeometry(render, clipTransform.copy(), worldTransform.copy(),
					lookAtTransform.copy(), viewTransform.copy(), centre.copy(),
					viewSize.copy(), outline);
		}
	}

	private void appendArrowGeometry(SheetRegion render, Matrix4 clipTransform,
			Matrix4 worldTransform, Matrix4 transform_2,
			Matrix4 transform_3, Vector2 vector,
			Point2F s, LineFormat fillFormatOrColor) {
		// The projection combines clip × (world × look-at) × view, multiplied in that order.
		Matrix4 combined = Matrix4.multiply(Matrix4.multiply(clipTransform,
				Matrix4.multiply(worldTransform,

						transform_2)),
				transform_3).copy();

		// The image's pixel size is the view size times the renderer's scale and pixel ratio.
		float scale = getRenderer().getScale() * getRenderer().getPixelRatio();

		int width = TypeHelper.convertToInt(s.getX() * scale, 13);
		int height = TypeHelper.convertToInt(s.getY() * scale, 13);

		Brush brush = null;

		// The brush comes from the outline's pen; with no brush the method returns before creating
		// any image.
		if ((fillFormatOrColor != null) && fillFormatOrColor.isVisible()) {
			brush = fillFormatOrColor.getPen().getBrush();
		}

		if (brush == null) {
			return;
		}

		IntPoint size = new IntPoint(width, height);

		try {
			RenderContext context = RenderContext
					.fromImage(size);

			try {
				context.setSmoothingMode(4);

				// An ARGB value of 0 clears the image to fully transparent.
				context.clear(Rgb.fromArgb(0).toArgb());

				Iterator meshIterator = render.getBounds().createIterator();

				try {
					while (meshIterator.hasNext()) {
						Mesh2 mesh = (Mesh2) meshIterator.next();
						Iterator faceIterator = mesh.createIterator();

						try {
							while (faceIterator.hasNext()) {
								MeshData.Triangle face = (MeshData.Triangle) faceIterator
										.next();
								Vector4 v0 = combined
										.transform(face.vertexA.position.copy()).copy();
								Vector4 v1 = combined
										.transform(face.vertexB.position.copy()).copy();
								Vector4 v2 = combined
										.transform(face.vertexC.position.copy()).copy();

								// Triangles with a vertex behind the viewer are not drawn.
								if ((v0.getZ() < 0.0F) || (v1.getZ() < 0.0F) ||
										(v2.getZ() < 0.0F)) {
									continue;
								}

								// A perspective divide by w is applied, and the result is mapped
								// to pixel coordinates of the offscreen image.
								Point2F a = GeometryUtils.toScreen(Vector4
										.divide(v0,
												v0.getW())
										.copy(),
										width, height).copy();

								Point2F b = GeometryUtils.toScreen(Vector4
										.divide(v1,
												v1.getW())
										.copy(),
										width, height).copy();

								Point2F c = GeometryUtils.toScreen(Vector4
										.divide(v2,
												v2.getW())
										.copy(),
										width, height).copy();

								// Each triangle is filled as a closed three-edge path, and the
								// path is disposed after every triangle.
								GraphicsPath path = new GraphicsPath();

								try {
									path.addLine(a.getX(), a.getY(),
											b.getX(), b.getY());
									path.addLine(b.getX(), b.getY(),
											c.getX(), c.getY());
									path.addLine(c.getX(), c.getY(),
											a.getX(), a.getY());
									context.fillPath(brush, path);
								} finally {
									if (path != null) {
										path.dispose();
									}
								}
							}
						} finally {
							// Each face iterator is disposed after its mesh, and the mesh iterator
							// after the loop, but only when they implement Disposable.
							if (TypeHelper.isAssignable(faceIterator, Disposable.class)) {
								((Disposable) faceIterator).dispose();
							}
						}
					}
				} finally {
					if (TypeHelper.isAssignable(meshIterator, Disposable.class)) {
						((Disposable) meshIterator).dispose();
					}
				}

				// The finished image is drawn at the given centre with size s at the same scale
				// used to size it.
				getRenderer().drawImage(size, vector.copy(), s.copy(), scale);
			} finally {
				// The render context is disposed before the image size object, in the reverse
				// order of their creation.
				if (context != null) {
					context.dispose();
				}
			}
		} finally {
			if (size != null) {
				size.dispose();
			}
		}
	}
}
