/*
 * Splits a run of points into the line and Bezier segments of one path figure, driven by a
 * parallel array of flags. distributeElements walks points and flags together, collects points
 * while the flag stays the same, and hands each finished run to emitGroup, which picks the figure
 * method from the flag's low three bits. Adjacent runs share their joining point, so the figure
 * stays continuous.
 */
package com.belvovio.parser.internal.chart.render;

/**
 * Helper class which groups elements by flags.
 */
class ElementGrouper
{
	static void distributeElements(
		com.belvovio.parser.internal.chart.render.internal.paths.PathGeometry[] subpaths, com.belvovio.parser.internal.drawing.pen.PointF[] points, int[] flags, boolean closeSubpath)
	{
		com.belvovio.parser.internal.chart.render.internal.paths.PathFigure subpath = new com.belvovio.parser.internal.chart.render.internal.paths.PathFigure();
		subpaths[0].addFigure(subpath);
		if (closeSubpath)
		{
			subpath.setClosed(closeSubpath);
			com.belvovio.parser.internal.drawing.pen.PointF[] dstPoints = (com.belvovio.parser.internal.drawing.pen.PointF[]) com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper.toJava(com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper.createInstance(com.belvovio.parser.internal.chart.render.internal.lang.TypeUtil.typeOf(com.belvovio.parser.internal.drawing.pen.PointF.class), flags.length + 1));
			int[] dstFlags = new int[flags.length + 1];
			com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper.wrap(points).copyTo(com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper.wrap(dstPoints), 0);
			points[0].copyTo(dstPoints[(int)flags.length]);
			com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper.wrap(flags).copyTo(com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper.wrap(dstFlags), 0);
			dstFlags[(int)flags.length] = flags[flags.length - 1];
			// Masks the caller's last flag in place down to its low three bits. A final flag such
			// as 0x83 then compares equal to a preceding 3 below, so the last point stays in the
			// running Bezier group instead of starting a new run.
			flags[flags.length - 1] &= 7;
		}
		com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.drawing.pen.PointF> group = null;
		int previousFlags = 0;
		for (int index = 0; index < points.length; index++)
		{
			// Collect group of elements which respects to the same path constructors.
			if (flags[index] == 0)
			{
				group = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.drawing.pen.PointF>();
			}

			// A change of flag closes the run under the previous flag, and the new run is seeded
			// with a copy of the previous point so it starts where the last segment ended. For
			// flags {0,1,1,3,3}, the lines get p0..p2 and the Beziers get p2..p4.
			if (previousFlags != 0 && previousFlags != flags[index])
			{
				// Finish current structure of subpaths (update subpaths).
				emitGroup(subpath, group, previousFlags);
				group = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.drawing.pen.PointF>();
				if (index > 0)
				{
					group.addItem(points[index - 1].copy());
				}
			}

			// Continue collecting data for current group.
			if (group != null)
			{
				group.addItem(points[index].copy());
			}

			previousFlags = flags[index];
			// The last run has no later flag change to close it, so it is emitted here with the
			// flag just recorded.
			if (index == points.length - 1 && group != null)
			{
				// Finish current structure of subpaths (update subpaths).
				emitGroup(subpath, group, previousFlags);
			}
		}
	}

	private static void emitGroup(com.belvovio.parser.internal.chart.render.internal.paths.PathFigure subpath, com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<com.belvovio.parser.internal.drawing.pen.PointF> points, int flag)
	{
		// Only the low three bits select the method: 1 adds lines, 3 adds Beziers, and any other
		// value drops the run without adding anything.
		switch ((byte)(flag & 0x07))
		{
			case 1:
				subpath.addLines(points.toArray(new com.belvovio.parser.internal.drawing.pen.PointF[] {}));
				break;

			case 3:
				subpath.addBeziers(points.toArray(new com.belvovio.parser.internal.drawing.pen.PointF[] {}));
				break;
		}
	}
}
