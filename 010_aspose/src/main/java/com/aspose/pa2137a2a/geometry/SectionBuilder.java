/*
 * Builds a tree rooted at a group that wraps the annotation node with kind -1, records the
 * ShapeGroup children of the node, and sorts edges into Sections. Each edge joins the first
 * section whose box accepts it, or else starts a new one. mergeSections then fuses sections whose
 * boxes intersect, and closeAll and finishAll link and unlink every section's sides.
 */
package com.aspose.pa2137a2a.geometry;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.Canvas;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.diagram.geometry.StateObject;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class SectionBuilder {
	private final ArrayList sections = new ArrayList();
	private ElementGroup root;
	private ElementList cachedLeaves;
	private ArrayList shapes;

	public SectionBuilder(AnnotationNode anNode) {
		root = new ElementGroup(new RotatedBox(anNode));
		root.setKind(-1);
		collectShapes(anNode);
	}

	public ElementGroup getRoot() {
		return root;
	}

	public ElementList getLeaves() {
		// Leaves are computed once and cached, so changes made to the tree after the first call
		// are not seen.
		if ((cachedLeaves) == null) {
			if ((getRoot()) == null) {
				throw new ApplicationException("Please report exception.");
			}
			cachedLeaves = getRoot().getLeaves();
		}
		return cachedLeaves;
	}

	public int sectionCount() {
		return sections.size();
	}

	public Section getSection(int index) {
		return (Section) sections.get_Item(index);
	}

	public ArrayList getShapes() {
		return shapes;
	}

	public void addAll(EdgeList elements) {
		int i = 0;
		while (i < elements.size()) {
			addElement(elements.getItem(i));
			i = i + 1;
		}
	}

	public void addElement(Edge element) {
		int index = findSection(element);
		if ((index) != -1) {
			getSection(index).addElement(element);
		} else {
			Section newSec = new Section();
			newSec.addElement(element);
			addSection(newSec);
		}
	}

	public void mergeSections() {
		boolean[] remove = new boolean[sectionCount()];
		boolean success = true;
		// Passes repeat until nothing is absorbed, because a grown box can reach sections already
		// compared. Absorbed sections are only flagged, which keeps indices valid, and are removed
		// afterwards from the end backwards.
		while (success) {
			success = false;
			int a = sectionCount() - 1;
			while (a >= 0) {
				if (remove[a]) {
					a = a - 1;
					continue;
				}
				int b = a - 1;
				while (b >= 0) {
					if (remove[b]) {
						b = b - 1;
						continue;
					}
					RectangleF intersect = RectangleF.intersect(getSection(a).getBox().copy(),
							getSection(b).getBox().copy()).copy();
					// Boxes count as disjoint only when both the width and the height of the
					// intersection are zero.
					if (((((intersect.getWidth()) == (0)) && ((intersect.getHeight()) == (0))))) {
						b = b - 1;
						continue;
					}
					getSection(a).absorb(getSection(b));
					remove[b] = true;
					success = true;
					b = b - 1;
				}
				a = a - 1;
			}
		}
		int a = sectionCount() - 1;
		while (a >= 0) {
			if (remove[a]) {
				sections.removeAt(a);
			}
			a = a - 1;
		}
	}

	public void finishAll() {
		int i = 0;
		while (i < sectionCount()) {
			getSection(i).unlinkSides();
			i = i + 1;
		}
	}

	public void closeAll() {
		int i = 0;
		while (i < sectionCount()) {
			getSection(i).linkSides();
			i = i + 1;
		}
	}

	private int findSection(Edge e) {
		// A result of -1 means no section accepts the edge, and addElement then starts a new one.
		int iteration = -1;
		int i = 0;
		while (i < sectionCount()) {
			if (getSection(i).accepts(e)) {
				iteration = i;
				break;
			}
			i = i + 1;
		}
		return iteration;
	}

	private void addSection(Section t) {
		sections.addItem(t);
	}

	private void collectShapes(AnnotationNode anNode) {
		shapes = new ArrayList();
		StateObject gr = anNode;
		// When the first child is a Canvas, the shapes are taken from its children instead of the
		// node's own.
		if (gr.getChildCount() > 0 && gr.getChild(0) instanceof Canvas) {
			gr = ValueConverter.cast(gr.getChild(0), StateObject.class);
		}
		ShapeGroup sg;
		int i = 0;
		while (i < gr.getChildCount()) {
			sg = ValueConverter.cast(gr.getChild(i), ShapeGroup.class);
			// Children whose cast yields null are skipped.
			if (sg != null) {
				shapes.addItem(sg);
			}
			i = i + 1;
		}
	}

}
