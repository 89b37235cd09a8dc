/*
 * Renders a geometry shape and its text body in three ways: onto a plot area, into a new bitmap,
 * or only as paths with their styles and bounds. Each entry point loads the font stream and builds
 * a placement outline. It then makes the geometry, either a preset or a custom path, and wraps it
 * in a layout whose text body is filled from the style source. The style renderer writes into a
 * PathBuilder, whose glyphs and points the text body lays out into paths and bounds.
 * renderPartsOptionally then draws the effects of every path, followed by the fills. The static
 * converters turn the source's line, fill and gradient settings into the shape model, and each
 * instance owns one ShapeResource that is released once on dispose.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.internal.paths.GraphicsPath;
import com.belvovio.parser.internal.chart.render.internal.shapes.ArgbColor;
import com.belvovio.parser.internal.chart.render.internal.shapes.BaseProduct;
import com.belvovio.parser.internal.chart.render.internal.shapes.BulletText;
import com.belvovio.parser.internal.chart.render.internal.shapes.ColorStop;
import com.belvovio.parser.internal.chart.render.internal.shapes.DashType;
import com.belvovio.parser.internal.chart.render.internal.shapes.FillBase;
import com.belvovio.parser.internal.chart.render.internal.shapes.FontReference;
import com.belvovio.parser.internal.chart.render.internal.shapes.GradientFill;
import com.belvovio.parser.internal.chart.render.internal.shapes.Indent;
import com.belvovio.parser.internal.chart.render.internal.shapes.LineFormat;
import com.belvovio.parser.internal.chart.render.internal.shapes.LinearGradient;
import com.belvovio.parser.internal.chart.render.internal.shapes.NoDash;
import com.belvovio.parser.internal.chart.render.internal.shapes.NoFill;
import com.belvovio.parser.internal.chart.render.internal.shapes.ParagraphFormat;
import com.belvovio.parser.internal.chart.render.internal.shapes.PathGradient;
import com.belvovio.parser.internal.chart.render.internal.shapes.PointD;
import com.belvovio.parser.internal.chart.render.internal.shapes.PresetShape;
import com.belvovio.parser.internal.chart.render.internal.shapes.RenderState;
import com.belvovio.parser.internal.chart.render.internal.shapes.RunContainer;
import com.belvovio.parser.internal.chart.render.internal.shapes.RunFormat;
import com.belvovio.parser.internal.chart.render.internal.shapes.ShapeBase;
import com.belvovio.parser.internal.chart.render.internal.shapes.ShapeLayout;
import com.belvovio.parser.internal.chart.render.internal.shapes.ShapeOutline;
import com.belvovio.parser.internal.chart.render.internal.shapes.ShapeResource;
import com.belvovio.parser.internal.chart.render.internal.shapes.SizeF;
import com.belvovio.parser.internal.chart.render.internal.shapes.SolidFill;
import com.belvovio.parser.internal.chart.render.internal.shapes.TextBody;
import com.belvovio.parser.internal.chart.render.internal.shapes.TextParagraph;
import com.belvovio.parser.internal.chart.render.internal.shapes.Vector2;
import com.belvovio.parser.internal.wordart.shapes.WordArtShape;
import com.belvovio.parser.internal.chart.render.internal.transform.Matrix;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.MathUtil;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectTags;
import com.belvovio.parser.internal.chart.render.ms.System.SingleParser;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

import java.util.Iterator;

class ShapeRenderer2 implements Disposable {
	/**
	 * Set by releaseResources so that a second dispose call does nothing.
	 */
	private boolean disposed;
	/**
	 * Released by releaseResources; the render methods do not read it.
	 */
	private ShapeResource resource;

	public ShapeRenderer2(ShapeResource resource) {
		this.resource = resource;
	}

	/**
	 * Draws onto plotArea with startingMatrix as the base transform, rotated about the centre of
	 * the shape's box. The PathBuilder is closed inside the try and disposed in the finally, so it
	 * is disposed even when layout or drawing throws.
	 */
	public final void renderShape(PlotArea plotArea, Legend legend, GeometryShape geometryShape,
			StyleSource styleSource, Matrix startingMatrix) {
		Presentation.loadStream(((FontContext) geometryShape.getContext().getHeaders()).getStreamSource(), false);
		RenderState state = new RenderState();
		ShapeOutline placement = toPlacementOutline(geometryShape.getPlacement().getBox());
		ShapeBase shape = createGeometry(geometryShape, placement);
		ShapeLayout layout = new ShapeLayout(state, null, shape);
		fillTextBoxes(styleSource, layout.getTextBody());
		// The builder takes the plot area's pixel size and a resolution of one eighth of its dpi,
		// so a 96 dpi plot area gives 12.
		PathBuilder pathBuilder = new PathBuilder(plotArea.getPixelWidth(), plotArea.getPixelHeight(),
				plotArea.getDpiX() / 8.0F, plotArea.getDpiY() / 8.0F);
		try {
			Matrix transformMatrix = startingMatrix.copy();
			// The placement rotation is divided by 60000 and negated; closed geometry then turns
			// another 180. For example, a rotation of 5,400,000 gives -90, or 90 when the geometry
			// is closed.
			float angle = (float) -placement.getRotation() / 60000.0F;
			if (layout.getShape().getGeometry().isClosed()) {
				angle += 180.0F;
			}

			// The pivot is the centre of the placement box, divided back by 12700: an offset of
			// 127000 with a size of 254000 gives a centre coordinate of 20.
			transformMatrix.rotateAbout(angle,
					new PointF((float) (placement.getOffset().getX() + placement.getSize().getX() / 2.0)
							/ 12700.0F,
							(float) (placement.getOffset().getY() + placement.getSize().getY() / 2.0)
									/ 12700.0F),
					1);
			Matrix textMatrix = startingMatrix.copy();
			// The text matrix starts from the same base, with the rotated matrix's translation
			// taken off.
			textMatrix.translate(-transformMatrix.getTx(), -transformMatrix.getTy());
			pathBuilder.applyTransform(transformMatrix);
			plotArea.applyTransform(textMatrix);
			// renderPath must run before layoutText, because layoutText reads the glyphs and
			// points that renderPath leaves in the builder.
			styleSource.renderer.renderPath(pathBuilder, legend);
			layout.getTextBody().layoutText(pathBuilder.getGlyphs(), pathBuilder.getPoints());
			RectangleF bounds = new RectangleF();
			// getPaths returns the bounds through this one-element array, and they are copied back
			// into bounds afterwards.
			RectangleF[] f = new RectangleF[] { bounds };
			GraphicsPath[] pathes = layout.getTextBody().getPaths(f);
			f[0].copyTo(bounds);
			renderParts(plotArea, pathBuilder, pathes, bounds.getBounds());
			plotArea.flush();
			pathBuilder.close();
		} finally {
			if (pathBuilder != null) {
				pathBuilder.dispose();
			}

		}

	}

	/**
	 * Same as the five-argument overload, with grayscale set to false.
	 */
	public final IntPoint renderToImage(Legend legend, GeometryShape geometryShape, StyleSource styleSource,
			RectangleF[] boundsOut) {

		return renderToImage(legend, geometryShape, styleSource, boundsOut, false);
	}

	/**
	 * Renders the shape unrotated at the origin into a new 96 dpi image sized to the text bounds
	 * plus a margin. boundsOut[0] receives those bounds, moved by the shape's position, and the
	 * image is returned.
	 */
	public final IntPoint renderToImage(Legend legend, GeometryShape geometryShape, StyleSource styleSource,
			RectangleF[] boundsOut, boolean grayscale) {
		Presentation.loadStream(((FontContext) geometryShape.getContext().getHeaders()).getStreamSource(), false);
		RenderState state = new RenderState();
		// The placement has no offset, rotation or flip, and the shape's width and height are
		// scaled by 12700.
		ShapeOutline placement = new ShapeOutline(new PointD(0.0D, 0.0D),
				new SizeF(geometryShape.getWidth() * 12700.0F,
						geometryShape.getHeight() * 12700.0F),
				0.0D, false, false);
		ShapeBase shape = createGeometry(geometryShape, placement);
		ShapeLayout layout = new ShapeLayout(state, null, shape);
		fillTextBoxes(styleSource, layout.getTextBody());
		// This uses a fixed 65536 by 65536 builder at 96 dpi rather than a plot area's size.
		PathBuilder pathBuilder = new PathBuilder(65536, 65536, 96.0F, 96.0F);
		IntPoint outImage;
		try {
			styleSource.renderer.renderPath(pathBuilder, legend);
			layout.getTextBody().layoutText(pathBuilder.getGlyphs(), pathBuilder.getPoints());
			RectangleF bounds = new RectangleF();
			RectangleF[] f = new RectangleF[] { bounds };
			GraphicsPath[] pathes = layout.getTextBody().getPaths(f);
			f[0].copyTo(bounds);
			// The margin is the larger side of the bounds and is added on every side. Bounds of
			// 100 by 40 at (0,0) become 300 by 240 at (-100,-100).
			float margin = MathUtil.maxValue(bounds.getWidth(), bounds.getHeight());

			boundsOut[0] = new RectangleF(bounds.getX() - margin, bounds.getY() - margin,
					bounds.getWidth() + margin * 2.0F, bounds.getHeight() + margin * 2.0F);
			// Points are scaled by 96/72 and 0.5 is added before rounding, so a width of 300 gives
			// 400.5.
			int pixelWidth = TypeHelper.roundToInt(boundsOut[0].getWidth() * 96.0F / 72.0F + 0.5F, 13);
			int pixelHeight = TypeHelper.roundToInt(boundsOut[0].getHeight() * 96.0F / 72.0F + 0.5D, 14);
			outImage = new IntPoint(pixelWidth, pixelHeight, 2498570);
			outImage.setResolution(96.0F, 96.0F);
			RenderContext context = RenderContext.fromImage(outImage);

			try {
				// The image is cleared to the background color through a short-lived context,
				// which is disposed before the render target takes the image.
				context.clear(Rgb.getBackgroundColor().copy());
			} finally {
				if (context != null) {
					context.dispose();
				}
			}
			RenderTarget renderTarget = new RenderTarget(outImage, boundsOut[0].getWidth(), boundsOut[0].getHeight());
			try {
				// This translation moves the top-left of boundsOut[0] to the image origin, so the
				// margin lands inside the bitmap.
				renderTarget.setTransform(
						new Matrix(1.0F, 0.0F, 0.0F, 1.0F, -boundsOut[0].getX(), -boundsOut[0].getY()));
				// When grayscale is true, this call skips drawPath for every path, so only the
				// effects and soft edges reach the image.
				renderPartsOptionally(renderTarget, pathBuilder, pathes, bounds.getBounds(), grayscale);
			} finally {
				if (renderTarget != null) {
					renderTarget.dispose();
				}
			}
		} finally {
			if (pathBuilder != null) {
				pathBuilder.dispose();
			}
		}
		// The offset happens after the image is drawn, so it changes only the bounds handed back
		// to the caller and not the pixels.
		boundsOut[0].offset(geometryShape.getX(), geometryShape.getY());
		return outImage;
	}

	/**
	 * Runs the same layout as renderShape, placed by shapeFrame, but draws nothing. It returns the
	 * text paths and writes the builder's per-path styles to shapeStylesOut[0] and the text bounds
	 * to boundsOut[0]. The paths and styles are parallel by index, which is the form
	 * renderPartsOptionally expects.
	 */
	public static GraphicsPath[] renderShapeParts(PlotArea plotArea, Legend legend, GeometryShape geometryShape,
			StyleSource styleSource, ShapeFrame shapeFrame, Matrix startingMatrix,
			GenericList<ShapeStyle>[] shapeStylesOut, RectangleF[] boundsOut) {
		Object image = null;
		Presentation.loadStream(((FontContext) geometryShape.getContext().getHeaders()).getStreamSource(), false);
		RenderState state = new RenderState();
		ShapeOutline placement = toPlacementOutline(shapeFrame);
		ShapeBase shape = createGeometry(geometryShape, placement);
		ShapeLayout layout = new ShapeLayout(state, null, shape);
		fillTextBoxes(styleSource, layout.getTextBody());
		PathBuilder pathBuilder = new PathBuilder(plotArea.getPixelWidth(), plotArea.getPixelHeight(),
				plotArea.getDpiX() / 8.0F, plotArea.getDpiY() / 8.0F);
		GraphicsPath[] pathes;
		try {
			Matrix transformMatrix = startingMatrix.copy();
			float angle = (float) -placement.getRotation() / 60000.0F;
			if (layout.getShape().getGeometry().isClosed()) {
				angle += 180.0F;
			}
			transformMatrix.rotateAbout(angle,
					new PointF((float) (placement.getOffset().getX() + placement.getSize().getX() / 2.0)
							/ 12700.0F,
							(float) (placement.getOffset().getY() + placement.getSize().getY() / 2.0)
									/ 12700.0F),
					1);
			Matrix textMatrix = startingMatrix.copy();
			textMatrix.translate(-transformMatrix.getTx(), -transformMatrix.getTy());
			pathBuilder.applyTransform(transformMatrix);
			styleSource.renderer.renderPath(pathBuilder, legend);
			layout.getTextBody().layoutText(pathBuilder.getGlyphs(), pathBuilder.getPoints());

			// Here getPaths writes straight into the caller's boundsOut array.
			pathes = layout.getTextBody().getPaths(boundsOut);
			// The runs are read before the builder is closed and disposed.
			shapeStylesOut[0] = pathBuilder.getRuns();
			pathBuilder.close();
		} finally {
			if (pathBuilder != null) {
				pathBuilder.dispose();
			}
		}
		return pathes;
	}

	/**
	 * Draws one shadow effect for a path and does nothing when the effect is null.
	 */
	private void renderEffect(ShadowEffect effect, GraphicsPath path, ShapeStyle style, RectangleF clipBounds,
			PlotArea plotArea) {
		if (effect == null) {
			return;
		}

		if (effect.getLeft() > 1.0D && effect.getOpacity() <= 110.0D && effect.getRadius() <= 110.0D) {
			TextEffectRenderer renderer = new TextEffectRenderer(effect);
			Disposable copy = (GraphicsPath) TypeHelper.cast(path.deepClone(), GraphicsPath.class);
			try {
				renderer.render(plotArea, path, style);
			} finally {
				if (copy != null) {
					copy.dispose();
				}
			}
		} else {
			TextEffectRenderer renderer = new TextEffectRenderer(effect);
			// The transform is applied to a deep copy, so the caller's path, which is drawn again
			// later, keeps its own points; the copy is disposed in the finally.
			GraphicsPath textPath = (GraphicsPath) TypeHelper.cast(path.deepClone(), GraphicsPath.class);
			try {
				textPath.transform(renderer.buildTransform(style, clipBounds.getBounds(), Float.NaN, false));
				// The effect's own alpha is scaled by the fill's foreground alpha. An effect alpha
				// of 200 with a foreground alpha of 128 gives 200 × 128/255, about 100.4, before
				// rounding.
				float opacityFactor = (style.getFillFormat().getForeColor().getAlpha() & 0xff) / 255.0F;
				Rgb effectColor = Rgb.fromArgb(TypeHelper.roundToInt(
						(((ColoredGeometryView) effect).getSolidFill().getAlpha() & 0xff) * opacityFactor, 13),
						((ColoredGeometryView) effect).getSolidFill().copy()).copy();

				// This draws a fill only, with no line format.
				plotArea.drawPath(textPath, null, new FillFormat(effectColor.copy()));
			} finally {
				if (textPath != null) {
					textPath.dispose();
				}

			}

		}

	}

	@Override
	public final void dispose() {
		// releaseResources is guarded by the disposed flag, so repeated calls release the resource
		// only once.
		releaseResources(true);
		ObjectTags.setTag(this);
	}

	private void releaseResources(boolean disposing) {
		if (this.disposed) {
			return;
		}

		if (disposing && this.resource != null) {
			resource.dispose();
		}

		this.disposed = true;
	}

	private void renderParts(PlotArea plotArea, PathBuilder pathBuilder, GraphicsPath[] pathes, RectangleF bounds) {
		renderPartsOptionally(plotArea, pathBuilder, pathes, bounds.getBounds(), false);
	}

	/**
	 * Draws in two passes over the paths. The first pass draws the shadows, glow and reflection of
	 * every path; the second draws the fills and lines, then the soft edges. Because the second
	 * pass draws later, it paints over every effect, not just the effect of its own path. Path n
	 * takes its style from run n of the builder, so there must be at least as many runs as paths.
	 */
	private void renderPartsOptionally(PlotArea plotArea, PathBuilder pathBuilder, GraphicsPath[] pathes,
			RectangleF bounds, boolean skipOutline) {
		for (int n = 0; n < pathes.length; n++) {
			GraphicsPath path = pathes[n];
			ShapeStyle style = (ShapeStyle) pathBuilder.getRuns().get_Item(n);

			// Paths with fewer than two points get no effects and are never drawn.
			if (path.getPointCount() > 1 && style.hasShadow()) {
				renderEffect(style.outerShadow, path, style, bounds.getBounds(), plotArea);
				renderEffect(style.innerShadow, path, style, bounds.getBounds(), plotArea);
			}

			if (path.getPointCount() > 1 && style.hasGlow()) {
				(new GlowRenderer(style.glow)).render(plotArea, path, style.getFillFormat(), style.getLineFormat());
			}

			if (path.getPointCount() > 1 && style.hasReflection()) {
				(new ReflectionRenderer(style.reflection)).render(plotArea, path, style,
						new PointF(bounds.getX(), bounds.getBottom()));
			}

		}

		for (int m = 0; m < pathes.length; m++) {
			GraphicsPath path = pathes[m];
			if (path.getPointCount() > 1) {
				ShapeStyle style = (ShapeStyle) pathBuilder.getRuns().get_Item(m);

				// Bounds-aware fills and lines are given the text bounds just before drawing, so
				// that gradients span the whole text block.
				if (TypeHelper.isInstanceOf(style.getFillFormat(), BoundsAware.class)) {
					((BoundsAware) TypeHelper.cast(style.getFillFormat(), BoundsAware.class)).apply(bounds.getBounds());
				}

				if (TypeHelper.isInstanceOf(style.getLineFormat().wrapped, BoundsAware.class)) {
					((BoundsAware) TypeHelper.cast(style.getLineFormat().wrapped, BoundsAware.class))
							.apply(bounds.getBounds());
				}

				if (!skipOutline) {
					plotArea.drawPath(path, style.getLineFormat(), style.getFillFormat());
				}

				if (path.getPointCount() > 1 && style.hasSoftEdge()) {
					(new SoftEdgeRenderer(style.softEdge)).render(plotArea, path, style);
				}
			}
		}

	}

	/**
	 * Copies the style source's text items into textBody: each item becomes one paragraph and each
	 * of its runs becomes one RunFormat. A preset word-art shape is then added when the binding
	 * has one. A null styleSource leaves textBody untouched.
	 */
	private static void fillTextBoxes(StyleSource styleSource, TextBody textBody) {
		if (styleSource != null) {
			boolean hasAllocatedIds = ((TextFrameFormat) styleSource.getItems()).getOwner().hasAllocatedIds();
			String[] bulletText = null;
			int k = 0;
			if (hasAllocatedIds) {
				TextItemCollection stringElements = styleSource.getItemCollection();
				ItemWrapper[] elements = new ItemWrapper[stringElements.getCount()];

				for (int i = 0; i < stringElements.getCount(); i++) {
					elements[i] = new TextItemWrapper((TextItem) stringElements.getItemAt(i));
				}

				// Bullet text is resolved for all items at once. Entry k belongs to the k-th item
				// in iteration order, which is why k is advanced for every item even when no
				// bullet is set.
				bulletText = NameResolver.resolveNames(ArrayWrapper.wrapGeneric(elements), stringElements.getCount(),
						false);
			}

			Iterator items = styleSource.getItemCollection().iterator();

			try {
				while (items.hasNext()) {
					TextItem item = (TextItem) items.next();
					TextParagraph paragraph = new TextParagraph();
					ParagraphFormatView2 paragraphProperties = item.getParagraphView().getFormat();
					ParagraphFormat paragraphFormat = paragraph.getParagraphFormat();
					paragraphFormat.setAlignment(paragraphProperties.getAlignment());
					paragraphFormat.setHangingIndent(paragraphProperties.getHangingIndent());
					paragraphFormat.setTabCount(paragraphProperties.getTabCount());
					// Indents are scaled by 12700 into the shape model's units, so 0.5 becomes
					// 6350.
					paragraphFormat.setLeftIndent(new Indent(paragraphProperties.getRightIndent() * 12700.0F));
					paragraphFormat.setFirstLineIndent(new Indent(paragraphProperties.getFirstLineIndent() * 12700.0F));
					paragraphFormat.setBulletOffset(paragraphFormat.getBulletOffsetValue());
					if (hasAllocatedIds && !StringHelper.isNullOrEmpty(bulletText[k])) {
						paragraphFormat.setBulletText(new BulletText(bulletText[k]));
					}

					++k;
					textBody.addParagraph(paragraph);
					Iterator runs = item.getRunCollection().iterator();

					try {
						while (runs.hasNext()) {
							TextRun run = (TextRun) runs.next();
							FormFieldOptions tp = run.getRunProps().getFontInfo();
							RunFormat newRun = new RunFormat();
							newRun.setFontSize(tp.getFontSize());
							newRun.setBold(tp.isBold());
							newRun.setKerning(tp.getKerning());
							// Each font reference is left null when the source name is empty, or
							// null for the Latin font, so the run keeps whatever font it would
							// otherwise inherit.
							newRun.setLatinFont(tp.getLatinFont().getFontName() != null
									? new FontReference(tp.getLatinFont().getFontName())
									: null);
							newRun.setSymbolFont(
									!StringHelper.equals(tp.getSymbolFont().getFontName(), StringHelper.EMPTY)
											? new FontReference(tp.getSymbolFont().getFontName())
											: null);
							newRun.setFill(convertFill(tp.getFillProperties()));
							// A scale factor of 0.5 is stored as 50.
							newRun.setScale(((ChartFontSettings) tp).getScaleFactor() * 100.0F);
							newRun.setItalic(tp.isItalic());
							newRun.setLanguage(tp.getLanguage());
							newRun.setLanguageId(tp.getLanguageId());
							newRun.setEastAsiaFont(
									!StringHelper.equals(tp.getEastAsiaFont().getFontName(), StringHelper.EMPTY)
											? new FontReference(tp.getEastAsiaFont().getFontName())
											: null);
							newRun.setOutline(convertFillFromStroke(tp.getLine().getFill()));
							newRun.setLineFormat(new LineFormat());
							applyLineFormat(tp.getLine(), newRun.getLineFormat());
							newRun.setVerticalAlign(tp.getVerticalAlign());
							newRun.setSpacing(tp.getSpacing());
							newRun.setComplexFont(
									!StringHelper.equals(tp.getComplexFont().getFontName(), StringHelper.EMPTY)
											? new FontReference(tp.getComplexFont().getFontName())
											: null);
							newRun.setRunId(tp.getRunId());
							RunContainer runContainer = new RunContainer(run.getOwner());
							runContainer.setFormat(newRun);
							paragraph.addRun(runContainer);
						}
					} finally {
						// Iterators are disposed only when they implement Disposable; the same
						// pattern is used for every loop in this class.
						if (TypeHelper.isDisposable(runs, Disposable.class)) {
							((Disposable) runs).dispose();
						}

					}
				}
			} finally {
				if (TypeHelper.isDisposable(items, Disposable.class)) {
					((Disposable) items).dispose();
				}

			}

			ChartBinding binding = styleSource.format.getOwner();
			// A preset id of -1 adds no word-art shape, even when hasPreset is true.
			if (styleSource.hasPreset() && binding.getPresetId() != -1) {
				WordArtShape shape = WordArtShape.createForPreset(binding.getPresetId());
				if (binding.values != null) {
					Iterator entries = binding.valueMap.entries();

					try {
						while (entries.hasNext()) {
							KeyValuePair entry = (KeyValuePair) entries.next();
							// valueMap maps an adjust name to a 1-based index into values, so an
							// index of 1 reads values[0].
							double value = binding.values[((Integer) entry.getValue()).intValue() - 1].getValue();
							shape.getAdjustValues().put((String) entry.getKey(), value);
						}
					} finally {
						if (TypeHelper.isDisposable(entries, Disposable.class)) {
							((Disposable) entries).dispose();
						}

					}
				}

				textBody.getShapes().add(shape);
			}

		}
	}

	/**
	 * Copies the source line settings into newLine, scaling the width and miter limit by 12700
	 * (0.75 becomes 9525).
	 */
	private static void applyLineFormat(LineProperties oldLine, LineFormat newLine) {
		newLine.setCompound(oldLine.getCompound());
		// A dash type of -1 leaves the dash unset, 11 maps to NoDash, and any other code is passed
		// to DashType.
		if (oldLine.getDashType() != -1) {
			if (oldLine.getDashType() == 11) {
				newLine.setDash(new NoDash());
			} else {
				newLine.setDash(new DashType(oldLine.getDashType()));
			}
		}

		newLine.setMiterLimit(oldLine.getMiterLimit() * 12700.0F);
		newLine.setWidth(oldLine.getWidth() * 12700.0);
		newLine.setCapAlignment(oldLine.getCapAlignment());
		newLine.setJoinAlignment(oldLine.getJoinAlignment());
		newLine.setJoinType(oldLine.getJoinType());
		newLine.getHeadEnd().setLength(oldLine.getHeadLength());
		newLine.getHeadEnd().setWidth(oldLine.getHeadWidth());
		newLine.getHeadEnd().setType(oldLine.getHeadType());
		newLine.getTailEnd().setLength(oldLine.getTailLength());
		newLine.getTailEnd().setWidth(oldLine.getTailWidth());
		newLine.getTailEnd().setType(oldLine.getTailType());
	}

	/**
	 * Replays path into product, scaling each point by 12700 through toPoint. A type of 0 starts a
	 * figure, (t & 3) == 3 takes a curve and (t & 1) == 1 takes a line; bit 128 then closes the
	 * figure.
	 */
	private static void buildPath(GraphicsPath path, BaseProduct product) {
		PointF[] pointei = path.getPoints();
		byte[] types = path.getPointTypes();
		int pointCount = path.getPointCount();

		for (int i = 0; i < pointCount; ++i) {
			byte t = types[i];
			if (t == 0) {
				Vector2 vec = toPoint(pointei[i].getPoint()).toVector();
				product.moveTo(vec.getX(), vec.getY());
			}

			if ((t & 255 & 3) == 3) {
				Vector2 current = toPoint(pointei[i].getPoint()).toVector();
				Vector2 c1 = new Vector2(current.getX(), current.getY());
				// The curve branch moves i past the two following points that it consumes, so the
				// outer loop continues after the whole segment.
				++i;
				toPoint(pointei[i].getPoint()).set(current);
				Vector2 c2 = new Vector2(current.getX(), current.getY());
				++i;
				toPoint(pointei[i].getPoint()).set(current);
				// The close bit is tested on the type of the curve's last point, not its first.
				t = types[i];
				Vector2 target = new Vector2(current.getX(), current.getY());
				product.curveTo(c1.toVector(), c2.toVector(), target.toVector());
			} else if ((t & 255 & 1) == 1) {
				Vector2 vec = toPoint(pointei[i].getPoint()).toVector();
				product.lineTo(vec.getX(), vec.getY());
			}

			if ((t & 255 & 128) == 128) {
				product.closePath();
			}
		}

	}

	/**
	 * Any shape type other than 0 or -1 becomes a preset placed at placement, with each adjust
	 * value copied by name. Otherwise a custom product is built from the geometry's computed
	 * parts.
	 */
	private static ShapeBase createGeometry(GeometryShape geometryShape, ShapeOutline placement) {
		if (geometryShape.getShapeType() != 0 && geometryShape.getShapeType() != -1) {
			PresetShape shape = PresetShape.create(geometryShape.getShapeType(), placement);
			AdjustValueCollection array = (AdjustValueCollection) geometryShape.getShadowFormat();

			for (int i = 0; i < array.size(); ++i) {
				SeriesDefault value = array.get(i);
				shape.getAdjustValues().put(value.getName(), value.getValue());
			}

			return shape;
		} else {
			placement.getOffset().getX();
			placement.getOffset().getY();
			double width = placement.getSize().getX();
			double height = placement.getSize().getY();
			BaseProduct product = new BaseProduct(placement);

			// The parts are computed in unscaled units, with width and height divided back by
			// 12700.
			for (ShapePart part : geometryShape.getGeometry().computeParts(geometryShape, 0.0F, 0.0F,
					(float) width / 12700.0F, (float) height / 12700.0F)) {
				// Only parts of kind 0 are added. Each gets an arcTo with the full placement size
				// and the mapped path type, and then its own points.
				if (part.getKind() == 0) {
					product.arcTo(placement.getSize().getX(), placement.getSize().getY(),
							mapCapType(part.getPathType()), false, true);

					buildPath(part.getPath(), product);
				}
			}

			return product;
		}
	}

	/**
	 * The color is read only when the fill rule is 1 and the pattern only when it is 2; otherwise
	 * Rgb.EMPTY and null are passed.
	 */
	private static FillBase convertFill(FillProperties fillProperties) {

		Rgb fillColor = fillProperties.getFillRule() == 1 ? ((FillFormat2) fillProperties).getSolidFillColor()
				: Rgb.EMPTY;

		return createFill(fillProperties.getFillRule(), fillColor.copy(),
				fillProperties.getFillRule() == 2 ? fillProperties.getFillPattern() : null,
				fillProperties.isFilled());
	}

	/**
	 * This follows the same rule-based selection as convertFill, but the solid color comes from a
	 * SolidLineFill.
	 */
	private static FillBase convertFillFromStroke(LineFillProperties fillProperties) {
		Rgb fillColor = fillProperties.getFillRule() == 1 ? ((SolidLineFill) fillProperties).getColor()
				: Rgb.EMPTY;

		return createFill(fillProperties.getFillRule(), fillColor.copy(),
				fillProperties.getFillRule() == 2 ? fillProperties.getFillPattern() : null,
				fillProperties.isFilled());
	}

	/**
	 * Rules -1 and 0 give NoFill, 1 gives a solid fill of fillColor, 2 gives a gradient, and 3 and
	 * 4 give solid black. Any other rule returns null.
	 */
	private static FillBase createFill(byte fillRule, Rgb fillColor, GradientFormat2 fillPattern, boolean shapeFilled) {
		FillBase fill = null;

		switch (fillRule) {
		case -1:
		case 0:
			fill = new NoFill();
			break;
		case 1:
			fill = new SolidFill(toColor(fillColor.copy()));
			break;
		case 2:
			fill = createGradient(fillPattern, shapeFilled);
			break;
		case 3:
		case 4:
			fill = new SolidFill(ArgbColor.create(0, 0, 0));
			break;
		default:
			break;
		}

		return fill;
	}

	/**
	 * Each channel is masked with 255 so that a signed byte reads as 0 to 255, then divided by
	 * 255; 128 becomes about 0.502.
	 */
	private static ArgbColor toColor(Rgb rgb) {
		float max = 255.0F;
		return new ArgbColor((rgb.getRed() & 255) / 255.0F, (rgb.getGreen() & 255) / 255.0F,
				(rgb.getBlue() & 255) / 255.0F, (rgb.getAlpha() & 255) / 255.0F);
	}

	/**
	 * Gradient type 0 gives a linear gradient whose angle is scaled by 60000; any other type gives
	 * a path gradient of that type. Stop positions are multiplied by 100, so 0.25 becomes 25. For
	 * both kinds, rotate-with-shape ends up equal to shapeFilled, because it is set last.
	 */
	private static GradientFill createGradient(GradientFormat2 fillPattern, boolean shapeFilled) {
		GradientFill fill;

		if (fillPattern.getGradientType() == 0) {
			LinearGradient gradient = new LinearGradient(fillPattern.getAngle() * 60000.0F,
					fillPattern.isRotateWithShape());

			Iterator stops = fillPattern.getStops().iterator();

			try {
				while (stops.hasNext()) {
					GradientStop stop = (GradientStop) stops.next();

					gradient.getStops().add(
							new ColorStop(toColor(((PointEntry) stop).getFormat().copy()), stop.getPosition() * 100.0F));
				}
			} finally {
				if (TypeHelper.isDisposable(stops, Disposable.class)) {
					((Disposable) stops).dispose();
				}

			}

			fill = gradient;
		} else {
			PathGradient pathGradient = new PathGradient();
			pathGradient.setPathType(fillPattern.getGradientType());

			Iterator stops = fillPattern.getStops().iterator();

			try {
				while (stops.hasNext()) {
					GradientStop stop = (GradientStop) stops.next();
					pathGradient.getStops().add(new ColorStop(toColor(((PointEntry) stop).getFormat().copy()),
							stop.getPosition() * 100.0F));
				}
			} finally {
				if (TypeHelper.isDisposable(stops, Disposable.class)) {
					((Disposable) stops).dispose();
				}

			}

			fill = pathGradient;
		}

		fill.setTileMode(fillPattern.getTileMode());
		fill.setRotateWithShape(shapeFilled);
		return fill;
	}

	/**
	 * Scales a point by 12700 in both axes: (1.5, 2) becomes (19050, 25400).
	 */
	private static Vector2 toPoint(PointF p1) {
		return new Vector2(p1.getX() * 12700.0F, p1.getY() * 12700.0F);
	}

	/**
	 * If any coordinate or size is NaN or infinite, a default outline is returned. Otherwise
	 * positions and sizes are scaled by 12700 and the rotation by 60000, so 30 becomes 1,800,000.
	 * A flip is true only when its flag equals 1.
	 */
	private static ShapeOutline toPlacementOutline(ShapeFrame placement) {
		float x1 = placement.getX();
		float y1 = placement.getY();
		float width = placement.getWidth();
		float height = placement.getHeight();
		return !SingleParser.isNotFinite(x1) && !SingleParser.isNotFinite(y1) && !SingleParser.isNotFinite(width)
				&& !SingleParser.isNotFinite(height)
						? new ShapeOutline(new PointD(x1 * 12700.0F, y1 * 12700.0F),
								new SizeF(width * 12700.0F, height * 12700.0F),
								placement.getRotationAngle() * 60000.0F,
								placement.getFlipHorizontal() == 1, placement.getFlipVertical() == 1)
						: new ShapeOutline();
	}

	/**
	 * Maps 0, 2, 3, 4 and 5 to 5, 3, 4, 1 and 2. Every other value, including 1, maps to 0.
	 */
	private static int mapCapType(byte value) {
		switch (value) {
		case 0:
			return 5;
		case 2:
			return 3;
		case 3:
			return 4;
		case 4:
			return 1;
		case 5:
			return 2;
		default:
			return 0;
		}
	}
}
