/*
 * Keeps an ordered array of text portions and answers per-index queries about them: rotation
 * codes, positions, transforms, clip outlines and computed cell outlines. Alongside the portions
 * it holds one visibility flag and one lazily built outline per index; outlineAt calls relayout
 * when a visible index has no outline yet, and relayout rebuilds every outline in one pass. The
 * mutators applyTransform, applyMetrics and setFlag reset the cached union outline and rectangles
 * and drop that index's outline, so the next query rebuilds it. An index equal to the portion
 * count stands for the end point kept in extent.
 */
package com.aspose.charts.layout;

import com.aspose.charts.render.layout.LayoutContext;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.Matrix;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

public class LineLayout implements Segment
{
	/**
	 * Portions in order; the index into this array is the caret position used by every method.
	 */
	private TextPortion[] lines;
	private LayoutMetrics metrics;
	private TextStyle lastPaintInfo;

	private TextRenderSettings host;

	/**
	 * One flag per portion, all set to true in the constructor; hidden indices get no computed
	 * outline.
	 */
	private boolean[] visible;
	/**
	 * Union of the visible portions' clip regions, built by copyOutline and treated as stale
	 * whenever its bounds are empty.
	 */
	private PathGeometry cachedRegion;
	private RectangleF dirtyBounds = new RectangleF();
	/**
	 * Bounding box of all outlines from outlineAt, recomputed by bounds() whenever it is empty.
	 */
	private RectangleF cachedBounds = new RectangleF();
	/**
	 * End point after the last portion, returned for caret index equal to the portion count.
	 */
	private PointF extent = new PointF();
	/**
	 * Computed outlines per index; null means not built yet or dropped by a mutator.
	 */
	private PathGeometry[] regions;

	public LineLayout(LayoutMetrics metrics, TextPortion[] lines, TextRenderSettings host)
	{
		this.metrics = metrics;
		this.lines = lines;

		this.host = host;

		this.cachedRegion = new PathGeometry();
		this.dirtyBounds = new RectangleF();
		this.cachedBounds = new RectangleF();

		this.regions = new PathGeometry[ArrayUtil2.asList(lines).size()];

		this.visible = new boolean[ArrayUtil2.asList(lines).size()];

		for (int i = 0; i < ArrayUtil2.asList(lines).size(); i++)
		{
			this.visible[i] = true;
		}
		// Takes the last portion's position and shifts x by that portion's start x, e.g. position
		// (10, 5) with start x 3 gives (13, 5); with no portions extent stays (0, 0).
		if (ArrayUtil2.asList(lines).size() > 0) {
			lines[ArrayUtil2.asList(lines).size() - 1].getPosition().copyTo(this.extent);
			this.extent = new PointF(this.extent.getX() + lines[ArrayUtil2.asList(lines).size() - 1].getStart().getX(), this.extent.getY());
		}
	}

	@Override
	public int offsetOf(int caret)
	{
		if (caret < 0 || caret > (ArrayUtil2.asList(this.lines).size() - 1))
		{
			return -1;
		}
		else
		{
			return this.lines[caret].getRotation();
		}
	}

	@Override
	public int[] readInts(int caretPos, int charCount, int[] destination)
	{
		// Returns an empty array for a negative count, a negative start or a range past the end;
		// e.g. caretPos 2 with charCount 3 copies the rotations of portions 2 to 4 into
		// destination[0..2]. A supplied destination must hold at least charCount entries.
		if (charCount < 0)
		{
			return new int[] { };
		}

		if (caretPos < 0)
		{
			return new int[] { };
		}

		if (caretPos + charCount > ArrayUtil2.asList(this.lines).size())
		{
			return new int[] { };
		}

		if (destination == null)
		{
			destination = new int[charCount];
		}

		for (int srcPos = caretPos; srcPos < caretPos + charCount; srcPos++)
		{
			destination[srcPos - caretPos] = this.lines[srcPos].getRotation();
		}

		return destination;
	}

