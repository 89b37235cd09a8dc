/*
 * Renders shapes as 3D surfaces into offscreen bitmaps and draws those bitmaps onto a PlotArea.
 * The first renderShape builds a model/view/projection transform from a float parameter array,
 * rasterizes each region's meshes onto a Canvas, copies its pixels into a bitmap, and draws it
 * under a rotation transform. The second renderShape takes the same transform path but strokes
 * triangle edges of flagged meshes directly. Helper methods build grid meshes, choose an
 * orthographic or perspective projection, size margins and rasterize path fills and strokes. The
 * scale field and the grouped flag are shared state that every rendering path reads for pixel
 * sizing and for choosing rotation pivots.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.drawing.Fill;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.c.a.s.internal.drawing.IntSize;
import com.belvovio.parser.internal.drawing.pen.Pen;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.c.a.s.internal.drawing.RenderedImage;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.c.a.s.internal.drawing.ScalableFill;
import com.belvovio.parser.internal.c.a.s.internal.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.c.a.s.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.c.a.s.internal.filters.BitmapFilter;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Camera;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Canvas;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.GeometryUtils;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Mesh2;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.MeshRenderer;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.MeshSet;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.ModelTransform;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Size2;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Transform3;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Triangle;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Vector2;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Vector3;
import com.belvovio.parser.internal.c.a.s.internal.geometry2.Vector4;
import com.belvovio.parser.internal.c.a.s.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.imaging.Bitmap;
import com.belvovio.parser.internal.c.a.s.internal.memory.ArrayCopy;
import com.belvovio.parser.internal.c.a.s.internal.transforms.AffineTransform;
import com.belvovio.parser.internal.c.a.s.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;

import java.util.Iterator;

/**
 * Subclasses choose the mesh renderer by overriding createStyle and may replace createCanvas or
 * drawCanvas; the final methods keep a fixed pipeline order of transform, canvas, rasterize, draw.
 */
abstract class ShapeRenderer3 {

	/**
	 * When true, rotation pivots and angles come from the parent shape or the supplied
	 * ShapeTransform2 rather than from the shape alone.
	 */
	private boolean grouped;

	/**
	 * Multiplied by the first element of the plot context's matrix to turn model units into bitmap
	 * pixels.
	 */
	protected float scale;

	protected float unitSize;

	protected ShapeRenderer3(float scale, float unitSize) {
		this.scale = scale;
		this.unitSize = unitSize;

		// Sets the flag explicitly so a new renderer starts ungrouped; callers switch it with
		// setGrouped before rendering.
		setGrouped(false);
	}

