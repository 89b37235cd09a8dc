/*
 * Groups round, filled marker blobs found on a contour image into candidate regions. findQuads
 * keeps near-circular blobs and counts them in area buckets ten units wide. buildRegions takes
 * each bucket holding more than ten blobs, selects blobs of about that area, chains them by
 * proximity into groups of more than ten, and turns each group's centres into a Curve. The regions
 * are sorted by group size with adjacent duplicates removed, since neighbouring buckets select
 * overlapping blobs; a cancel token is checked between stages.
 */
package com.belvovio.parser.internal.c.a.b.internal.contour;

import com.belvovio.parser.internal.ext.vendor.barcode.internal.collections.Dictionary;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.collections.KeyValuePair;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.collections.PointList;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.containers.WorkList;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.detection.MarkerDetector;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.drawing.Point2;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.geometry.Curve;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.geometry.Geometry;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.image.Bitmap;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.interop.ArrayTypes;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.markers.MarkerBox;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.runtime.ClosableIterator;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.runtime.Comparer;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.runtime.MathHelper;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.spatial.SpatialIndex;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;
import com.belvovio.parser.internal.ext.vendor.barcode.internal.tuples.Pair;

import java.util.Iterator;
import java.util.List;

class RegionGrouper
{
	/**
	 * Builds regions from quad list on the contour image.
	 * 
	 * @param src        source image
	 * @param contO      contour image
	 * @param token      cancellation token
	 * @return regions list sorted by quad count and ordered to use on search
	 *         barcode code quads.
	 */
	@SuppressWarnings("unchecked")
	public static PointList<Pair<Curve, PointList<MarkerBox>>> buildRegions(Bitmap src, Bitmap contO, CancelToken token)
	{
		token.checkCancelled(true);
		// A single-slot array used as an out parameter: findQuads fills slot 0 with the
		// area-bucket histogram.
		Dictionary<Integer, Integer>[] sizesQRef = new Dictionary[] { null };
		PointList<MarkerBox> quads = RegionGrouper.findQuads(contO, (byte)0, sizesQRef, token);
		Dictionary<Integer, Integer> sizes = sizesQRef[0];
		token.checkCancelled(true);
		// Only buckets with more than ten blobs seed regions.
		PointList<Integer> keys = selectLargeKeys(sizes);
		PointList<Pair<Curve, PointList<MarkerBox>>> regions = new PointList<Pair<Curve, PointList<MarkerBox>>>();
		PointList<PointList<MarkerBox>> potential = new PointList<PointList<MarkerBox>>();
		Iterator keyIterator = keys.iterate();
		try
		{
			while (keyIterator.hasNext())
			{
				int key = ArrayTypes.castTo(keyIterator.next(), int.class).intValue();
				token.checkCancelled(true);
				// keyRef receives the average blob extent of this selection, which sets the
				// chaining reach in splitChains.
				int[] keyRef = new int[] { 0 };
				PointList<MarkerBox> selection = selectBySize(quads, key, keyRef);
				potential.addAll(splitChains(selection, keyRef[0]));
			}
		}
		finally
		{
			// The iterator is closed only when it is a ClosableIterator; the same pattern ends
			// every loop in this class.
			if (ArrayTypes.isInstanceOf(keyIterator, ClosableIterator.class))
				((ClosableIterator)keyIterator).close();
		}
		token.checkCancelled(true);
		// Each group is paired with a Curve built from copies of its blob centres, taken in the
		// group's current order.
		for (int i = 0; i < potential.size(); ++i)
		{
			PointList<Point2> shapes = extractShapes((PointList<MarkerBox>)potential.get(i));
			Curve human = new Curve(shapes);
			regions.add(new Pair<Curve, PointList<MarkerBox>>(human, (PointList<MarkerBox>)potential.get(i)));
		}
		token.checkCancelled(true);
		sortAndPrune(regions);
		return regions;
	}

