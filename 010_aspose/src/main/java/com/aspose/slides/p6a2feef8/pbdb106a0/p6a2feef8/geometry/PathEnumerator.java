/*
 * Walks the point and type-byte arrays of a PathGeometry with two cursors and returns results
 * through one-element arrays. nextRange and copyNextRange advance segmentCount and split the path
 * after each type byte with bit 0x20. nextFigure and copyNextFigure advance currentIndex and split
 * at type byte 0, with bit 0x80 on a figure's last point meaning closed. nextSubRange then walks
 * runs of equal low three bits from where nextFigure left currentIndex. reset rewinds both
 * cursors, and the copy methods build new geometry through setPathData.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.internal.system.drawing.PointF;

public final class PathEnumerator implements DeepCloneable2
{
	/**
	 * Despite its name, this holds the geometry being enumerated, not a number. Only getPointCount
	 * handles it being null.
	 */
	private final PathGeometry pointCount;
	private int segmentCount = -1;
	private int currentIndex = -1;

	public PathEnumerator(PathGeometry pt)
	{
		pointCount = pt;
	}

	public int getPointCount()
	{
		// This reads getData().getCount(), while the other methods bound their loops by
		// getPointCount() on the geometry.
		return pointCount != null ? pointCount.getData().getCount() : 0;
	}

	/**
	 * Repeated nextFigure calls move the shared currentIndex from wherever it is, and the cursor
	 * is left at the end. reset is needed before enumerating again. The arrays passed in are
	 * fresh, so their values are discarded.
	 */
	public int countRuns()
	{
		int start = 0;
		int count = 0;
		int full = 0;
		boolean one = false;

		while(nextFigure(new int[]{start},new int[]{full},new boolean[]{one})!=0)
			count++;

		return count;
	}

	/**
	 * count acts as an inclusive last index: startIndex 2 with count 4 copies indexes 2, 3 and 4.
	 * Only the lengths of points[0] and types[0] are compared with each other, not with how many
	 * points get copied.
	 */
	public int copyPoints(PointF[][] points,byte[][] types,int startIndex,int count)
	{
		if (points[0].length != types[0].length)
		{
			throw new ArgumentException("points.Length != types.Length");
		}
		int num = 0;
		for (int i = startIndex; i <= count && i < pointCount.getPointCount(); i++)
		{
			points[0][num] = pointCount.getPoints()[i];
			types[0][num++] = pointCount.getPointTypeBytes()[i];
		}
		return num;
	}

	@Override
	public void dispose()
	{

	}

	public int copyAllPoints(PointF[][] points,byte[][] type)
	{
		return copyPoints(points, type, 0, pointCount.getPointCount());
	}

	/**
	 * Returns true when any type byte has low three bits equal to 3.
	 */
	public boolean hasBezier()
	{
		byte[] pointTypeBytes = pointCount.getPointTypeBytes();
		for (int i = 0; i < pointTypeBytes.length; i++)
		{
			if ((int)(pointTypeBytes[i] & 255 & 7) == (int)3)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * A null target returns 0 without moving the cursor. The end index from nextRange is not
	 * needed here.
	 */
	public int copyNextRange(PathGeometry pt)
	{
		if (pt == null)
		{
			return 0;
		}
		int start = 0;
		int num = 0;
		int[] startOut = {start};
		int[] endOut = {num};
		int num2 = nextRange(startOut, endOut);
		int num3 = startOut[0];
		int num4 = endOut[0];
		if (num2 != 0)
		{
			copyRange(pointCount, num3, num2, pt);
		}
		return num2;
	}

	// start and count are out-parameters; count receives the index of the range's last point
	public int nextRange(int[] start,int[] count)
	{
		// Once the cursor reaches the point count, every further call returns 0 until reset.
		if (segmentCount >= pointCount.getPointCount())
		{
			int num = 0;
			int num2 = 0;
			start[0] = num;
			count[0] = num2;
			return 0;
		}

		// Each range starts one past the previous end. With types [0,1,1,0x21,0,1], the first call
		// gives 0..3 and returns 4, the second gives 4..5 and returns 2, and the third returns 0.
		start[0] = ++segmentCount;
		while (segmentCount < pointCount.getPointCount() && (int)(pointCount.getPointTypeBytes()[segmentCount] & 0x20) == 0)
		{
			segmentCount++;
		}
		count[0] = segmentCount < pointCount.getPointCount() ? segmentCount : (pointCount.getPointCount() - 1);

		return count[0] - start[0] + 1;
	}

	public int nextSubRange(byte[] pointType,int[] start, int[] count)
	{
		// Before any nextFigure, or when at or past the last point, there is no run. The reported
		// type is 0 before start, or else the last point's type.
		if (((currentIndex >= pointCount.getPointCount() - 1 ? 1 : 0) | (currentIndex < 0 ? 1 : 0)) != 0)
		{
			start[0] = 0;
			count[0] = 0;
			pointType[0] = (currentIndex < 0 ? (byte)0 : pointCount.getPointTypeBytes()[pointCount.getPointCount() - 1]);
			return 0;
		}
		// The next point opens a new range or figure, so this figure has no further runs.
		if ((pointCount.getPointTypeBytes()[currentIndex + 1]&0x20) !=0 || pointCount.getPointTypeBytes()[currentIndex + 1] == 0)
		{
			start[0] = 0;
			count[0] = 0;
			pointType[0] = pointCount.getPointTypeBytes()[currentIndex];
			return 0;
		}
		// A run starts at the current point, which is also the previous run's end. Its type is the
		// low three bits of the next point.
		start[0] = currentIndex++;
		count[0] = start[0];
		pointType[0] = (byte)(pointCount.getPointTypeBytes()[start[0] + 1] & 7);
		while (currentIndex < pointCount.getPointCount() && pointCount.getPointTypeBytes()[currentIndex] != 0 && (pointCount.getPointTypeBytes()[currentIndex] & 7) == (pointType[0] & 0xff))
		{
			currentIndex++;
		}
		int end;
		// Stopping inside the path steps currentIndex back to the last matching point, so the next
		// run starts there. With types [0,1,1,3,3,3], the runs are 0..2 and then 2..5.
		if (currentIndex < pointCount.getPointCount())
		{
			currentIndex = end = currentIndex - 1;
		}
		else
		{
			end = pointCount.getPointCount() - 1;
		}
		count[0] = end;
		return count[0] - start[0] + 1;
	}

	/**
	 * The cursor advances even when geom is null. That case then reports 0 and closed true.
	 */
	public int copyNextFigure(PathGeometry geom,boolean[] closed)
	{
		int start = 0;
		int num = 0;
		int[] startOut = {start};
		int[] endOut = {num};
		int num2 = nextFigure(startOut,endOut,closed);
		int num3 = startOut[0];
		int num4 = endOut[0];
		if (geom == null)
		{
			num2 = 0;
			closed[0] = true;
		}
		else
		{
			if (num2 != 0)
			{
				copyRange(pointCount, num3, num2, geom);
			}
		}
		return num2;
	}

	/**
	 * Copies count points and type bytes starting at start, from this enumerator's geometry, into
	 * geom.
	 */
	private void copyRange(PathGeometry path, int start, int count,PathGeometry geom)
	{
		PointF[] points = ArrayUtil.createArray((PointF.class), count);
		byte[] pointTypeData = new byte[count];
		PointF[] points2 = this.pointCount.getPoints();
		byte[] pointTypeBytes = this.pointCount.getPointTypeBytes();
		for (int i = 0; i < count; i++)
		{
			points2[start + i].copyTo(points[i]);
			pointTypeData[i] = pointTypeBytes[start + i];
		}
		geom.setPathData(points, pointTypeData);
	}

	public int nextFigure(int[] start, int[] count, boolean[] closed)
	{
		// Skips the rest of the current figure to the next type byte 0. A figure found this way
		// leaves currentIndex at its start, where nextSubRange picks it up.
		currentIndex++;
		while (currentIndex < pointCount.getPointCount() && pointCount.getPointTypeBytes()[currentIndex] != 0)
		{
			currentIndex++;
		}
		// A figure starting at the final point is treated the same as no figure left.
		if (currentIndex >= pointCount.getPointCount() - 1)
		{
			int num = 0;
			int num2 = 0;
			start[0] = num;
			count[0] = num2;
			closed[0] = true;
			return 0;
		}
		start[0] = currentIndex;
		int i = 1;
		while (currentIndex + i < pointCount.getPointCount() && pointCount.getPointTypeBytes()[currentIndex + i] != 0)
		{
			i++;
		}
		count[0] = (((currentIndex + i < pointCount.getPointCount()) ? (currentIndex + i - 1) : (pointCount.getPointCount() - 1)));
		// The figure is reported closed when its last point's type byte has bit 0x80 set.
		closed[0] = (pointCount.getPointTypeBytes()[count[0]]&0x80)!=0;
		return count[0] - start[0] + 1;
	}

	public void reset()
	{
		segmentCount = -1;
		currentIndex = -1;
	}
}
