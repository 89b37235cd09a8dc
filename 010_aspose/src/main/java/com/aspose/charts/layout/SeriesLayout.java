/*
 * Lays out one series of indexed items as path geometries, each scaled by a fixed factor and then
 * by that index's matrix, and answers per-index and whole-series outline and bounds queries.
 * Per-index results (segments, flat, full and clipped outlines) and whole-series results (combined
 * outline, data, layout and paint bounds) are cached lazily in arrays sized from the series
 * length. Outside the constructor, applyMetrics, applyTransform and setFlag are the only writers
 * of shifts, matrices and visibility, and each change discards the caches it affects so the next
 * query rebuilds them. computeLayout fills the clipped outlines and the layout bounds together,
 * and when visible items sit in one row or one column it pads each item with a band rectangle.
 */
package com.aspose.charts.layout;

import com.aspose.render.context.geometry.LayoutContext;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class SeriesLayout implements Segment
{

	private LineLayout series;
	private GlyphCache2 owner;
	/**
	 * Cache for flatOutlineAt, merged by copyOutline; an entry is reset to null by any change at
	 * its index.
	 */
	private PathGeometry[] pointLayouts;
	/**
	 * Cache for clipOutlineAt, built like pointLayouts but cleared and rebuilt independently of
	 * it.
	 */
	private PathGeometry[] fullLayouts;
	/**
	 * Invisible indexes are left out of the combined outline and of computeLayout.
	 */
	private boolean[] visible;
	private PathSegment[] segments;
	/**
	 * Union of visible flat outlines; null marks it stale for copyOutline.
	 */
	private PathGeometry combinedLayout;
	/**
	 * An empty rectangle marks each bounds cache as stale, so bounds that really come out empty
	 * are recomputed on every call.
	 */
	private RectangleF dataBounds = new RectangleF();
	private RectangleF layoutBounds = new RectangleF();
	private RectangleF paintBounds = new RectangleF();
	/**
	 * Every geometry is multiplied by this; getSegment and computeLayout also divide by it, so
	 * zero yields infinite or NaN sizes.
	 */
	private float scale;
	private float originX, originY;
	/**
	 * Copy of the style that produced the cached paintBounds.
	 */
	private TextStyle lastPaintInfo;
	private static final boolean disabled = false;
	private LayoutContext renderContext;
	private PointF[] originalPoints;
	private PointF[] points; // x & y shift
	/**
	 * Per-index matrices set by applyTransform; a null entry means scaling only.
	 */
	private Matrix[] paths;
	/**
	 * Filled only by computeLayout and read by outlineAt; invisible indexes stay null.
	 */
	private PathGeometry[] clippedLayouts;

	public SeriesLayout(LineLayout series, GlyphCache2 owner, float scale_F,
			LayoutContext renderContext)
	{
		this.series = series;
		this.owner = owner;
		this.scale = scale_F;
		this.renderContext = renderContext;

		TextLayoutInfo layoutInfo = new TextLayoutInfo();
		this.originX = layoutInfo.getWidth();
		this.originY = layoutInfo.getHeight();

		this.combinedLayout = null;
		int length = series.length();
		// One slot more than the series length, so applyMetrics may also address index length().
		this.points = (PointF[]) ArrayUtil2.toArray(ArrayUtil2.newArray(
				ValueConverter.getTypeInfo(PointF.class), length + 1));
		this.paths = new Matrix[length];
		this.pointLayouts = new PathGeometry[length];
		this.fullLayouts = new PathGeometry[length];
		this.clippedLayouts = new PathGeometry[length];
		this.visible = new boolean[length];
		this.segments = new PathSegment[length];

		this.dataBounds = new RectangleF();
		this.layoutBounds = new RectangleF();
		this.paintBounds = new RectangleF();

		// initially all symbols visible
		for (int i = 0; i < length; i++)
			visible[i] = true;

		// Starts with no entries; the segment and outline methods copy from it only when it has an
		// entry at the index, otherwise their data point stays at its default.
		this.originalPoints = (PointF[]) ArrayUtil2.toArray(ArrayUtil2
				.newArray(ValueConverter.getTypeInfo(PointF.class), 0));
	}

	@Override
	public LayoutMetrics getParent()
	{
		return owner;
	}

	public TextRenderSettings getSourceBounds()
	{
		return series.getHost();
	}

	@Override
	public int offsetOf(int index)
	{
		return series.offsetOf(index);
	}

	@Override
	public int[] readInts(int index, int length, int[] code)
	{
		return series.readInts(index, length, code);
	}

	/**
	 * Builds and caches a PathSegment whose bounds are an empty rectangle times scale, whose
	 * advance is the x distance between consecutive originalPoints entries times scale (zero when
	 * there is no entry), and whose third value is originX plus originY.
	 */
	public PathSegment getSegment(int index)
	{
		if (this.segments[index] != null)
			return this.segments[index];

		PointF dataPoint = new PointF();

		if (ArrayUtil2.wrap(originalPoints).length() - 1 >= index)
			originalPoints[index].copyTo(dataPoint);
		// Reads the item's character at the context's current offset plus index and hands it, with
		// a copy of the data point, to the glyph cache.
		char code = renderContext.charAt(renderContext.getOffset() + index);
		renderContext.setOffset(renderContext.getOffset());
		GlyphCache2.getOrCreateGlyph(owner, code, series, index,
				dataPoint.copy());
		RectangleF bounds = new RectangleF();
		RectangleF scaledBounds = new RectangleF(bounds.getX() * this.scale,
				bounds.getY() * this.scale, bounds.getWidth() * this.scale,
				bounds.getHeight() * this.scale);
		float advance = 0.0f;
		if (ArrayUtil2.wrap(originalPoints).length() - 1 >= index)
			advance = originalPoints[index + 1].getX()
					- originalPoints[index].getX();
		segments[index] = new PathSegment(true, advance * scale, originX
				+ originY, scaledBounds.copy(), PathSegment.TYPE_MOVE);
		return segments[index];
	}

	/**
	 * Lazily builds the flat outline: a new geometry transformed by uniform scale and then, if
	 * set, by the index's matrix.
	 */
	@Override
	public PathGeometry flatOutlineAt(int index)
	{
		if (pointLayouts[index] == null)
		{
			PointF dataPoint = new PointF();

			if (ArrayUtil2.wrap(originalPoints).length() - 1 >= index)
				originalPoints[index].copyTo(dataPoint);

			char code = renderContext.charAt(renderContext.getOffset() + index);
			renderContext.setOffset(renderContext.getOffset());
			GlyphCache2.getOrCreateGlyph(owner, code, series, index,
					dataPoint.copy());
			PathGeometry layout = new PathGeometry();
			Matrix t = new Matrix();
			Matrix pathMatrix = transformAt(index);
			t.scale(scale, scale);
			layout.transform(t);
			if (pathMatrix != null)
				layout.transform(pathMatrix);
			pointLayouts[index] = layout;
		}
		return pointLayouts[index];
	}

	public static boolean isSupported()
	{
		return false;
	}

	/**
	 * Goes through outlineAt, so the first call may run computeLayout for the whole series.
	 */
	@Override
	public RectangleF boundsAt(int index)
	{
		return outlineAt(index).getBoundsRect();
	}

	/**
	 * Returns the stored PointF itself, so changes by the caller alter the shift held here.
	 */
	@Override
	public PointF metricsAt(int index)
	{
		return points[index];
	}

	/**
	 * Packs x,y pairs from index onward; index 2 and length 3 give metrics {x2,y2,x3,y3,x4,y4}.
	 */
	@Override
	public float[] readFloats(int index, int length, float[] metrics)
	{
		// A supplied array must hold at least 2*length floats; none is allocated then.
		if (metrics == null)
			metrics = new float[length * 2];
		for (int k = index; k < index + length; k++)
		{
			PointF metrics2 = metricsAt(k).copy();
			metrics[2 * (k - index)] = metrics2.getX();
			metrics[2 * (k - index) + 1] = metrics2.getY();
		}
		return metrics;
	}

	@Override
	public Matrix transformAt(int index)
	{
		return paths[index];
	}

	/**
	 * Same construction as flatOutlineAt, cached separately in fullLayouts.
	 */
	@Override
	public PathGeometry clipOutlineAt(int index)
	{
		if (fullLayouts[index] == null)
		{
			PointF dataPoint = new PointF();

			if (ArrayUtil2.wrap(originalPoints).length() - 1 >= index)
				originalPoints[index].copyTo(dataPoint);
			char code = renderContext.charAt(renderContext.getOffset() + index);
			renderContext.setOffset(renderContext.getOffset());
			GlyphCache2.getOrCreateGlyph(owner, code, series, index,
					dataPoint.copy());
			Matrix t = new Matrix();
			Matrix pathMatrix = transformAt(index);
			t.scale(scale, scale);
			fullLayouts[index] = new PathGeometry();
			fullLayouts[index].transform(t);
			if (pathMatrix != null)
				fullLayouts[index].transform(pathMatrix);
		}
		return fullLayouts[index];
	}

	@Override
	public int length()
	{
		return series.length();
	}

	/**
	 * Callers receive the cached object itself; it stays until a shift, transform or visibility
	 * change nulls it.
	 */
	@Override
	public PathGeometry copyOutline()
	{
		if (combinedLayout != null)
			return combinedLayout;
		combinedLayout = new PathGeometry();
		for (int i = 0; i < length(); i++)
		{
			if (visible[i])
			{
				PathGeometry glyphLayout = flatOutlineAt(i);
				combinedLayout.addPath(glyphLayout, false);
			}
		}
		return combinedLayout;
	}

	@Override
	public PathGeometry offsetOutline(float shiftX, float shiftY)
	{
		// Builds a new geometry holding the combined outline and translates that new geometry by
		// the shift.
		PathGeometry result = new PathGeometry();
		result.addPath(copyOutline(), false);
		Matrix shiftTransform = new Matrix();
		shiftTransform.translate3(shiftX, shiftY);
		result.transform(shiftTransform);
		return result;
	}

	@Override
	public RectangleF extent()
	{
		// Lazily taken from the combined outline's bounds.
		if (dataBounds.isEmpty())
			dataBounds = (RectangleF) copyOutline().getBoundsRect().clone();
		return dataBounds;
	}

	/**
	 * Stores a shift and clears all whole-series caches; with length 5, index 5 writes only
	 * points[5] and skips the per-index arrays, which have five entries.
	 */
	@Override
	public void applyMetrics(int index, PointF shift)
	{
		points[index].setX(shift.getX());
		points[index].setY(shift.getY());
		combinedLayout = null;
		dataBounds = new RectangleF();
		layoutBounds = new RectangleF();
		paintBounds = new RectangleF();
		// Only indexes below length() have per-index caches to clear.
		if (index != length())
		{
			fullLayouts[index] = null;
			clippedLayouts[index] = null;
			pointLayouts[index] = null;
			segments[index] = null;
		}
	}

	@Override
	public void applyTransform(int index, Matrix localTransform)
	{
		// Stored by reference; unlike setFlag, caches are cleared even when the matrix is
		// unchanged.
		paths[index] = localTransform;
		combinedLayout = null;
		dataBounds = new RectangleF();
		fullLayouts[index] = null;
		clippedLayouts[index] = null;
		pointLayouts[index] = null;
		segments[index] = null;
		layoutBounds = new RectangleF();
		paintBounds = new RectangleF();
	}

	@Override
	public void setFlag(int index, boolean isVisible)
	{
		// Returning early keeps caches when the flag is unchanged.
		if (isVisible == visible[index])
			return;
		visible[index] = isVisible;
		combinedLayout = null;
		dataBounds = new RectangleF();
		fullLayouts[index] = null;
		clippedLayouts[index] = null;
		pointLayouts[index] = null;
		segments[index] = null;
		layoutBounds = new RectangleF();
		paintBounds = new RectangleF();
	}

	/**
	 * Rebuilds every visible item's geometry, marks items whose transform is not axis-aligned as
	 * degenerate, unions the results into layoutBounds and, for a row or column layout, adds band
	 * rectangles before storing all geometries into clippedLayouts.
	 */
	private void computeLayout()
	{
		// calculating glyph layout bounds
		PathGeometry[] glyphLayouts = new PathGeometry[length()];
		boolean[] degenerateMatrices = new boolean[length()];
		float glyphMaxW = -1, glyphMaxH = -1;
		for (int k = 0; k < length(); k++)
		{
			if (!visible[k])
			{
				glyphLayouts[k] = null;
				continue;
			}
			Matrix transform = transformAt(k);
			PathSegment glyphSegment = getSegment(k);
			// Box derived from the segment, with y at -originX, all divided by scale to undo the
			// segment's scaling.
			RectangleF glyphBounds = new RectangleF(0, -originX / scale, glyphSegment.x
					/ scale, glyphSegment.y / scale);
			// An item with no width and no height gets no geometry and inherits the previous
			// index's degenerate flag, or true at index 0.
			if ((glyphBounds.getWidth() <= 0) && (glyphBounds.getHeight() <= 0))
			{
				if (k > 0)
					degenerateMatrices[k] = degenerateMatrices[k - 1];
				else
					degenerateMatrices[k] = true;
			} else
			{
				// Three corners of the box; their transformed images show how the bottom and left
				// edges are turned.
				PointF lowerLeft = new PointF(glyphBounds.getX(), glyphBounds
						.getY());
				PointF lowerRight = new PointF(glyphBounds.getWidth(),
						glyphBounds.getY());
				PointF upperLeft = new PointF(glyphBounds.getX(), glyphBounds
						.getHeight());

				PointF xOffset = metricsAt(k).copy();
				Matrix userTransform = new Matrix();
				if (transform != null)
					userTransform = transform.copy();
				userTransform.scale(scale, scale);
				glyphLayouts[k] = new PathGeometry();
				glyphLayouts[k].transform(userTransform);

				PointF[] corners = new PointF[] { lowerLeft.copy(),
						lowerRight.copy(), upperLeft.copy() };

				userTransform.transformPointsF(corners);
				PointF lowerLeftLin = corners[0];
				PointF lowerRightLin = corners[1];
				PointF upperLeftLin = corners[2];
				double epsilon = 0.001;
				// k2 and k3 near zero mean the bottom edge stays horizontal and the left edge
				// vertical; k1 and k4 near zero mean the edges swapped axes, as with a quarter
				// turn. Identity scaled by 2 gives k2 = k3 = 0; a 45-degree rotation makes all
				// four nonzero.
				float k1 = (lowerLeftLin.getX() - lowerRightLin.getX()) / 1;
				float k2 = (lowerLeftLin.getX() - upperLeftLin.getX()) / 1;
				float k3 = (lowerLeftLin.getY() - lowerRightLin.getY()) / 1;
				float k4 = (lowerLeftLin.getY() - upperLeftLin.getY()) / 1;
				// a transform that keeps the glyph box edges parallel to the axes is not degenerate
				if (((MathHelper.abs(k1) < epsilon && MathHelper.abs(k4) < epsilon))
						|| ((MathHelper.abs(k2) < epsilon && MathHelper
								.abs(k3) < epsilon)))
					degenerateMatrices[k] = false;
				else
					degenerateMatrices[k] = true;
				RectangleF glyphOutliendsBounds = (RectangleF) glyphLayouts[k]
						.getBoundsRect().clone();
				// Largest item width and height drive the row and column tests; they start at -1.
				if (glyphOutliendsBounds.getWidth() > glyphMaxW)
					glyphMaxW = glyphOutliendsBounds.getWidth();
				if (glyphOutliendsBounds.getHeight() > glyphMaxH)
					glyphMaxH = glyphOutliendsBounds.getHeight();
			}
		}
		PathGeometry pathB = new PathGeometry();
		for (int k = 0; k < length(); k++)
			if (glyphLayouts[k] != null)
				pathB.addPath(glyphLayouts[k], false);
		// Union of the visible items before any band is added.
		this.layoutBounds = (RectangleF) pathB.getBoundsRect().clone();
		// Holds item k+1's bounds after a gap split, so its own step starts from the moved edge.
		RectangleF[] adjusted = new RectangleF[length()];

		// glyphs laid out in a single row
		if (this.layoutBounds.getHeight() < glyphMaxH * 1.5)
		{
			// One row when the union height is below 1.5 times the tallest item, e.g. tallest 10
			// and union 14.
			for (int k = 0; k < length(); k++)
			{
				if (!degenerateMatrices[k])
				{
					if (glyphLayouts[k] == null)
						continue;
					RectangleF bounds = (RectangleF) glyphLayouts[k]
							.getBounds().clone();
					if (adjusted[k] != null)
						bounds = adjusted[k];
					// maxX is the item's left edge, not its right.
					float maxX = bounds.getX();
					float w = bounds.getWidth();
					if (k < length() - 1 && glyphLayouts[k + 1] != null)
					{
						RectangleF nextGlyphBounds = (RectangleF) glyphLayouts[k + 1]
								.getBounds().clone();
						if (nextGlyphBounds.getX() > maxX)
						{
							float distance = nextGlyphBounds.getX() - maxX;
							// Gaps within 15% of the item width are split evenly: left 0, width
							// 10, next at 11 gives change 0.5, so this item ends and the next
							// begins at 10.5.
							if (distance < w * 1.15 && distance > w * 0.85)
							{
								float change = (distance - w) * 0.5f;
								w += change;
								nextGlyphBounds.setX(nextGlyphBounds.getX()
										- change);
								nextGlyphBounds.setWidth(nextGlyphBounds
										.getWidth()
										+ change);
								adjusted[k + 1] = nextGlyphBounds;
							}
						}
					}
					// The band spans the full union height, so all items in the row share top and
					// bottom edges.
					glyphLayouts[k].addRectangle(new RectangleF(maxX,
							layoutBounds.getY(), w, layoutBounds.getHeight()));
				}
			}
		} else
		{
			// Column test, mirroring the row case on the other axis; when neither test holds, no
			// bands are added.
			if (this.layoutBounds.getWidth() < glyphMaxW * 1.5)
			{
				// glyphs laid out in a single column
				for (int k = 0; k < length(); k++)
				{
					if (!degenerateMatrices[k])
					{
						if (glyphLayouts[k] == null)
							continue;
						RectangleF bounds = (RectangleF) glyphLayouts[k]
								.getBounds().clone();
						if (adjusted[k] != null)
							bounds = adjusted[k];
						// Same gap splitting as the row case, applied to top edges and heights.
						float maxY = bounds.getY();
						float h = bounds.getHeight();
						if (k < length() - 1 && glyphLayouts[k + 1] != null)
						{
							RectangleF nextGlyphBounds = (RectangleF) glyphLayouts[k + 1]
									.getBounds().clone();
							if (nextGlyphBounds.getY() > maxY)
							{
								float distance = nextGlyphBounds.getY() - maxY;
								if (distance < h * 1.15 && distance > h * 0.85)
								{
									float change = (distance - h) * 0.5f;
									h += change;
									nextGlyphBounds.setY(nextGlyphBounds.getY()
											- change);
									nextGlyphBounds.setHeight(nextGlyphBounds
											.getHeight()
											+ change);
									adjusted[k + 1] = nextGlyphBounds;
								}
							}
						}
						glyphLayouts[k].addRectangle(new RectangleF(layoutBounds
								.getX(), maxY, layoutBounds.getWidth(), h));
					}
				}
			}
		}
		// Copies every entry, including nulls for invisible or empty items.
		ArrayUtil2.arraycopy(ArrayUtil2.wrap(glyphLayouts), 0, ArrayUtil2
				.wrap(clippedLayouts), 0, length());
	}

	@Override
	public RectangleF bounds()
	{
		// Lazily runs computeLayout, which also refreshes clippedLayouts.
		if (layoutBounds.isEmpty())
			computeLayout();
		return this.layoutBounds;
	}

	@Override
	public boolean isFlagAt(int index)
	{
		return visible[index];
	}

	@Override
	public RectangleF boundsWithin(LayoutContext context)
	{
		// Resets the context before its paint attribute is read.
		context.reset();

		TextStyle paintInfo = (TextStyle) context.getAttribute("PAINT_INFO");

		// Reuses the cached bounds while the style stays compatible with the one that produced
		// them.
		if (!paintBounds.isEmpty() && TextStyle.isCompatible(paintInfo, lastPaintInfo))
			return paintBounds;

		if (paintInfo == null)
		{
			return new RectangleF();
		}

		// Missing or non-underlined styles give an empty rectangle without touching the cache.
		if (!paintInfo.underlined)
			return new RectangleF();

		lastPaintInfo = new TextStyle(paintInfo);

		PathGeometry layout = null;
		// Without a color, paintBounds keeps whatever value it held before.
		if (paintInfo.color != null)
		{
			layout = copyOutline();
			paintBounds = (RectangleF) layout.getBounds().clone();
		}

		String outlineColor = paintInfo.outlineColor;
		String backColorValue = paintInfo.backColor;
		if (outlineColor != null && backColorValue != null && layout == null)
			layout = combinedLayout;
		if (paintBounds.isEmpty())
			return new RectangleF();
		// A zero width or height clears the cache, so the next call recomputes.
		if (paintBounds.getWidth() == 0.0f || paintBounds.getHeight() == 0.0f)
			paintBounds = new RectangleF();
		return paintBounds;
	}

	@Override
	public PathGeometry outlineAt(int index)
	{
		// Runs computeLayout only for a visible index with no clipped outline; invisible indexes
		// get a fresh empty geometry.
		if (clippedLayouts[index] == null && this.visible[index])
			computeLayout();
		if (clippedLayouts[index] != null)
			return clippedLayouts[index];
		return new PathGeometry();
	}
}