	@Override
	public PathGeometry outlineAt(int caretPos)
	{
		// No range check here, so caretPos must be a valid index; for a hidden index a new empty
		// geometry is returned each call and nothing is stored.
		if ((this.regions[caretPos] == null) && (this.visible[caretPos]))
		{
			this.relayout();
		}

		if (this.regions[caretPos] != null)
		{
			return this.regions[caretPos];
		}
		else
		{
			return new PathGeometry();
		}
	}

	@Override
	public Matrix transformAt(int caretPos)
	{
		// Returns the matrix object held by the portion, so changes made by the caller reach the
		// portion.
		if (caretPos >= 0 && caretPos <= this.lines.length - 1)
		{
			return lines[caretPos].matrix;
		}
		else
		{
			return new Matrix();
		}
	}

	@Override
	public PathGeometry clipOutlineAt(int caretPos)
	{
		if (caretPos < 0 || caretPos > (ArrayUtil2.asList(this.lines).size() - 1))
		{
			return new PathGeometry();
		}
		return lines[caretPos].clipRegion;
	}

	@Override
	public RectangleF boundsWithin(LayoutContext context)
	{
		TextStyle info = null;

		// The context is committed before its PAINT_INFO attribute is read; if that info is
		// compatible with the one seen last time, the stored rectangle is returned at once.
		context.commit();

		info = ((TextStyle) (context.getAttribute("PAINT_INFO")));

		if (this.dirtyBounds != null && TextStyle.isCompatible(info, this.lastPaintInfo))
		{
			return this.dirtyBounds;
		}

		if (info.underlined)
		{
			for (int i = 0; i < this.length2(); i++)
			{
				if (visible[i] == false || !((RectangleF)lines[i].transform.clone()).isEmpty())
				{
					continue;
				}
			}
		}

		if (this.dirtyBounds.isEmpty())
		{
			this.dirtyBounds = new RectangleF();
		}

		// A copy of the info is kept so the next call can compare against it.
		this.lastPaintInfo = new TextStyle(info);

		return this.dirtyBounds;
	}

	@Override
	public LayoutMetrics getParent()
	{
		return this.metrics;
	}

	public TextRenderSettings getHost()
	{
		return this.host;
	}

