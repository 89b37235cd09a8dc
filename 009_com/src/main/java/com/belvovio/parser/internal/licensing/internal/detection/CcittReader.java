/*
 * Reads a square grid of dark and light modules from a region of a grayscale bitmap and returns
 * each square grid found as a ModuleMatrix. detect stores the region and module size and estimates
 * an odd module count from the region's extent. It then calls detectLines once, or twice when the
 * count is 11, growing the region by one module at the bottom and right for the second call.
 * detectLines may crop the bitmap and re-measure the count, estimates the background, and then
 * createMatrices builds up to two candidate grids and sets the score.
 */
package com.belvovio.parser.internal.licensing.internal.detection;

import com.belvovio.parser.internal.licensing.internal.background.BackgroundEstimator;
import com.belvovio.parser.internal.licensing.internal.collections.PointList;
import com.belvovio.parser.internal.licensing.internal.cropping.ChartTransformMatrix;
import com.belvovio.parser.internal.barcode.filter.BitMatrix;
import com.belvovio.parser.internal.barcode.filter.BoundsClampFilter;
import com.belvovio.parser.internal.licensing.internal.filter.IndexRange;
import com.belvovio.parser.internal.licensing.internal.geometry.Point2;
import com.belvovio.parser.internal.licensing.internal.geometry.PointF;
import com.belvovio.parser.internal.licensing.internal.geometry.Rectangle3;
import com.belvovio.parser.internal.licensing.internal.imaging.Bitmap;
import com.belvovio.parser.internal.licensing.internal.lines.Validator;
import com.belvovio.parser.internal.licensing.internal.lists.IntList;
import com.belvovio.parser.internal.licensing.internal.numerics.QuadImpl;
import com.belvovio.parser.internal.licensing.internal.pattern.ModuleMatrix;
import com.belvovio.parser.internal.licensing.internal.pattern.Region;
import com.belvovio.parser.internal.licensing.internal.sampling.GridSampler;
import com.belvovio.parser.internal.licensing.internal.scanning.EdgeFinder;
import com.belvovio.parser.internal.licensing.internal.scanning.PatternSize;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

public class CcittReader extends BackgroundColorChunk
{
	/**
	 * Copied from the caller's bounds in detect; detectLines reads it again when cropping, so
	 * detect must run first.
	 */
	private Region region;

	private Region getRegion() 
	{
		return this.region;
	}
	private void setRegion( Region value ) 
	{
		this.region = value;
	}



	/**
	 * Module size in pixels, taken from the parameters' line width; the region's extent is divided
	 * by it.
	 */
	private float dpi;
	/**
	 * Gray threshold: cells averaging below it count as dark, and findBoundary passes it to edge
	 * finding.
	 */
	private final int mode;
	private Bitmap bitmap;

	public CcittReader( Bitmap image, int unCompressedSize )
	{
		this.bitmap = image;
		this.mode = unCompressedSize;
	}

	@Override
	public PointList<ModuleMatrix> detect(DetectorParams params, CancelToken cancelToken)
	{
		return this.detect( params.getBounds(), params.getLineWidth(), cancelToken );
	}

	protected PointList<ModuleMatrix> detect(Region bounds, float dpi, CancelToken cancelToken)
	{
		PointList<ModuleMatrix> result = new PointList<ModuleMatrix>();
		this.setRegion( new Region(bounds) );
		this.dpi = dpi;

		// Module count is the mean of height and width over module size, plus one, halved, rounded
		// and made odd, then normalized; corners (0,0) to (104,104) with dpi 5 give 105 / 5 = 21
		// per side, (21 + 1) / 2 = 11, and 11 * 2 - 1 = 21.
		int patternSizeFloat = PatternSize.normalize(Math.round(((Math.abs(1 + this.getRegion().bottomRight.getY() - this.getRegion().topLeft.getY()) / this.dpi + Math.abs(1 + this.getRegion().bottomRight.getX() - this.getRegion().topLeft.getX()) / this.dpi) / 2f + 1f) / 2f) * 2 - 1);
		int i = 0;
		if (patternSizeFloat == 11)
		{
			i = 1;
		}
		result.addAll( this.detectLines( this.getRegion(), patternSizeFloat, cancelToken ) );
		if (i != 0)
		{
			// Second pass with the bottom and right edges pushed out by one module
			Region rect = new Region(this.getRegion());
			// Growth uses (int)dpi, so a module size of 5.7 moves each edge by 5 pixels.
			rect.bottomLeft.setY(this.getRegion().bottomLeft.getY() + (int)this.dpi);
			rect.bottomRight.setY(this.getRegion().bottomRight.getY() + (int)this.dpi);
			rect.topRight.setX(this.getRegion().topRight.getX() + (int)this.dpi);
			rect.bottomRight.setX(this.getRegion().bottomRight.getX() + (int)this.dpi);
			result.addAll( this.detectLines( rect, patternSizeFloat, cancelToken ) );
		}
		return result;
	}

