/*
 * A RotatedBox that holds an ordered list of child boxes, forming a tree; isFlipped returning true
 * is how the code tells a group from a leaf, and every cast to ElementGroup relies on it.
 * containsElement inserts a box through combineBoxes, which descends into overlapping groups,
 * drops degenerate children, cuts partly covered children into pieces and removes children painted
 * like their group. getLeaves and getMarkers walk the same tree.
 */
package com.aspose.pa2137a2a.geometry;

import com.aspose.htmlimport.GeometryUtil;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.diagram.geometry.ShapeGroup;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.internal.system.drawing.Graphics2;
import com.aspose.slides.internal.system.drawing.PointF;

public class ElementGroup extends RotatedBox {
	private final ArrayList children = new ArrayList();

	public ElementGroup(ShapeGroup element) {
		super(element);
	}

	public ElementGroup(RotatedBox second) {
		super(second);
	}

	@Override
	public void render(Graphics2 gr, PointF p) {
		// The group's own box is drawn before its children, and the children in list order, so
		// later children paint over earlier ones.
		super.render(gr, p.copy());
		int i = 0;
		while (i < childCount()) {
			getChild(i).render(gr, p.copy());
			i = i + 1;
		}
	}

	public RotatedBox getChild(int index) {
		if (((index >= children.size() || (children.size()) == 0 || (index < 0)))) {
			throw new ArgumentOutOfRangeException("Please report exception");
		}
		return (RotatedBox) children.get_Item(index);
	}

	/**
	 * Replaces a child in place; unlike addChild, it does not set the new child's parent.
	 */
	public void setChild(int value, RotatedBox index) {
		if ((value >= children.size() || (value < 0))) {
			throw new ArgumentOutOfRangeException("Please report exception");
		}
		children.set_Item(value, index);
	}

	public boolean containsElement(RotatedBox elem) {
		return combineBoxes(elem, this);
	}

	public ElementList getLeaves() {
		ElementList subList = new ElementList();
		collectLeaves(this, subList);
		return subList;
	}

	public static void collectLeaves(RotatedBox copy, ElementList sub) {
		if (copy.isFlipped()) {
			ElementGroup gr = ((ElementGroup) (copy));
			int i = 0;
			while (i < gr.childCount()) {
				collectLeaves(gr.getChild(i), sub);
				i = i + 1;
			}
		} else {
			// A leaf is kept only when tryMatchRotation succeeds, and the returned box takes the
			// kind of the leaf's parent, so each leaf reaching this branch needs a parent.
			RotatedBox[] origRef = { null };
			boolean found = copy.tryMatchRotation(origRef);
			RotatedBox orig = origRef[0];
			if (found) {
				orig.setKind(copy.getParent().getKind());
				sub.add(orig);
			}
		}
	}

	public EdgeList getMarkers() {
		EdgeList result = new EdgeList();
		collectMarkers(this, result);
		return result;
	}

	private static void collectMarkers(RotatedBox b, EdgeList result) {
		if (b.isFlipped()) {
			ElementGroup group = ((ElementGroup) (b));
			int i = 0;
			while (i < group.childCount()) {
				collectMarkers(group.getChild(i), result);
				i = i + 1;
			}
		} else if (b.isThin()) {
			result.addEdge(b.getCutEdge());
		}
	}

	private static boolean combineBoxes(RotatedBox e1, RotatedBox e2) {
		boolean matched = false;
		// Nothing changes unless e1 overlaps e2; a false result tells the caller that the box
		// found no place in this subtree.
		if (e1.overlaps(e2)) {
			if (e2.isFlipped()) {
				ElementGroup g = ((ElementGroup) (e2));
				ElementList removals = new ElementList();
				ElementList leftovers = new ElementList();
				int i = 0;
				while (i < g.childCount()) {
					// Children under one unit wide or high are dropped; removals and new pieces
					// are collected and applied after the loop so that indices stay valid while
					// iterating.
					if ((((g.getChild(i).getBounds().getWidth()) < 1)) || ((g.getChild(i).getBounds().getHeight()) < 1)) {
						removals.add(g.getChild(i));
					} else if (combineBoxes(e1, g.getChild(i))) {
						matched = true;
						break;
					} else {
						if (g.getChild(i).overlaps(e1)) {
							// If e1 is painted like the group, the overlapping child is discarded;
							// otherwise e1 takes the child's slot.
							if (GeometryUtil.samePaint(e1.getLinePaint().getBrush(),
									g.getLinePaint().getBrush())) {
								removals.add(g.getChild(i));
							} else {
								g.setChild(i, e1);
							}
							matched = true;
						} else {
							splitInto(e1, g.getChild(i), leftovers, removals);
						}
					}
					i = i + 1;
				}
				g.addAllChildren(leftovers);
				g.removeAllChildren(removals);
				removeRedundant(g);
				// e1 joins the group only when its paint differs from the group's, since
				// removeRedundant drops same-paint children.
				if (!matched) {
					if (!GeometryUtil.samePaint(e1.getLinePaint().getBrush(), g.getLinePaint().getBrush())) {
						g.addChild(e1);
						matched = true;
					}
				}
			} else {
				// A leaf hit by a differently painted box is replaced in its parent by a new group
				// holding it, and e1 is added under that group.
				if (!GeometryUtil.samePaint(e1.getLinePaint().getBrush(), e2.getLinePaint().getBrush())) {
					ElementGroup group = wrapInGroup(e2);
					group.addChild(e1);
				}
				matched = true;
			}
		}
		return matched;
	}