	private void relayout()
	{
		float baseline = 0;
		float bottomToBaseline = 0;

		// When metrics exist, the sizes come from a TextLayoutInfo, and a negative height is
		// flipped to positive.
		if (this.metrics != null)
		{
			TextLayoutInfo info = new TextLayoutInfo();

			baseline = info.getWidth();
			bottomToBaseline = info.getHeight();

			if (bottomToBaseline < 0)
			{
				bottomToBaseline = -bottomToBaseline;
			}
		}

		// Fallback from the visible slices: baseline is the largest distance above the origin and
		// bottomToBaseline the largest depth below it; e.g. a slice box with y -8 and height 12
		// gives 8 above and 4 below.
		if (baseline == 0)
		{
			float maxBaseline = 0;
			float maxBottomToBaseline = 0;

			for (int i = 0; i < this.length2(); i++)
			{
				if (this.visible[i] == false)
				{
					continue;
				}

				LineSlice slice = this.getLine(i);

				if (slice != null)
				{
					RectangleF bbox = ((RectangleF)slice.getBounds().clone());
					float bbBaseline = -bbox.getY();
					float bbBottomToBaseline = bbox.getHeight() - bbBaseline;

					if (bbBaseline > maxBaseline)
					{
						maxBaseline = bbBaseline;
					}

					if (bbBottomToBaseline > maxBottomToBaseline)
					{
						maxBottomToBaseline = bbBottomToBaseline;
					}
				}
			}

			baseline = maxBaseline;
			bottomToBaseline = maxBottomToBaseline;
		}

		PathGeometry[] raw = new PathGeometry[this.length2()];
		boolean[] outside = new boolean[this.length2()];
		// Despite starting at -1, these end up holding the largest cell width and height seen.
		float minH = -1;
		float minV = -1;

		for (int i = 0; i < this.length2(); i++)
		{
			if (this.visible[i] == false)
			{
				raw[i] = null;
				continue;
			}

			this.transformAt(i);
			LineSlice slice = this.getLine(i);
			// Each cell spans from x 0 to the slice margin and from -baseline down by the full
			// line height; e.g. baseline 8, depth 4 and margin 20 give (0, -8, 20, 12).
			RectangleF bbox = new RectangleF(0, -baseline, slice.getMargin(), baseline + bottomToBaseline);
			raw[i] = new PathGeometry();
			raw[i].addRectangle(bbox);

			if (bbox.getWidth() > minH)
			{
				minH = bbox.getWidth();
			}

			if (bbox.getHeight() > minV)
			{
				minV = bbox.getHeight();
			}

			// A cell whose top-left lies at or above and left of the origin takes the previous
			// index's flag, or true at index 0; flagged cells are skipped by the evening passes
			// below.
			if (bbox.getY() <= 0 && bbox.getX() <= 0)
			{
				if (i > 0)
				{
					outside[i] = outside[i-1];
				}
				else
				{
					outside[i] = true;
				}
			}
		}

		PathGeometry grid = new PathGeometry();

		for (int i = 0; i < this.length2(); i++)
		{
			if (raw[i] != null)
			{
				grid.addRectangle(((RectangleF)raw[i].getBounds().clone()));
			}
		}

		// A grid less than 1.5 times the tallest cell high is handled as a single row; otherwise
		// one less than 1.5 times the widest cell wide is handled as a single column; any other
		// grid is left as built.
		RectangleF gridBounds = ((RectangleF)grid.getBoundsRect().clone());

		// Evens out the gaps between neighbouring cells when the grid is thin
		if (gridBounds.getHeight() < minV * 1.5)
		{
			for (int i = 0; i < this.length2(); i++)
			{
				if (!outside[i] && raw[i] != null)
				{
					RectangleF r = ((RectangleF)raw[i].getBounds().clone());
					float left = r.getX();
					float width = r.getWidth();

					if (i < this.length2() - 1 && raw[i + 1] != null)
					{
						RectangleF nr = ((RectangleF)raw[i + 1].getBounds().clone());

						if (nr.getX() > left)
						{
							float nwidth = nr.getX() - left;

							// When the next cell starts within 15% of this cell's width, the
							// difference is split; e.g. width 20 with the next cell 22 to the
							// right gives delta 1, so this cell grows to 21 and the next starts 1
							// earlier and grows by 1.
							if (nwidth < width * 1.15 && nwidth > width * 0.85)
							{
								float delta = (nwidth - width) * 0.5F;

								width += delta;
								nr.setX(nr.getX() - delta);
								nr.setY(nr.getY());
								nr.setWidth(nr.getWidth() + delta);
								nr.setHeight(nr.getHeight());
								raw[i + 1] = new PathGeometry();
								raw[i + 1].addRectangle(nr);
							}
						}
					}

					// Adds a rectangle stretched to the grid's full height, so the outline covers
					// the whole row.
					raw[i].addRectangle(new RectangleF(left, gridBounds.getY(), width, gridBounds.getHeight()));
				}
			}
		}
		else if (gridBounds.getWidth() < minH * 1.5)
		{
			// Same steps as the row case, with y and height taking the place of x and width.
			for (int i = 0; i < this.length2(); i++)
			{
				if (!outside[i] && raw[i] != null)
				{
					RectangleF r = ((RectangleF)raw[i].getBounds().clone());
					float top = r.getY();
					float height = r.getHeight();

					if (i < this.length2() - 1 && raw[i + 1] != null)
					{
						RectangleF nr = ((RectangleF)raw[i + 1].getBounds().clone());

						if (nr.getY() > top)
						{
							float nheight = nr.getY() - top;

							if (nheight < height * 1.15 && nheight > height * 0.85)
							{
								float delta = (nheight - height) * 0.5F;

								height += delta;
								nr.setX(nr.getX());
								nr.setY(nr.getY() - delta);
								nr.setWidth(nr.getWidth());
								nr.setHeight(nr.getHeight() + delta);
								raw[i + 1] = new PathGeometry();
								raw[i + 1].addRectangle(nr);
							}
						}
					}

					raw[i].addRectangle(new RectangleF(gridBounds.getX(), top, gridBounds.getWidth(), height));
				}
			}
		}

		// Copies all results into regions, including nulls for hidden indices.
		ArrayUtil2.copyRange(ArrayUtil2.asList(raw), 0, ArrayUtil2.asList(this.regions), 0, length2());
	}