	protected PointList<ModuleMatrix> detectLines(Region region, int patternSize, CancelToken cancelToken)
	{
		cancelToken.checkCancelled( true );
		Bitmap bitmap = this.bitmap;
		// Large grids of big modules are cropped first; the single-element arrays carry the two
		// output boxes back from extract.
		if ((patternSize > 60) && (this.dpi > 12))
		{
			cancelToken.checkCancelled( true );
			Region firstBox = null;
			Region secondBox = null;
			Region[] boxes = { firstBox };
			Region[] boxes2 = { secondBox };

			bitmap = ChartTransformMatrix.extract( this.bitmap, this.getRegion(), 10, 0, boxes, boxes2 );
			firstBox = boxes[0];
			secondBox = boxes2[0];

			int testSize = this.findBoundary( new Point2( bitmap.width / 2, bitmap.height / 2 ), bitmap, 10 );
			// Only the local region changes, and the field keeps the uncropped corners; a zero
			// result from findBoundary keeps the estimated count.
			region = secondBox;
			if (testSize > 0)
			{
				patternSize = testSize;
			}
		}
		Rectangle3 bounds = new Rectangle3(region.topLeft.getX(), region.topLeft.getY(), region.topRight.getX() - region.topLeft.getX(), region.bottomLeft.getY() - region.topLeft.getY());
		// The original bitmap is used, inside the region's box when that box ends within the
		// image, otherwise as a whole.
		float background = ((bounds.getRight() < this.bitmap.width) && (bounds.getBottom() < this.bitmap.height)) ? BackgroundEstimator.estimate( this.bitmap, bounds ) : BackgroundEstimator.estimateWhole( this.bitmap );
		cancelToken.checkCancelled( true );
		PointList<BitMatrix> matrices = this.createMatrices( region, patternSize, this.mode, bitmap, background );
		PointList<ModuleMatrix> results = new PointList<ModuleMatrix>();
		for (int i = 0; i < matrices.size(); i++)
		{
			cancelToken.checkCancelled( true );
			// Non-square samples are dropped; square ones are copied bit by bit.
			if ((matrices.get(i).getRows() == matrices.get(i).getColumns()))
			{
				ModuleMatrix matrix = new ModuleMatrix(matrices.get(i).getColumns());
				for (int x = 0; x < matrices.get(i).getColumns(); x++)
				{
					for (int y = 0; y < matrices.get(i).getRows(); y++)
					{
						matrix.set(x, y, matrices.get(i).getBit(x, y));
					}
				}
				results.add( matrix );
			}
		}
		return results;
	}