	private static void removeRedundant(ElementGroup parent) {
		// Walks backwards so that removeChildAt does not shift children still to be checked.
		int i = parent.childCount() - 1;
		while (i >= 0) {
			if (GeometryUtil.samePaint(parent.getLinePaint().getBrush(),
					parent.getChild(i).getLinePaint().getBrush())) {
				parent.removeChildAt(i);
			}
			i = i - 1;
		}
	}

	private static void splitInto(RotatedBox mainBox, RotatedBox child, ElementList matched,
			ElementList resultInverted) {
		if (child.isFlipped()) {
			ElementGroup childGroup = ((ElementGroup) (child));
			ElementList mainMatch = new ElementList();
			ElementList resultInvertedMain = new ElementList();
			// A nested group is split bottom-up: its own children first, walking backwards, then
			// the group itself as a whole.
			int i = childGroup.childCount() - 1;
			while (i >= 0) {
				splitInto(mainBox, childGroup.getChild(i), mainMatch, resultInvertedMain);
				i = i - 1;
			}
			childGroup.addAllChildren(mainMatch);
			childGroup.removeAllChildren(resultInvertedMain);
			mergeInto(mainBox, child, matched, resultInverted);
		} else {
			mergeInto(mainBox, child, matched, resultInverted);
		}
	}

	private static void mergeInto(RotatedBox mainBox, RotatedBox childBox, ElementList matched,
			ElementList resultInverted) {
		ElementList partial = intersectBoxes(mainBox, childBox);
		// A null result leaves the child alone, an empty list drops it, and otherwise its pieces
		// replace it in the parent.
		if (partial == null) {
			return;
		}
		if ((partial.size()) == 0) {
			resultInverted.add(childBox);
			return;
		}
		if (childBox.isFlipped()) {
			wrapChildren(partial, ((ElementGroup) (childBox)));
		}
		matched.addAll(partial);
		resultInverted.add(childBox);
	}

	private static void wrapChildren(ElementList partial, ElementGroup g) {
		// Each grandchild is moved under the first piece it overlaps, and that piece is wrapped in
		// a new group.
		int i = 0;
		while (i < g.childCount()) {
			int j = 0;
			while (j < partial.size()) {
				if (g.getChild(i).overlaps(partial.getItem(j))) {
					ElementGroup group = new ElementGroup(partial.getItem(j));
					partial.setItem(j, group);
					group.addChild(g.getChild(i));
					break;
				}
				j = j + 1;
			}
			i = i + 1;
		}
	}

	private static ElementGroup wrapInGroup(RotatedBox original) {
		ElementGroup group = new ElementGroup(original);
		if (original.getParent() != null) {
			// removeChild does not clear the parent link, so the second getParent call reaches the
			// same parent; the group is appended at the end, not in the original's slot.
			original.getParent().removeChild(original);
			original.getParent().addChild(group);
		}
		return group;
	}

	private void addChild(RotatedBox value) {
		children.addItem(value);
		value.setParent(this);
	}

	private void addAllChildren(ElementList toAdd) {
		int n = 0;
		while (n < toAdd.size()) {
			addChild(toAdd.getItem(n));
			n = n + 1;
		}
	}

	private void removeChild(RotatedBox value) {
		children.removeItem(value);
	}

	private void removeChildAt(int i) {
		children.removeAt(i);
	}

	private void removeAllChildren(ElementList toRemove) {
		int n = 0;
		while (n < toRemove.size()) {
			removeChild(toRemove.getItem(n));
			n = n + 1;
		}
	}

	@Override
	public boolean isFlipped() {
		return true;
	}

	public int childCount() {
		return children.size();
	}

}