	public LineSlice getLine(int caretPos)
	{
		if (caretPos < 0 || caretPos > (ArrayUtil2.asList(this.lines).size() - 1))
		{
			return new LineSlice();
		}

		// Except at the last index, the slice is found with the span that metrics gives for this
		// portion's and the next portion's rotations; the last index, or null metrics, uses the
		// stored clip.
		if (caretPos < ArrayUtil2.asList(this.lines).size() - 1 && this.metrics != null)
		{
			float start = this.metrics.spanStart(
				this.lines[caretPos].getRotation(),
				this.lines[caretPos + 1].getRotation()
			);
			float end = this.metrics.spanEnd(
				this.lines[caretPos].getRotation(),
				this.lines[caretPos + 1].getRotation()
			);

			return this.lines[caretPos].findClip(start, end);
		}
		else
		{
			return this.lines[caretPos].clip;
		}
	}

	@Override
	public PathGeometry flatOutlineAt(int caretPos)
	{
		if (caretPos < 0 || caretPos > (ArrayUtil2.asList(this.lines).size() - 1))
		{
			return new PathGeometry();
		}
		return lines[caretPos].clipRegion;
	}

	@Override
	public RectangleF boundsAt(int caretPos)
	{
		// Goes through outlineAt, so it may trigger a full relayout.
		return this.outlineAt(caretPos).getBoundsRect();
	}

	@Override
	public PointF metricsAt(int caretPos)
	{
		// An index equal to the count returns the extent object itself, not a copy.
		if (caretPos == ArrayUtil2.asList(this.lines).size())
		{
			return this.extent;
		}

		if (caretPos < 0 || caretPos > (ArrayUtil2.asList(this.lines).size() - 1))
		{
			return new PointF();
		}
		return lines[caretPos].getPosition();
	}

	@Override
	public float[] readFloats(int caretPos, int charCount, float[] destination)
	{
		// Writes x, y pairs; the range may run one past the last portion to take in the end point.
		// With 3 portions, caretPos 2 and charCount 2, the extent goes to slots 2 and 3 and
		// portion 2 to slots 0 and 1.
		if (charCount < 0 || caretPos < 0 || caretPos + charCount > ArrayUtil2.asList(this.lines).size() + 1)
		{
			return new float[] { };
		}

		if (destination == null)
		{
			destination = new float[charCount*2];
		}

		if (caretPos + charCount == ArrayUtil2.asList(this.lines).size() + 1)
		{
			destination[(charCount - 1)*2] = this.extent.getX();
			destination[(charCount - 1)*2 + 1] = this.extent.getY();
			charCount--;
		}

		for (int srcPos = caretPos; srcPos < caretPos + charCount; srcPos++)
		{
			PointF pos = new PointF();

			(this.lines[srcPos]).getPosition().copyTo(pos);

			destination[(srcPos - caretPos)*2] = pos.getX();
			destination[(srcPos - caretPos)*2 + 1] = pos.getY();
		}

		return destination;
	}

	@Override
	public RectangleF bounds()
	{
		// Every index is visited through outlineAt, so outlines are built as needed; hidden
		// indices add empty geometry.
		if (this.cachedBounds.isEmpty())
		{
			PathGeometry whole = new PathGeometry();

			for (int i = 0; i < this.length2(); i++)
			{
				whole.addPath(this.outlineAt(i), false);
			}

			this.cachedBounds = ((RectangleF)(whole.getBoundsRect().clone()));
		}

		return this.cachedBounds;
	}