	/**
	 * Flood fill over a spatial index. Each blob still in the index seeds a group, and every blob
	 * within spacing * 3 of any member is queued and removed from the index, so a blob joins at
	 * most one group per call; with spacing 6 the reach is 18. Groups of ten or fewer blobs are
	 * dropped.
	 */
	private static PointList<PointList<MarkerBox>> splitChains(PointList<MarkerBox> chains, int spacing)
	{
		PointList<PointList<MarkerBox>> potential = new PointList<PointList<MarkerBox>>();
		SpatialIndex dict = new SpatialIndex<>(chains);
		Iterator chainIterator = chains.iterate();
		try
		{
			while (chainIterator.hasNext())
			{
				MarkerBox chain = (MarkerBox)chainIterator.next();
				// Already taken by an earlier group.
				if (!dict.contains(chain))
					continue;
				PointList<MarkerBox> targets = new PointList<MarkerBox>();
				dict.remove(chain);
				WorkList toProcess = new WorkList();
				toProcess.put(chain);
				while (toProcess.size() > 0)
				{
					MarkerBox obj = (MarkerBox)toProcess.take();
					targets.add(obj);
					Iterator nearestIterator = dict.findNearby(obj, spacing * 3).iterator();
					try
					{
						while (nearestIterator.hasNext())
						{
							MarkerBox nearestObj = (MarkerBox)nearestIterator.next();
							toProcess.put(nearestObj);
							dict.remove(nearestObj);
						}
					}
					finally
					{
						if (ArrayTypes.isInstanceOf(nearestIterator, ClosableIterator.class))
							((ClosableIterator)nearestIterator).close();
					}
				}
				if (targets.size() > 10)
					potential.add(targets);
			}
		}
		finally
		{
			if (ArrayTypes.isInstanceOf(chainIterator, ClosableIterator.class))
				((ClosableIterator)chainIterator).close();
		}
		return potential;
	}

	/**
	 * Sorts the largest groups first, then walks neighbours: when an entry duplicates the next
	 * one, the next is removed and i stays put, so a run of equal groups collapses to its first
	 * entry.
	 */
	private static void sortAndPrune(PointList<Pair<Curve, PointList<MarkerBox>>> potential)
	{
		potential.sort((Comparer<Pair<Curve, PointList<MarkerBox>>>)new Comparer<Pair<Curve, PointList<MarkerBox>>>()
		{
			@Override
			public int compare(Pair<Curve, PointList<MarkerBox>> o1, Pair<Curve, PointList<MarkerBox>> o2)
			{
				return o2.second.size() - o1.second.size();
			}
		});
		int i = 0;
		while (i < potential.size() - 1)
		{
			if (RegionGrouper.isDuplicate(potential.get(i).second, potential.get(i + 1).second))
				potential.removeAt(i + 1);
			else
				++i;
		}
	}

	/**
	 * Lists of different length cannot match. Both lists are sorted in place by getX then getY,
	 * which also reorders the groups held in the regions list, and are then compared centre by
	 * centre.
	 */
	private static boolean isDuplicate(PointList<MarkerBox> a, PointList<MarkerBox> b)
	{
		if (a.size() != b.size())
			return false;
		a.sort((Comparer<MarkerBox>)new Comparer<MarkerBox>()
		{
			@Override
			public int compare(MarkerBox o1, MarkerBox o2)
			{
				return (o1.getX() == o2.getX() && o1.getY() == o2.getY()) ? 0 : ((o1.getX() < o2.getX() || o1.getX() == o2.getX() && o1.getY() < o2.getY()) ? -1 : 1);
			}
		});
		b.sort((Comparer<MarkerBox>)new Comparer<MarkerBox>()
		{
			@Override
			public int compare(MarkerBox o1, MarkerBox o2)
			{
				return (o1.getX() == o2.getX() && o1.getY() == o2.getY()) ? 0 : ((o1.getX() < o2.getX() || o1.getX() == o2.getX() && o1.getY() < o2.getY()) ? -1 : 1);
			}
		});
		for (int i = 0; i < a.size(); ++i)
		{
			if (Point2.notEquals(((MarkerBox)a.get(i)).center, ((MarkerBox)b.get(i)).center))
				return false;
		}
		return true;
	}

	private static PointList<Point2> extractShapes(PointList<MarkerBox> chains)
	{
		PointList<Point2> shapes = new PointList<Point2>();
		for (int i = 0; i < chains.size(); ++i)
			shapes.add(((MarkerBox)chains.get(i)).center.copy());
		return shapes;
	}

