/*
 * Sorts edges into start, end and centre lists by each edge's side and grows a bounding box around
 * them. A box of zero width and height counts as unset, so an empty section accepts any edge, and
 * the first edge's box replaces it. absorb re-adds another section's edges through addElement, and
 * linkSides and unlinkSides pair the end list with the start list.
 */
package com.aspose.pa2137a2a.geometry;

import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

public class Section extends Drawable {
	public ColorValue settings = ColorValue.getDefault().getCopy();
	private RectangleF box = new RectangleF();
	private final EdgeList startSide;
	private final EdgeList endSide;
	private final EdgeList centerSide;

	public Section() {
		RectangleF.Empty.copyTo(box);
		startSide = new EdgeList(this);
		endSide = new EdgeList(this);
		centerSide = new EdgeList(this);
	}

	@Override
	public void render(Graphics2 gr, PointF p) {
		getStartSide().render(gr, p.copy());
		getEndSide().render(gr, p.copy());
		getCenterSide().render(gr, p.copy());
	}

	public void absorb(Section section) {
		// Edges are reclassified and the box grows as if they had been added one by one.
		addAll(section.getEndSide());
		addAll(section.getStartSide());
		addAll(section.getCenterSide());
	}

	public void addAll(EdgeList edgeList) {
		int i = 0;
		while (i < edgeList.size()) {
			addElement(edgeList.getItem(i));
			i = i + 1;
		}
	}

	public boolean accepts(Edge e) {
		return (((box.getWidth()) == (0)) && ((box.getHeight()) == (0)) ? true : e.accepts(box.copy()));
	}

	public void addElement(Edge element) {
		if (element.isEndSide()) {
			getEndSide().addEdge(element);
		} else if (element.isStartSide()) {
			getStartSide().addEdge(element);
		} else {
			getCenterSide().addEdge(element);
		}
		updateBox(element);
	}

	public void updateBox(Edge e) {
		RectangleF elementBox = new RectangleF();
		if (e.isEndSide()) {
			// End-side edges give a strip t high running from start x − t to end x; start x 10,
			// end x 30, corner y 5 and t 2 give (8, 3, 22, 2).
			elementBox = new RectangleF((e.getStartPoint().getX()) - (e.getThickness()),
					(e.getCornerPoint().getY()) - (e.getThickness()),
					((e.getEndPoint().getX()) - (e.getStartPoint().getX())) + (e.getThickness()), e.getThickness());
		} else if (e.isStartSide()) {
			// Start-side edges give a strip t wide, running from corner y − t down to far y.
			elementBox = new RectangleF((e.getStartPoint().getX()) - (e.getThickness()),
					(e.getCornerPoint().getY()) - (e.getThickness()), e.getThickness(),
					((e.getFarPoint().getY()) - (e.getCornerPoint().getY())) + (e.getThickness()));
		} else {
			// Other edges give their full extent, grown by t on every side.
			RectangleF.fromLTRB((e.getStartPoint().getX()) - (e.getThickness()),
					(e.getCornerPoint().getY()) - (e.getThickness()), (e.getEndPoint().getX()) + (e.getThickness()),
					(e.getFarPoint().getY()) + (e.getThickness())).copyTo(elementBox);
		}
		box = (((box.getWidth()) == (0)) && ((box.getHeight()) == (0)) ? elementBox
				: RectangleF.union(box.copy(), elementBox.copy()));
	}

	public void linkSides() {
		endSide.linkTo(true, startSide);
		startSide.linkTo(false, endSide);
	}

	public void unlinkSides() {
		endSide.unlink(true);
		startSide.unlink(false);
	}

	public EdgeList getStartSide() {
		return startSide;
	}

	public EdgeList getEndSide() {
		return endSide;
	}

	public EdgeList getCenterSide() {
		return centerSide;
	}

	public RectangleF getBox() {
		return box;
	}

}