	@Override
	public int length2()
	{
		if (this.lines != null)
		{
			return ArrayUtil2.asList(this.lines).size();
		}
		else
		{
			return 0;
		}
	}

	@Override
	public PathGeometry copyOutline()
	{
		// Only visible portions with a non-null clip region are added; the cached object itself is
		// returned.
		if (this.cachedRegion == null || this.cachedRegion.getBoundsRect().isEmpty())
		{
			this.cachedRegion = new PathGeometry();

			for (int i = 0; i < ArrayUtil2.asList(this.lines).size(); i++)
			{
				if (this.visible[i])
				{
					PathGeometry region = this.lines[i].clipRegion;

					if (region != null)
					{
						this.cachedRegion.addPath(region, false);
					}
				}
			}
		}

		return this.cachedRegion;
	}

	@Override
	public RectangleF extent()
	{
		// Bounding box of the union outline, unrelated to the extent field.
		return this.copyOutline().getBoundsRect();
	}

	@Override
	public void applyTransform(int caretPos, Matrix transform)
	{
		if (caretPos < 0 || caretPos > (ArrayUtil2.asList(this.lines).size() - 1))
		{
			return;
		}

		// Caches are reset only for a valid index; out-of-range indices are ignored with no
		// effect.
		this.cachedRegion = new PathGeometry();
		this.dirtyBounds = new RectangleF();
		this.cachedBounds = new RectangleF();

		this.lines[caretPos].matrix = transform;
		this.regions[caretPos] = null;
	}

	@Override
	public PathGeometry offsetOutline(float dx, float dy)
	{
		Matrix m = new Matrix();
		m.translate3(dx, dy);

		// The cached region is copied first, so it stays in place and repeated calls do not add up.
		PathGeometry copy = new PathGeometry();
		copy.addPath(this.cachedRegion, false);
		copy.transform(m);

		return copy;
	}

	@Override
	public void setFlag(int caretPos, boolean value)
	{
		// No range check; setting the current value does nothing and keeps the caches.
		if (value == this.visible[caretPos])
		{
			return;
		}

		this.cachedRegion = new PathGeometry();
		this.dirtyBounds = new RectangleF();
		this.cachedBounds = new RectangleF();
		this.visible[caretPos] = value;
		this.regions[caretPos] = null;
	}
		
	@Override
	public boolean isFlagAt(int caretPos)
	{
		return this.visible[caretPos];
	}

	public int countCharacters(int first, int last)
	{
		int count = 0;

		if (first < 0)
		{
			first = 0;
		}

		// Out-of-range bounds are clamped to the valid indices instead of rejected.
		if (last > ArrayUtil2.asList(this.lines).size() - 1)
		{
			last = ArrayUtil2.asList(this.lines).size() - 1;
		}

		for (int i = first; i <= last; i++)
		{
			TextPortion segment = this.lines[i];

			// A portion with rotation -1 counts as one character, the others by text length; e.g.
			// rotations -1 and 5 with texts "" and "abc" give 1 + 3 = 4.
			if (segment.getRotation() == -1)
			{
				count++;
			}
			else
			{
				count += segment.getText().length();
			}
		}

		return count;
	}
	@Override
	public void applyMetrics(int caretPos, PointF value)
	{
		// The end point is updated in place without resetting any cache.
		if (caretPos == ArrayUtil2.asList(this.lines).size())
		{
			value.copyTo(this.extent);

			return;
		}

		if (caretPos < 0 || caretPos > (ArrayUtil2.asList(this.lines).size() - 1))
		{
			return;
		}
		this.cachedRegion = new PathGeometry();
		this.dirtyBounds = new RectangleF();
		(this.lines[caretPos]).setPosition(((PointF)(value.clone())));
		this.regions[caretPos] = null;
		this.cachedBounds = new RectangleF();

	}
}