	protected final void renderShape(PlotArea plot, GeometryShape shape, GenericList<SheetRegion> style,
			Transform3 cameraPosTransform, Vector2 cameraPosVec, Vector3 rotationVector, int renderMode,
			float[] parameters, Camera camera) {
		Size2 boundingBox = new Size2();
		Size2[] boundingBoxRef = new Size2[]{boundingBox};
		// The one-element array acts as an out-parameter: computeTransform fills it with the
		// projection's bounding box, and the next line copies it back into the local boundingBox.
		ModelTransform zTranslateModelTransform = buildModelTransform(plot, parameters, rotationVector.copy(),
				cameraPosTransform.copy(), boundingBoxRef);
		boundingBoxRef[0].copyTo(boundingBox);
		// The camera's up vector is rotated by the camera position transform so the view stays
		// aligned with the shape's world transform before any vertices are mapped.
		camera.setUp(cameraPosTransform.transformVector(camera.getUp().copy()).toVector3().copy());
		Size2 viewport = new Size2(boundingBox.getWidth(), boundingBox.getHeight());

		// Construct shadow layer (apply rotation only)
		AffineTransform shadowTransform = createShadowTransform(shape, cameraPosVec.copy(), viewport.copy());

		// Create a canvas
		Canvas canvas = createCanvas(plot, Size2.toVector2(viewport).copy(), renderMode);

		// Rasterize mesh
		Triangle front = null;
		Triangle back = null;

		Iterator<SheetRegion> iterator = style.iterator();
		try {
			while (iterator.hasNext()) {
				SheetRegion face = iterator.next();

				// front and back are threaded through the loop, so VertexMapper.map receives the
				// triangles produced for the previous region and may replace them before the
				// canvas draws this region's meshes.
				Triangle[] frontRef = new Triangle[]{front};
				Triangle[] backRef = new Triangle[]{back};
				VertexMapper.map(face, zTranslateModelTransform, camera, frontRef, backRef);
				front = frontRef[0];
				back = backRef[0];
				canvas.drawMesh(face.getBounds(), front, back);
			}
		} finally {
			// The iterator is disposed only if it implements Disposable, whether the loop ends
			// normally or throws.
			if (TypeHelper.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		// Render to bitmap and draw it
		drawCanvas(plot, canvas, shadowTransform, cameraPosVec.copy(), viewport.copy());
	}

	/**
	 * Returns no renderer in this class; the canvas then has a null renderer unless a subclass
	 * overrides this method.
	 */
	protected MeshRenderer createStyle() {
		return null;
	}

	/**
	 * The pixel size comes from measureSize, so it follows both this.scale and the context's
	 * horizontal scale; compositing is enabled for render modes 2 through 6.
	 */
	protected Canvas createCanvas(PlotArea plot, Vector2 viewport, int renderMode) {
		IntSize size = measureSize(viewport.copy(), plot).copy();
		Canvas canvas = new Canvas(size.getHeight(), size.getWidth(), isCompositeMode(renderMode));
		canvas.setFlags(0L);
		canvas.setRenderer(createStyle());
		return canvas;
	}

	protected void drawCanvas(PlotArea plot, Canvas canvas, AffineTransform shadowTransform, Vector2 cameraPosVec,
			Size2 viewport) {
		drawBitmap(plot, renderToBitmap(canvas), shadowTransform, cameraPosVec.copy(), viewport.copy());
	}

	/**
	 * Allocates a bitmap matching the canvas size, copies the canvas pixel buffer into it for
	 * stride times height entries, then attaches the filled buffer and returns the same IntPoint
	 * as the image.
	 */
	protected final RenderedImage renderToBitmap(Canvas canvas) {
		IntPoint bitmap = new IntPoint(canvas.getSize().getWidth(), canvas.getSize().getHeight());
		Bitmap tempBitmap = bitmap.render(
				new ImageSource(0, 0, bitmap.getWidth(), bitmap.getHeight()), 2, 2498570);
		// The copy length is the row stride times the row count rather than width times height, so
		// any padding at the end of each row is included.
		int pxSize = MathUtil.toStride(tempBitmap.getLength()) * bitmap.getHeight();
		ArrayCopy.copy(canvas.getPixels(), 0, tempBitmap.getPixels(), pxSize);
		bitmap.attach(tempBitmap);
		return bitmap;
	}

	/**
	 * The plot transform is applied only for the duration of this draw and reset afterwards, so
	 * later drawing on the plot is not rotated.
	 */
	protected final void drawBitmap(PlotArea plot, RenderedImage bitmap, AffineTransform shadowTransform,
			Vector2 cameraPosVec, Size2 viewport) {
		if (shadowTransform != null) {
			plot.applyTransform(shadowTransform);
		}

		// The image is centred on the camera position: its top-left corner is that point minus
		// half the viewport on each axis.
		plot.drawImage(bitmap, TypeHelper.castToInt((Float) cameraPosVec.getX(), 13) - viewport.getWidth() / 2F,
				TypeHelper.castToInt((Float) (cameraPosVec.getY() - viewport.getHeight() / 2F), 13),
				viewport.getWidth(), viewport.getHeight());

		if (shadowTransform != null) {
			plot.resetTransform();
		}
	}

	/**
	 * Render modes 2, 3, 4, 5 and 6 return true; every other value, including negatives, returns
	 * false.
	 */
	static boolean isCompositeMode(int renderMode) {
		switch (renderMode) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
				return true;

			default:
				return false;
		}
	}

	/**
	 * Example: with scale 2, a context matrix whose first element is 1.5, and a 100 by 40
	 * viewport, the factor is 3 and the size is 300 by 120. Without a context the factor is
	 * this.scale alone.
	 */
	protected final IntSize measureSize(Vector2 viewport, PlotArea plot) {
		float ratio = plot.getContext() != null ? plot.getContext().getMatrix().getElements()[0] : 1F;
		float scale = this.scale * ratio;
		int width = TypeHelper.round(viewport.getX() * scale, 13);
		int height = TypeHelper.round(viewport.getY() * scale, 13);
		IntSize size = new IntSize(width, height);
		return size;
	}

	/**
	 * Pivot and angle depend on the case. Grouped shapes turn by the parent's rotation, shapes
	 * with type 89 by their own rotation, and in both cases the pivot comes from the camera
	 * position. Any other shape turns about its own centre; a 100 by 50 shape at (10, 20) pivots
	 * at (60, 45).
	 */
	private AffineTransform createShadowTransform(GeometryShape shape, Vector2 cameraPosVec, Size2 viewport) {
		AffineTransform shadowTransform = new AffineTransform();

		if (isGrouped()) {
			// The x pivot truncates the image's left edge the same way drawBitmap does, then adds
			// half the width back. In the y expression the half heights cancel, leaving the camera
			// y.
			PointF point = new PointF(TypeHelper.castToInt((Float) (cameraPosVec.getX() - viewport.getWidth() / 2F), 13)
					+ viewport.getWidth() / 2F, TypeHelper.castToInt((Float) (cameraPosVec.getY() - viewport.getHeight() / 2F + viewport.getHeight() / 2F), 13));
			shadowTransform.rotateAbout(shape.getParent().getRotation(), point);
		} else {
			if (isCallout(shape)) {
				PointF point = new PointF(TypeHelper.castToInt((Float) (cameraPosVec.getX() - viewport.getWidth() / 2F), 13)
						+ viewport.getWidth() / 2F, TypeHelper.castToInt((Float) (cameraPosVec.getY() - viewport.getHeight() / 2F + viewport.getHeight() / 2F), 13));
				shadowTransform.rotateAbout(shape.getRotation(), point);
			} else {
				PointF point = new PointF(shape.getX() + shape.getWidth() / 2F, shape.getY() + shape.getHeight() / 2F);
				shadowTransform.rotateAbout(shape.getRotation(), point);
			}
		}

		return shadowTransform;
	}

	/**
	 * The caller's rotation vector is passed to computeTransform as directionalLight, where the
	 * orthographic branch uses it to size the bounding box. The height computed there places the
	 * lookAt eye on the z axis.
	 */
	private ModelTransform buildModelTransform(PlotArea plot, float[] cg, Vector3 directionalLight,
			Transform3 cameraPosTransform, Size2[] boundingBoxRef) {
		float height = 0F;
		ModelTransform modelTransform = new ModelTransform();
		Transform3 rotationTransform = createSkewTransform(cg).copy();
		float[] heightRef = new float[]{height};
		// heightRef receives the camera distance chosen by computeTransform; it must be read back
		// before building the view matrix below.
		Transform3 projectionTransform = computeTransform(cg, rotationTransform.copy(), directionalLight.copy(), new Size2(plot.getWidth(), plot.getHeight()), heightRef, boundingBoxRef).copy();
		height = heightRef[0];

		Transform3 viewMatrix = Transform3
				.lookAt(new Vector3(0, 0, height), new Vector3(0F), new Vector3(0, 1, 0)).copy();
		modelTransform.setWorld(cameraPosTransform.copy());
		// The view combines the skew from parameters indices 4 and 5 with a look-at from (0, 0,
		// height) toward the origin, with +y as up.
		modelTransform.setView(Transform3.multiply(rotationTransform, viewMatrix).copy());
		modelTransform.setProjection(projectionTransform.copy());
		modelTransform.setMode(1);
		return modelTransform;
	}

	/**
	 * Wireframe variant: it uses the same skew, look-at and projection as buildModelTransform, but
	 * folds them and the camera transform into one matrix. It then strokes triangle edges into its
	 * own bitmap instead of using a Canvas.
	 */
	protected final void renderShape(PlotArea plot, GeometryShape shape, GenericList<SheetRegion> style,
			Transform3 cameraPosTransform, Vector2 cameraPosVec, Vector3 rotationVector, float[] parameters) {
		float height = 0F;
		Size2 size = new Size2();
		Transform3 boxRotation = createSkewTransform(parameters).copy();
		float[] heightRef = new float[]{height};
		Size2[] boundingBoxRef = new Size2[]{size};
		Transform3 projection = computeTransform(parameters, boxRotation.copy(), rotationVector.copy(),
				new Size2(plot.getWidth(), plot.getHeight()), heightRef, boundingBoxRef).copy();
		height = heightRef[0];
		boundingBoxRef[0].copyTo(size);

		// Build final transformation matrix
		Transform3 transform = Transform3.multiply(
				Transform3.multiply(cameraPosTransform,
						Transform3.multiply(boxRotation, Transform3.lookAt(new Vector3(0, 0, height),
								new Vector3(0F), new Vector3(0, 1, 0)).copy())),
				projection).copy();

		// Outline pen: black by default, the shape's own visible line otherwise
		Pen shadowPen = new Pen(Rgb.black().toFill(), 1.0F);
		LineStyle lineStyle = LineStyleHelper.getLineStyle(shape);
		// The shape's line replaces the default pen only when it exists, has nonzero width and a
		// visible colour; its colour is cast to Rgb, so other colour types would fail here.
		if (lineStyle != null && lineStyle.getWidth() != 0.0F && lineStyle.getColorFormat().isVisible()) {
			shadowPen = new Pen(((Rgb) lineStyle.getColorFormat().getColor()).toFill(), lineStyle.getWidth());
		}
		// Uses the same sizing rule as measureSize, but applies it to the projection's bounding
		// box instead of a viewport.
		float ratio = plot.getContext() != null ? plot.getContext().getMatrix().getElements()[0] : 1F;
		float scale = this.scale * ratio;
		int width = TypeHelper.round(size.getWidth() * scale, 13);
		int height2 = TypeHelper.round(size.getHeight() * scale, 13);
		IntPoint bitmap = new IntPoint(width, height2);
		RenderContext context = RenderContext.create(bitmap);
		context.clear(Rgb.ofGray(0).toFill());

		// Draw the edges of the flagged meshes' faces
		Iterator<SheetRegion> iterator = style.iterator();
		try {
			while (iterator.hasNext()) {
				Iterator meshIterator = iterator.next().getBounds().iterator();
				try {
					while (meshIterator.hasNext()) {
						Mesh2 mesh = (Mesh2) meshIterator.next();
						// Meshes without flag bit 4 are skipped entirely, so only flagged meshes
						// contribute edges.
						if ((mesh.getFlags() & 4) == 0) {
							continue;
						}
						Iterator faceIterator = mesh.iterator();
						try {
							while (faceIterator.hasNext()) {
								Triangle.Face face = (Triangle.Face) faceIterator.next();
								Vector4 corner1 = transform.transformPoint(face.vertex1.position.copy()).copy();
								Vector4 corner2 = transform.transformPoint(face.vertex2.position.copy()).copy();
								Vector4 corner3 = transform.transformPoint(face.vertex3.position.copy()).copy();
								// A face is drawn only when all three transformed corners have z
								// of at least zero; a face with any corner at negative z is
								// dropped whole rather than clipped.
								if (!(corner1.getZ() < 0.0F) && !(corner2.getZ() < 0.0F) && !(corner3.getZ() < 0.0F)) {
									// Each corner is divided by its w to get normalized device
									// coordinates before GeometryUtils maps it to pixel
									// coordinates within width by height2.
									Size2 point1 = GeometryUtils.toViewport(Vector4.divide(corner1,
											corner1.getW()).copy(), width, height2).copy();
									Size2 point2 = GeometryUtils.toViewport(Vector4.divide(corner2,
											corner2.getW()).copy(), width, height2).copy();
									Size2 point3 = GeometryUtils.toViewport(Vector4.divide(corner3,
											corner3.getW()).copy(), width, height2).copy();
									GraphicsPath path = new GraphicsPath();
									try {
										// Two segments are stroked per face, both starting at the
										// first corner, one to the second corner and one to the
										// third.
										path.addLine(point1.getWidth(), point1.getHeight(), point2.getWidth(), point2.getHeight());
										path.addLine(point1.getWidth(), point1.getHeight(), point3.getWidth(), point3.getHeight());
										context.strokePath(shadowPen, path);
									} finally {
										if (path != null) {
											path.dispose();
										}
									}
								}
							}
						} finally {
							if (TypeHelper.isInstance(faceIterator, Disposable.class)) {
								((Disposable) faceIterator).dispose();
							}
						}
					}
				} finally {
					if (TypeHelper.isInstance(meshIterator, Disposable.class)) {
						((Disposable) meshIterator).dispose();
					}
				}
			}
		} finally {
			if (TypeHelper.isInstance(iterator, Disposable.class)) {
				((Disposable) iterator).dispose();
			}
		}

		// Same pivot rules as createShadowTransform, minus the type-89 case; here the projection's
		// bounding box size stands in for the viewport.
		AffineTransform shadowTransform = new AffineTransform();
		if (isGrouped()) {
			PointF point = new PointF(TypeHelper.castToInt((Float) (cameraPosVec.getX() - size.getWidth() / 2F), 13)
					+ size.getWidth() / 2F, TypeHelper.castToInt((Float) (cameraPosVec.getY() - size.getHeight() / 2F + size.getHeight() / 2F), 13));
			shadowTransform.rotateAbout(shape.getParent().getRotation(), point);
		} else {
			PointF point = new PointF(shape.getX() + shape.getWidth() / 2F, shape.getY() + shape.getHeight() / 2F);
			shadowTransform.rotateAbout(shape.getRotation(), point);
		}
		plot.applyTransform(shadowTransform);
		plot.drawImage(bitmap, TypeHelper.castToInt((Float) (cameraPosVec.getX() - size.getWidth() / 2F), 13),
				TypeHelper.castToInt((Float) (cameraPosVec.getY() - size.getHeight() / 2F), 13),
				size.getWidth(), size.getHeight());
		plot.resetTransform();
		// The context and bitmap are disposed only after drawImage has consumed the bitmap.
		context.dispose();
		bitmap.dispose();
	}

	protected final boolean isCallout(GeometryShape shape) {
		return shape.getShapeType() == 89;
	}

	/**
	 * The padded viewport rectangle is returned to the caller through viewportRef[0]; the method
	 * result is the bitmap the shape's drawing commands were rendered into.
	 */
	protected final IntPoint renderShapeBitmap(PlotArea plot, Legend legend, GeometryShape shape,
			ShapePart[] drawingCommands, ShapeTransform2 transform, float sw, byte renderingMode,
			RectangleF[] viewportRef) {
		// Determine viewport
		float x = shape.getX();
		float y = shape.getY();
		AffineTransform shadowTransform = new AffineTransform();

		// For grouped shapes the position comes from the ShapeTransform2, and the rotation is
		// relative to the parent, about the transform's pivot.
		if (isGrouped()) {
			x = transform.getX();
			y = transform.getY();

			shadowTransform.rotateAbout(shape.getRotation() - shape.getParent().getRotation(),
					new PointF(transform.getPivotX(), transform.getPivotY()));
		}

		// The stroke padding is capped at the larger side. Example: a 100 by 50 shape at (10, 20)
		// with sw 4 gets the viewport (6, 16, 108, 58).
		float borderOffset = MathUtil.min(sw, MathUtil.max(shape.getWidth(), shape.getHeight()));
		viewportRef[0] = new RectangleF(x - borderOffset, y - borderOffset, shape.getWidth() + borderOffset * 2,
				shape.getHeight() + borderOffset * 2
		);

		// Create the shadow layer
		RenderContext context = plot.getContext();
		float renderingDownSamplingFactorX = context != null ? context.getMatrix().getElements()[0] : 1.0F;
		float renderingDownSamplingFactorY = context != null ? context.getMatrix().getElements()[3] : 1.0F;
		// Horizontal and vertical scales come from matrix elements 0 and 3 separately; 0.5 is
		// added before rounding, and with no context both factors are 1.
		int targetWidth = TypeHelper.round(viewportRef[0].getWidth() * renderingDownSamplingFactorX + 0.5F, 13);
		int targetHeight = TypeHelper.round(viewportRef[0].getHeight() * renderingDownSamplingFactorY + 0.5F, 13);
		IntPoint bitmap = new IntPoint(targetWidth, targetHeight, 2498570);
		bitmap.setDpi(96.0F, 96.0F);
		// This context only clears the new bitmap to white and is disposed before the RenderTarget
		// draws into the same bitmap.
		RenderContext context2 = RenderContext.create(bitmap);
		try {
			context2.clear(Rgb.white().toFill());
		} finally {
			if (context2 != null) {
				context2.dispose();
			}
		}

		// Create render target and execute drawing commands
		RenderTarget target = new RenderTarget(bitmap, viewportRef[0].getWidth(), viewportRef[0].getHeight());
		try {
			// The translation moves the viewport's top-left corner to the bitmap origin; the
			// grouped rotation is then concatenated onto it.
			AffineTransform prevTransform = new AffineTransform(1, 0, 0, 1, -viewportRef[0].getX(),
					-viewportRef[0].getY());
			prevTransform.concat(shadowTransform, 0);
			target.setTransform(prevTransform);
			shape.getShapeProperties().render(target, legend, drawingCommands, transform,
					shape.getProperties().getCurrentValues(), renderingMode);
		} finally {
			if (target != null) {
				target.dispose();
			}
		}

		return bitmap;
	}

	/**
	 * Convenience overload that builds the grid with no custom transform applied to its points.
	 */
	protected final MeshSet createMesh(Vector2 viewport, float rear, RectangleF rect, boolean addRearFace,
			float maxGridCellSize) {
		return createMesh(viewport, rear, rect, addRearFace, maxGridCellSize, null);
	}

	protected final MeshSet createMesh(Vector2 viewport, float rear, RectangleF rect, boolean addRearFace,
			float maxGridCellSize, AffineTransform customTransform) {
		Vector3 frontNormal = new Vector3(0.0F, 0.0F, 1.0F);
		Vector3 backNormal = new Vector3(0.0F, 0.0F, -1.0F);

		// Coordinates are taken relative to the viewport point, with y flipped so it grows upward.
		// Example: viewport (50, 40) and rect (10, 10, 20, 20) give left -40, top 30, right -20,
		// bottom 10.
		float left = rect.getX() - viewport.getX();
		float top = viewport.getY() - rect.getY(); // Invert y coordinate
		float right = left + rect.getWidth();
		float bottom = top - rect.getHeight(); // Invert y
		// coordinate

		int numSegmentsX = MathUtil.maxInt(1, TypeHelper.round(rect.getWidth() / maxGridCellSize + 0.5F, 13));
		int numSegmentsY = MathUtil.maxInt(1, TypeHelper.round(rect.getHeight() / maxGridCellSize + 0.5F, 13));
		int numNodesX = numSegmentsX + 1;
		int numNodesY = numSegmentsY + 1;
		Vector3[] vertices = ArrayWrapper
				.<Vector3>unwrap(ArrayWrapper.newArrayInstance(TypeHelper.elementType(Vector3.class), (numNodesX) * (numNodesY)));
		Vector3[] normals1 = ArrayWrapper
				.<Vector3>unwrap(ArrayWrapper.newArrayInstance(TypeHelper.elementType(Vector3.class), (numNodesX) * (numNodesY)));
		Vector3[] normals2 = ArrayWrapper
				.<Vector3>unwrap(ArrayWrapper.newArrayInstance(TypeHelper.elementType(Vector3.class), (numNodesX) * (numNodesY)));
		Vector2[] uv = ArrayWrapper
				.<Vector2>unwrap(ArrayWrapper.newArrayInstance(TypeHelper.elementType(Vector2.class), (numNodesX) * (numNodesY)));
		// Each grid cell becomes two triangles of three indices. Example: 2 by 2 segments give 3
		// by 3 = 9 vertices and 24 indices.
		int numIndices = numSegmentsX * numSegmentsY * 6;
		int index = 0;
		PointF nodeCoord = new PointF();
		for (int y = 0; y < numNodesY; y++) {
			// ty and tx run from 0 to 1 across the grid. Besides placing the node, they are stored
			// as its texture coordinates.
			float ty = (float) y / (numNodesY - 1);
			nodeCoord.setY(top + (bottom - top) * ty);
			for (int x = 0; x < numNodesX; x++) {
				float tx = (float) x / (numNodesX - 1);
				nodeCoord.setX(left + (right - left) * tx);

				// Apply the custom transform to the grid point
				if (customTransform != null) {
					PointF tempPt = customTransform.transform(nodeCoord.copy()).copy();
					vertices[index] = new Vector3(tempPt.getX(), tempPt.getY(), rear);
				} else {
					vertices[index] = new Vector3(nodeCoord.getX(), nodeCoord.getY(), rear);
				}

				uv[index] = new Vector2(tx, ty);
				frontNormal.accumulate(normals1[index]);
				backNormal.accumulate(normals2[index]);
				index++;
			}
		}

		MeshSet meshSet = new MeshSet();

		// Create front-facing mesh
		int t = 0;
		int[] indices = new int[numIndices];
		for (int y = 0; y < numSegmentsY; y++) {
			for (int x = 0; x < numSegmentsX; x++) {
				// Example with numNodesX 3 and cell (x 1, y 0): i is 1, giving the triangles 1, 4,
				// 5 and 5, 2, 1.
				int i = x + y * numNodesX;
				indices[t + 0] = i; // Top-left.
				indices[t + 1] = i + numNodesX; // Bottom-left.
				indices[t + 2] = i + numNodesX + 1; // Bottom-right.
				indices[t + 3] = i + numNodesX + 1; // Bottom-right.
				indices[t + 4] = i + 1; // Top-right.
				indices[t + 5] = i; // Top-left.
				t += 6;
			}
		}
		Mesh2 front = new Mesh2(2);
		front.setVertices(vertices);
		front.setNormals(normals1);
		front.setUvs(uv);
		front.setTriangles(indices);
		meshSet.add(front);

		// The rear mesh shares the vertex and uv arrays with the front mesh and has its own
		// normals array.
		if (addRearFace) {
			// Create back-facing mesh
			int[] indices2 = new int[numIndices];
			// Reversing each group of six indices flips the winding of both triangles; for
			// example, front 1, 4, 5, 5, 2, 1 becomes back 1, 2, 5, 5, 4, 1.
			for (int i = 0; i < numIndices; i += 6) {
				indices2[i + 5] = indices[i + 0];
				indices2[i + 4] = indices[i + 1];
				indices2[i + 3] = indices[i + 2];
				indices2[i + 2] = indices[i + 3];
				indices2[i + 1] = indices[i + 4];
				indices2[i + 0] = indices[i + 5];
			}
			Mesh2 back = new Mesh2(2);
			back.setVertices(vertices);
			back.setNormals(normals2);
			back.setUvs(uv);
			back.setTriangles(indices2);
			meshSet.add(back);
		}

		return meshSet;
	}

	/**
	 * A null path yields a zero margin even when the requested margin is larger. Otherwise the
	 * mode-based margin is raised to at least the given margin on each axis.
	 */
	protected static Vector2 computeMargin(GraphicsPath path, byte renderingMode, Vector2 margin) {
		Vector2 genMargin = new Vector2();
		if (path == null) {
			return genMargin;
		}

		RectangleF bounds = path.getPathInfo().getBounds();
		// Example: bounds 100 by 40 in mode 1 give 0.4 * 40 + 0.1 * 100 = 26 on both axes. With a
		// requested margin of (30, 20) the result is (30, 26); modes outside 1 to 5 start from
		// zero.
		if (renderingMode == 3 || renderingMode == 4) {
			genMargin.setX(MathUtil.min(bounds.getWidth(), bounds.getHeight()) * 0.25f);
			genMargin.setY(MathUtil.min(bounds.getWidth(), bounds.getHeight()) * 0.25f);
		} else if (renderingMode == 5) {
			genMargin.setX(bounds.getHeight() * 0.5f);
			genMargin.setY(bounds.getHeight() * 0.5f);
		} else if (renderingMode == 1 || renderingMode == 2) {
			genMargin.setX(bounds.getHeight() * 0.4f + bounds.getWidth() * 0.1f);
			genMargin.setY(bounds.getHeight() * 0.4f + bounds.getWidth() * 0.1f);
		}

		genMargin.setX(MathUtil.max(genMargin.getX(), margin.getX()));
		genMargin.setY(MathUtil.max(genMargin.getY(), margin.getY()));
		return genMargin;
	}

	/**
	 * cg[4] is a direction angle and cg[5] a magnitude. Their cosine and sine components go into
	 * the first two entries of the third row, so z feeds into x and y. With an angle of 0 and
	 * magnitude 0.5, the result is tyx 0.5 and tyy 0.
	 */
	protected static Transform3 createSkewTransform(float[] cg) {
		float skewHorz = cg[4];
		float skewVert = cg[5];
		double radians = GeometryUtils.degreesToRadians(skewHorz);
		float tyx = (float) MathUtil.cos(radians) * skewVert;
		float tyy = (float) MathUtil.sin(radians) * skewVert;
		return new Transform3(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, tyx, tyy, 1f, 0f, 0f, 0f, 0f, 1f);
	}

	/**
	 * cg[0] drives the z rotation, the negated cg[1] the y rotation, and cg[2] the x rotation.
	 * They are multiplied as Y times Z, then times X.
	 */
	static Transform3 createRotationTransform(float[] cg) {
		Transform3 rotZ = Transform3.rotationZ(GeometryUtils.toRadians(cg[0])).copy();
		Transform3 rotY = Transform3.rotationY(GeometryUtils.toRadians(-cg[1])).copy();
		Transform3 rotX = Transform3.rotationX(GeometryUtils.toRadians(cg[2])).copy();

		// Concatenate rotation matrices
		return Transform3.multiply(Transform3.multiply(rotY, rotZ), rotX);
	}

	protected static Transform3 computeTransform(float[] cg, Transform3 rotation, Vector3 directionalLight, Size2 viewport,
			float[] heightRef, Size2[] boundingBoxRef) {
		Transform3 projection;
		Size2 boundingBox = boundingBoxRef[0] = new Size2();
		// Float.MIN_VALUE is the smallest positive float, so a cg[3] of zero or below selects the
		// orthographic branch.
		final boolean NO_PERSPECTIVE = cg[3] < Float.MIN_VALUE;
		if (NO_PERSPECTIVE) {
			final float EXPAND = 1;
			// Example: with light (10, 4, 6), |angleX| 0.5 and |angleY| 0.25, the box is (10 + 2 +
			// 1) * 2 = 26 wide and (6 + 1 + 1) * 2 = 16 high.
			boundingBox.setWidth(TypeHelper.round((directionalLight.getX() + directionalLight.getY() * MathUtil.abs(rotation.getAngleX())
							+ EXPAND) * 2F, 13));
			boundingBox.setHeight(TypeHelper.round((directionalLight.getZ() + directionalLight.getY() * MathUtil.abs(rotation.getAngleY())
					+ EXPAND) * 2F, 13));
			// In orthographic mode the eye sits at twice the viewport height, and the far plane at
			// twice that distance.
			heightRef[0] = viewport.getHeight() * 2F;
			float near = EXPAND;
			float far = heightRef[0] * 2F;
			projection = Transform3.ortho(boundingBox.getWidth(), boundingBox.getHeight(), near, far);
		} else {
			final float SIZE_SCALE = 1.6666666F;
			// Example: a 300 by 120 viewport gives a 500 by 200 box. The eye height is then 100
			// divided by the tangent of half the angle cg[3], so the box height exactly fills the
			// vertical field of view.
			boundingBox.setWidth(TypeHelper.round(viewport.getWidth() * SIZE_SCALE, 13));
			boundingBox.setHeight(TypeHelper.round(viewport.getHeight() * SIZE_SCALE, 13));
			float FOV = GeometryUtils.toRadians(cg[3] / 2F);
			heightRef[0] = boundingBox.getHeight() * 0.5F / (float) MathUtil.tan(FOV);
			float near = 1F;
			float far = heightRef[0] * 2F;
			projection = Transform3.perspective(GeometryUtils.toRadians(cg[3]),
					(float) (boundingBox.getWidth()) / boundingBox.getHeight(), near, far);
		}
		return projection;
	}

	/**
	 * A null style gives 1 for the start and 0 for the end. Style type 2 with end type 13 gives 6
	 * for both ends. Otherwise end type 0 maps to 4 or 2, end type 13 to 5 or 3, and anything else
	 * to 1 or 0.
	 */
	static int getLineEndType(LineStyle style, boolean start) {
		int lineEndType;
		if (style == null) {
			lineEndType = start ? 1 : 0;
		} else if (style.getStyleType() == 2 && style.getEndType() == 13) {
			lineEndType = start ? 6 : 6;
		} else {
			switch (style.getEndType()) {
				case 0:
					lineEndType = start ? 4 : 2;
					break;
				case 13:
					lineEndType = start ? 5 : 3;
					break;
				default:
					lineEndType = start ? 1 : 0;
					break;
			}
		}
		return lineEndType;
	}

	protected static IntPoint renderPathFill(PlotArea plot, GraphicsPath path, FillFormat fill) {
		return renderPath(plot, path, fill, null, null);
	}

	protected static IntPoint renderPathStroke(PlotArea plot, GraphicsPath path, FillFormat fill, LineFormat line) {
		return renderPath(plot, path, fill, line, null);
	}

	/**
	 * The path is cloned, transformed and flattened only to measure bounds. The original path is
	 * what gets filled and stroked, under the context transform built below.
	 */
	protected static IntPoint renderPath(PlotArea plot, GraphicsPath path, FillFormat fill, LineFormat line,
			Matrix transform) {
		// The visible line's weight pads the bitmap so a stroke centred on the outline is not cut
		// off at the edges.
		final float PAD = line != null && line.isVisible() ? (float) (line.getWeight()) : 0;

		// Determine bounds
		GraphicsPath temp = (GraphicsPath) path.deepClone();
		if (transform != null) {
			temp.transform(transform);
		}
		temp.flatten();
		RectangleF bounds = temp.getPathInfo().getBounds();
		RenderContext context = plot.getContext();
		float dpiScaleX = context != null ? context.getMatrix().getElements()[0] : 1.0F;
		float dpiScaleY = context != null ? context.getMatrix().getElements()[3] : 1.0F;
		// Example: bounds 40 by 20 with pad 2 and DPI scales 1.5 give round(63.5) and round(33.5)
		// pixels. Each dimension is then raised to at least 1, so an empty path still yields a
		// bitmap.
		int width = TypeHelper.round((bounds.getWidth() + PAD) * dpiScaleX + 0.5F, 13);
		int height = TypeHelper.round((bounds.getHeight() + PAD) * dpiScaleY + 0.5F, 13);
		width = MathUtil.maxInt(width, 1);
		height = MathUtil.maxInt(height, 1);

		// Render
		IntPoint bitmap = new IntPoint(width, height, 2498570);
		bitmap.setDpi(96.0F, 96.0F);

		RenderContext context2 = RenderContext.create(bitmap);
		try {
			// Apply DPI scale and translation transforms
			context2.setTransform(new Matrix(dpiScaleX, 0, 0, dpiScaleY, 0, 0));
			context2.translate(-bounds.getX() + PAD / 2, -bounds.getY() + PAD / 2);

			// Apply custom transform
			if (transform != null) {
				context2.concat(transform, 0);
			}

			Fill brushFill = FillHelper.create(fill);

			// Handle texture/pattern scaling with DPI
			if (TypeHelper.instanceOf(brushFill, ScalableFill.class)) {
				if (TypeHelper.instanceOf(fill, PatternFillBrush.class)) {
					PatternFillBrush brush2 = TypeHelper.castTo(fill, PatternFillBrush.class);
					// Pattern fills other than type -1 are scaled by the inverse DPI factors,
					// offsetting the context's DPI scale on the pattern.
					if (brush2.getPatternType() != -1) {
						((ScalableFill) brushFill).scale(1F / dpiScaleX, 1F / dpiScaleY);
					}
				}
			}

			context2.fillPath(brushFill, path);
			if (line != null && line.isVisible()) {
				context2.setLineJoin(4);
				Pen pen = null;
				// A RenderTarget plot supplies the line's own pen; other plots get a pen built
				// with 72 passed to createPen.
				if (TypeHelper.instanceOf(plot, RenderTarget.class)) {
					pen = line.getPen();
				} else {
					pen = line.createPen(72.0F);
				}
				context2.strokePath(pen, path);
			}
		} finally {
			if (context2 != null) {
				context2.dispose();
			}
		}

		// The filter runs after the drawing context has been disposed, on the finished bitmap.
		BitmapFilter.apply(bitmap, 4);
		return bitmap;
	}

	/**
	 * Builds a 1 by 1 bitmap whose only pixel, (0, 0), is set to the given colour.
	 */
	static IntPoint createBlankBitmap(Rgb color) {
		IntPoint bitmap = new IntPoint(1, 1, 2498570);
		bitmap.fill(0, 0, color.toFill());
		return bitmap;
	}

	public final boolean isGrouped() {
		return grouped;
	}

	public final void setGrouped(boolean grouped) {
		this.grouped = grouped;
	}

}
