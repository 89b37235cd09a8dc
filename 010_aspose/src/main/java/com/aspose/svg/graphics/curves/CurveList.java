/*
 * Holds curves in a Hashtable whose key is the collection size at the moment of insertion, so
 * entries get the keys 0, 1, 2 and so on as they are added. partition calls flatten(value) on each
 * stored curve and sorts the resulting pieces into two new CurveList instances, negative and
 * positive. Those two lists are returned together as a PartitionResult.
 */
package com.aspose.svg.graphics.curves;

import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

public class CurveList {
	public Hashtable segments = new Hashtable();

	public CurveList() {
	}

	/**
	 * The geometry is stored under key 0, the size of the still empty table.
	 */
	public CurveList(PathGeometry geom) {
		this.segments.addItem(this.segments.size(), geom);
	}

	public RectangleF getBounds() {
		IEnumerator enu = iterator();
		RectangleF bounds;
		if (!enu.hasNext()) {
			bounds = new RectangleF();
			return bounds;
		} else {
			bounds = new RectangleF();

			while (enu.hasNext()) {
				BezierMath geoSeg = (BezierMath) ((DictionaryEntry) enu.next()).getValue();
				RectangleF box = new RectangleF();
				box.inflate(bounds.getWidth(), bounds.getHeight());
			}

			return bounds;
		}
	}

	public void add(Curve segment) {
		this.segments.addItem(this.segments.size(), segment);
	}

	/**
	 * For each curve with a non-null subdivision, every negative piece goes to negSegs and every
	 * positive piece goes to posSegs, in the order the subdivision returns them. The source list
	 * itself is not changed.
	 */
	public PartitionResult partition(float value) {
		RectangleF est = null;
		IEnumerator enu = this.segments.iterator();
		
		CurveList negSegs = new CurveList();
		CurveList posSegs = new CurveList();
		while (enu.hasNext()) {
			Curve seg;
			seg = (Curve) ((DictionaryEntry) enu.next()).getValue();
			CurveSubdivision obj = seg.flatten(value);

			if (obj == null) {
				est = new RectangleF();
				if (est.getY() > value) {
					posSegs.add(seg);
				} else if (est.getY() == value) {
					if (est.getHeight() != 0) {
						posSegs.add(seg);
					} else {
						negSegs.add(seg);
					}
				}
				continue;
			}

			Curve[] segs = obj.getNegative();
			for (int i = 0; i < ArrayUtil2.fromJava(segs).getLength(); i++) {
				negSegs.add(segs[i]);
			}

			segs = obj.getPositive();
			for (int i = 0; i < ArrayUtil2.fromJava(segs).getLength(); i++) {
				posSegs.add(segs[i]);
			}
		}
		return new PartitionResult(negSegs, posSegs);
	}

	public IEnumerator iterator() {
		return segments.iterator();
	}

	public int size() {
		return segments.size();
	}
}