	protected PointList<BitMatrix> createMatrices(Region bounds, int patternSize, int mode, Bitmap image, float background)
	{
		this.setScore( 0 );
		@SuppressWarnings("unused")
		Object placeholder = null;
		// Maps grid corners (0,0), (n,0), (n,n) and (0,n) onto the region's top-left, top-right,
		// bottom-right and bottom-left, so transform(x, y) gives the image position of a cell
		// corner.
		BoundsClampFilter warper = new BoundsClampFilter(IndexRange.create(0, 0, patternSize, 0, patternSize, patternSize, 0, patternSize, bounds.topLeft.getX(), bounds.topLeft.getY(), bounds.topRight.getX(), bounds.topRight.getY(), bounds.bottomRight.getX(), bounds.bottomRight.getY(), bounds.bottomLeft.getX(), bounds.bottomLeft.getY()));
		warper.setOffset(image.width, image.height);
		PointList<BitMatrix> res = new PointList<BitMatrix>();


		// Skipped when null; the area-averaged grid built below is always added after it.
		BitMatrix image2 = GridSampler.sample(image, bounds, patternSize, patternSize, mode, warper, background);
		if (image2 != null)
		{
			res.add( image2 );
		}
		BitMatrix grid = new BitMatrix(patternSize, patternSize);

		// Integer division: mode 100 gives max(100, 155) / 2 = 77.
		int t = Math.max(mode, 255 - mode) / 2;
		float score = 1f;
		for (int y = 0; y < patternSize; y++)
		{
			for (int x = 0; x < patternSize; x++)
			{
				PointF start = warper.transform(x, y).copy();
				PointF end = warper.transform(x + 1, y + 1).copy();
				float gray = 0;
				float weight = 0;
				// Pixels are weighted by distance to the nearer cell edge, and pixels on an edge
				// weigh 0; for x from 10.0 to 15.0 columns 10 to 14 weigh 0, 1, 2, 2, 1.
				for (int gx = QuadImpl.roundToInt(start.getX(), 13); gx < end.getX(); gx++)
				{
					float xw = Math.min(gx - start.getX(), end.getX() - gx);
					if (xw <= 0)
					{
						continue;
					}
					for (int gy = QuadImpl.roundToInt(start.getY(), 13); gy < end.getY(); gy++)
					{
						float yw = Math.min(gy - start.getY(), end.getY() - gy);
						if (yw <= 0)
						{
							continue;
						}
						float vw = xw * yw;
						weight += vw;
						gray += vw * (image.getPixel(gx, gy) & 0xff);
					}
				}
				// With no weighted pixel, 0 / 0 gives NaN, and NaN < mode is false, so the cell
				// stays light.
				float avg = gray / weight;
				if (avg < mode)
				{
					grid.setBit(x, y);
				}

				// Each cell adds at most 1: with mode 100 and t 77, an average of 40 adds 60 / 77,
				// about 0.78, and an average of 10 adds 1.
				if (Math.abs(avg - mode) > t)
				{
					score++;
				}
				else
				{
					score += (float)Math.abs(avg - mode) / t;
				}

			}
		}
		score /= (patternSize * patternSize);
		this.setScore( score );
		res.add( grid );
		return res;
	}

	protected int findBoundary(Point2 center, Bitmap bitmap, int shift)
	{
		// Edges are found from the center in directions 1, 3, 0 and 2, nudged by y - 1, y + 1, x -
		// 1 and x + 1, and runs are counted toward points shift pixels from the borders.
		Point2 p1 = EdgeFinder.findEdge(center.copy(), 1, bitmap, this.mode).copy();
		p1.setY(p1.getY() - 1);
		Point2 p2 = EdgeFinder.findEdge(center.copy(), 3, bitmap, this.mode).copy();
		p2.setY(p2.getY() + 1);
		Point2 p3 = EdgeFinder.findEdge(center.copy(), 0, bitmap, this.mode).copy();
		p3.setX(p3.getX() - 1);
		Point2 p4 = EdgeFinder.findEdge(center.copy(), 2, bitmap, this.mode).copy();
		p4.setX(p4.getX() + 1);
		IntList l1 = Validator.measureRuns( bitmap, p1.copy(), new Point2(p1.getX(), shift ));
		IntList l2 = Validator.measureRuns( bitmap, p2.copy(), new Point2(p2.getX(), bitmap.height - 1 - shift));
		IntList l3 = Validator.measureRuns( bitmap, p3.copy(), new Point2(shift, p3.getY() ));
		IntList l4 = Validator.measureRuns( bitmap, p4.copy(), new Point2(bitmap.width - 1 - shift, p3.getY() ));
		trim(l1);
		trim(l2);
		trim(l3);
		trim(l4);
		int result = 0;
		// Only when all four trimmed run lists have the same length is a count returned, as 2 *
		// runs + 1; five runs give 11.
		if (l1.size() == l4.size() && l1.size() == l3.size() && l1.size() == l2.size())
		{
			result = l1.size() * 2;
		}
		if (result > 0)
		{
			result = result + 1;
		}
		return result;
	}

	// Drops the last run when the average of seven earlier runs is at least three times longer
	protected static void trim(IntList line)
	{
		// Seven runs averaging 6 and a last run of 2 give 6 / 2 = 3, so that last run is dropped.
		if (line.size() > 7)
		{
			float ar = (1f * line.getRange(1, 7).sum().intValue() / 7f) / line.get(line.size() - 1);
			if (ar >= 3f)
			{
				line.removeAt(line.size() - 1);
			}
		}
	}

}