	/**
	 * Build quad list from contoured image.
	 * 
	 * @param image Contoured image
	 * @param b     Marker (border) color
	 * @return List of quads
	 */
	public static PointList<MarkerBox> findQuads(Bitmap image, byte b, Dictionary<Integer, Integer>[] sizes, CancelToken token)
	{
		// Detects blobs of colour b; sizes[0] is replaced with a fresh histogram on every call.
		List fromBms = MarkerDetector.detect(image, b, token);
		sizes[0] = new Dictionary<Integer, Integer>();
		PointList<MarkerBox> res = new PointList<MarkerBox>(fromBms.size());
		Iterator quadIterator = fromBms.iterator();
		try
		{
			while (quadIterator.hasNext())
			{
				MarkerBox quad = (MarkerBox)quadIterator.next();
				token.checkCancelled(true);
				if (quad.area < 3)
					continue;
				// dx1 is the mean horizontal radius from the centre to the left and right
				// extremes; dx2 is the same for top and bottom.
				double dx1 = (Geometry.distance(quad.center.copy(), quad.left.copy())
						+ Geometry.distance(quad.center.copy(), quad.right.copy())) / 2.0f;
				double dx2 = (Geometry.distance(quad.center.copy(), quad.top.copy())
						+ Geometry.distance(quad.center.copy(), quad.bottom.copy())) / 2.0f;
				// Rejects elongated blobs: radii of 4 and 7 give a ratio of 1.75, so that blob is
				// dropped.
				if (dx1 / dx2 > 1.6 || dx2 / dx1 > 1.6) {
					continue;
				}
				double d = (dx1 + dx2) / 2.0;
				// Rejects blobs that fill less than three quarters of a disc of the mean radius:
				// with d = 4 the limit is about 37.7, so area 37 is dropped and 38 is kept.
				if (quad.area < 3.141592653589793 * d * d * 0.75) {
					continue;
				}
				res.add(quad);

				// Integer division buckets areas by tens: area 47 counts toward key 4.
				int dist = quad.area / 10;
				if (!sizes[0].containsKey(dist))
					sizes[0].add(Integer.valueOf(dist), Integer.valueOf(0));
				sizes[0].set(Integer.valueOf(dist), Integer.valueOf(sizes[0].get(Integer.valueOf(dist)).intValue() + 1));
			}
		}
		finally
		{
			if (ArrayTypes.isInstanceOf(quadIterator, ClosableIterator.class))
				((ClosableIterator)quadIterator).close();
		}
		return res;
	}

	/**
	 * @param input Set of quads to select from
	 * @param i     Number of region size to select
	 * @return Set of quads belonging to the region from set
	 */
	private static PointList<MarkerBox> selectBySize(PointList<MarkerBox> input, int i, int[] sizeRef)
	{
		PointList<MarkerBox> selection = new PointList<MarkerBox>();
		float sum = 0.0f;

		Iterator quadIterator = input.iterate();
		try
		{
			while (quadIterator.hasNext())
			{
				MarkerBox quad = (MarkerBox) quadIterator.next();

				int targetSize = i * 10 + 5;
				// A blob is selected when its area lies strictly within threshold of the bucket
				// middle. For key 4 the target is 45 and the threshold is round(11.25) = 11, so
				// areas 35 to 55 qualify. That range reaches into buckets 3 and 5, which is why
				// sortAndPrune must remove duplicate groups.
				int threshold = ArrayTypes.convertToInt(MathHelper.round(MathHelper.max(targetSize * 0.25, 10.0)), 14);

				if (MathHelper.abs(quad.area - targetSize) >= threshold)
					continue;
				// The mean of the blob's height and width extents.
				float size = (quad.bottom.getY() - quad.top.getY() + quad.right.getX() - quad.left.getX()) / 2.0F;
				selection.add(quad);
				sum += size;
			}
		}
		finally
		{
			if (ArrayTypes.isInstanceOf(quadIterator, ClosableIterator.class))
				((ClosableIterator)quadIterator).close();
		}
		// The average extent, never below 2. Every key passed in comes from a bucket of more than
		// ten blobs, each within 5 of the target, so the selection is not empty here.
		sizeRef[0] = MathHelper.maxInt(ArrayTypes.convertToInt(
				Double.valueOf(MathHelper.round(sum / selection.size())),
				14), 2);

		return selection;
	}

	private static PointList<Integer> selectLargeKeys(Dictionary<Integer, Integer> sizes)
	{
		PointList<Integer> res = new PointList<Integer>();
		Iterator entryIterator = sizes.entryIterator();
		try
		{
			while (entryIterator.hasNext())
			{
				KeyValuePair p = (KeyValuePair)entryIterator.next();
				// Strictly more than ten, so a bucket of exactly ten is ignored.
				if (((Integer)p.getValue()).intValue() > 10)
					res.add(p.getKey());
			}
		}
		finally
		{
			if (ArrayTypes.isInstanceOf(entryIterator, ClosableIterator.class))
				((ClosableIterator)entryIterator).close();
		}
		return res;
	}
}
