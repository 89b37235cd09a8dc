/*
 * Turns points with per-point type codes into lines and curves on one PathFigure, attached to the
 * first entry of pathSegments. Points are gathered into runs. A change of type flushes the run
 * through appendSegment, and the next run starts with the previous point so the segments join.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.diagram.geometry.PathFigure;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.runtime.util.TypeUtil;

class PathSegmentBuilder {

	private PathSegmentBuilder() {
	}

	/**
	 * pathSegments needs at least one entry, and pointTypes at least as many entries as points.
	 * When pathClosed is set, the figure is marked closed and the caller's last type is masked to
	 * its low three bits.
	 */
	static void buildPathSegments(ShapeGroup[] pathSegments, PointF[] points, int[] pointTypes, boolean pathClosed) {
		PathFigure currentFigure = new PathFigure();
		pathSegments[0].setFigure(currentFigure);

		if (pathClosed) {
			currentFigure.setClosed(pathClosed);
			PointF[] newPoints = (PointF[]) ArrayUtil2.unwrap(ArrayUtil2.createInstance(TypeUtil.getType(PointF.class),
					pointTypes.length + 1));
			int[] newPointTypes = new int[pointTypes.length + 1];
			ArrayUtil2.wrap(points).copyTo(ArrayUtil2.wrap(newPoints), 0);
			points[0].copyTo((PointF)newPoints[pointTypes.length]);
			ArrayUtil2.wrap(pointTypes).copyTo(ArrayUtil2.wrap(newPointTypes), 0);
			newPointTypes[pointTypes.length] = pointTypes[pointTypes.length - 1];
			pointTypes[pointTypes.length - 1] &= (byte) 7;
		}

		List<PointF> workingPoints = null;
		int currentType = 0;

		int i = 0;
		// E.g. types 0,1,1,3,3,3: p0 to p2 flush as lines when type 3 appears, then p2 to p5 flush
		// as curves at the last point. If the first type is not 0, points are skipped until a type
		// change creates a list.
		while (i < points.length) {
			if (pointTypes[i] == 0) {
				workingPoints = new List<PointF>();
			}

			if (currentType != 0 && currentType != pointTypes[i]) {
				appendSegment(currentFigure, workingPoints, currentType);
				workingPoints = new List<PointF>();
				if (i > 0) {
					workingPoints.addItem(points[i - 1].copy());
				}
			}

			if (workingPoints != null) {
				workingPoints.addItem(points[i].copy());
			}

			currentType = pointTypes[i];

			if (i == (points.length - 1) && workingPoints != null) {
				appendSegment(currentFigure, workingPoints, currentType);
			}

			i++;
		}
	}

	private static void appendSegment(PathFigure currentFigure, List<PointF> workingPoints, int currentType) {
		// Only the low three bits choose the kind, so 0x83 adds curves; other kinds add nothing.
		switch (currentType & (byte) 7) {
		case 1:
			currentFigure.addPoints(toArray(workingPoints));
			break;
		case 3:
			currentFigure.addCurves(toArray(workingPoints));
			break;
		default:
			break;
		}
	}

	private static PointF[] toArray(List<PointF> workingPoints) {
		PointF[] tmp = new PointF[workingPoints.size()];
		for (int j = 0; j < tmp.length; j++) {
			tmp[j] = workingPoints.get_Item(j);
		}
		return tmp;
	}
}
