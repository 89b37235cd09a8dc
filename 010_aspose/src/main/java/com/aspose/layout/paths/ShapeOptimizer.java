/*
 * Restructures a Composite2 layout tree in place by moving items between ChainPosition slots: a
 * target takes an item through addChild, and the source slot is either emptied with clearItem or
 * given a new item with setItem. Both entry points first recurse into child composites, so the
 * deepest groups are handled before their parents. Each repeatable pass reports whether it changed
 * anything. After a round that changed something, refreshLayout is called and the round repeats
 * until one changes nothing; then collapseBlocks and mergeNestedGroups run once. Slots listed in
 * the CursorSet of exclusions are skipped by every pass that checks it.
 */
package com.aspose.layout.paths;

import com.aspose.layout.ChainPosition;
import com.aspose.layout.Composite2;
import com.aspose.layout.CurveGroup;
import com.aspose.layout.CursorSet;
import com.aspose.layout.LayoutItem;
import com.aspose.layout.PictureElement;
import com.aspose.htmlimport.layout.ShapeGroup;
import com.aspose.layout.TextLine;
import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Optimizes an existing composite layout hierarchy by merging groups
 * and flattening unnecessary wrappers.
 */
public class ShapeOptimizer {

    /**
     * Runs the full optimisation with no positions excluded.
     */
    public static void simplify(Composite2 group) {
        simplifyExcluding(group, new CursorSet());
    }

    /**
     * Nested composites are visited through simplify, so each is processed with a fresh, empty
     * exclusion set; only this group's own passes see the given exclusions. A null group is
     * ignored, and the passes run only if the group is still valid after its children have been
     * processed.
     */
    public static void simplifyExcluding(Composite2 group, CursorSet exclusions) {
        if (group == null)
            return;
        for (ChainPosition node : (Iterable<ChainPosition>) group) {
            if (!exclusions.contains(node) && node.getItem().isValid()) {
                if (node.getItem() instanceof Composite2) {
                    simplify((Composite2) node.getItem());
                }
            }
        }
        if (group.isValid()) {
            optimizeLoop(group, exclusions);
        }
    }

    /**
     * A lighter variant of simplifyExcluding. Besides the bottom-up recursion, it repeats only the
     * strict form of mergeLeaves until nothing more merges, then applies the two single-run
     * merges.
     */
    public static void optimize(Composite2 group) {
        if (group == null)
            return;
        // Starts empty, so the contains check below passes for every node.
        CursorSet exclusions = new CursorSet();
        for (ChainPosition node : (Iterable<ChainPosition>) group) {
            if (!exclusions.contains(node) && node.getItem().isValid()) {
                if (node.getItem() instanceof Composite2) {
                    optimize((Composite2) node.getItem());
                }
            }
        }
        if (group.isValid()) {
            boolean changed;
            do {
                changed = false;
                // With strictSize set to true, mergeLeaves also requires a width ratio below 2.5
                // between the two items it merges.
                changed |= mergeLeaves(group, exclusions, true);
                // refreshLayout runs only after a round that merged something, and the loop stops
                // at the first round that merges nothing.
                if (changed)
                    group.refreshLayout();
            } while (changed);
            collapseBlocks(group, exclusions);
            mergeNestedGroups(group, exclusions);
        }
    }

    /**
     * Finds the first Composite2 in the parent chain from the given item.
     * Also marks processing complete after the first found group.
     */
    public static LayoutItem findFirstGroup(LayoutItem node, boolean[] completed) {
        // completed is a one-element array that serves as a shared flag across the recursion. If
        // it is already true on entry, or if node has no parent, the result is null.
        if (node == null)
            return null;
        LayoutItem result = null;
        // The loop body always ends in break, so it acts as an if. Example: for an item whose
        // parent P is not a Composite2 but whose grandparent G is, the recursive call on P returns
        // G and sets completed[0].
        while (node.getParent() != null && !completed[0]) {
            if (node.getParent() instanceof Composite2) {
                completed[0] = true;
                result = node.getParent();
                break;
            }
            result = findFirstGroup(node.getParent(), completed);
            break;
        }
        return result;
    }

    /**
     * Builds a CurveGroup that mirrors source. Each nested Composite2 is copied recursively into
     * another CurveGroup, while leaf items are passed to addChild as they are. A null source
     * returns null.
     */
    public static CurveGroup copyTree(Composite2 source) {
        if (source == null)
            return null;
        CurveGroup clone = new CurveGroup();
        for (ChainPosition node : (Iterable<ChainPosition>) source) {
            if (node.getItem() instanceof Composite2) {
                clone.addChild(copyTree((Composite2) node.getItem()));
            } else {
                clone.addChild(node.getItem());
            }
        }
        return clone;
    }

    /**
     * Column-alignment tolerance that mergeLeaves uses when looking for a leaf's single partner.
     */
    private static final float QUARTER = 0.25f;

    /**
     * Uses |= rather than ||, so all six passes run in every round even after an earlier one
     * reports a change. The loop ends only when a whole round leaves the tree unchanged.
     */
    private static void optimizeLoop(Composite2 group, CursorSet exclusions) {
        boolean dirty;
        do {
            dirty = false;
            dirty |= flattenUniform(group, exclusions);
            dirty |= mergeLeaves(group, exclusions, false);
            dirty |= unwrapSingle(group, exclusions);
            dirty |= hoistChildren(group, exclusions);
            dirty |= tryMergeNeighbors(group, exclusions);
            dirty |= absorbLeafGroup(group, exclusions);
            if (dirty)
                group.refreshLayout();
        } while (dirty);
        // These two merges run once, after the loop has settled, and no layout refresh follows
        // them.
        collapseBlocks(group, exclusions);
        mergeNestedGroups(group, exclusions);
    }

    /**
     * Joins a valid leaf ShapeGroup with its one column-aligned partner when no other node lies
     * inside the rectangle covering both. The partner's item is added to the leaf and the
     * partner's slot is cleared.
     */
    private static boolean mergeLeaves(Composite2 group, CursorSet exclusions, boolean strictSize) {
        boolean dirty = false;
        for (ChainPosition node : (Iterable<ChainPosition>) group) {
            if (exclusions.contains(node) || node.getItem() instanceof Composite2 || !node.getItem().isValid())
                continue;
            ShapeGroup item = ValueConverter.cast(node.getItem(), ShapeGroup.class);
            if (item == null)
                continue;
            // Exactly one aligned position is required; zero or several candidates leave the leaf
            // unchanged.
            CursorSet peers = group.findColumnAligned(node, QUARTER, 0);
            if (peers.size() != 1)
                continue;
            if (peers.getItem(0).getItem() instanceof Composite2)
                continue;
            if (peers.getItem(0).getItem() instanceof TextLine)
                continue;
            if (!peers.getItem(0).getItem().isValid())
                continue;
            // This is the union rectangle of the pair. If more than the two of them are found
            // inside it, merging would enclose a third node, so the pair is skipped.
            CursorSet spanning = group.findNodesAt(
                    RectangleF.union(item.getBounds().copy(), peers.getItem(0).getItem().getBounds().copy()).copy());
            if (spanning.size() > 2)
                continue;
            float widest = MathHelper.max(spanning.getItem(0).getItem().getBounds().getWidth(),
                    spanning.getItem(1).getItem().getBounds().getWidth());
            float narrowest = MathHelper.min(spanning.getItem(0).getItem().getBounds().getWidth(),
                    spanning.getItem(1).getItem().getBounds().getWidth());
            // Example: widths 100 and 50 give a ratio of 2 and merge, while 100 and 30 give about
            // 3.33 and are skipped. A zero narrow width gives an infinite or NaN ratio in float
            // arithmetic, which also fails this test. Without strictSize the ratio is ignored.
            if (strictSize && !(widest / narrowest < 2.5))
                continue;
            // A TextLine is first placed inside a new CurveGroup that takes over its slot, so the
            // partner is added to that wrapper rather than to the line itself.
            if (item instanceof TextLine) {
                item = wrapInGroup(item, node, group);
            }
            dirty = true;
            item.addChild(peers.getItem(0).getItem());
            peers.getItem(0).clearItem();
        }
        return dirty;
    }

    /**
     * Replaces the slot's item with a new CurveGroup that is parented to group and holds item. The
     * wrapper is returned so the caller adds further children to it.
     */
    private static ShapeGroup wrapInGroup(ShapeGroup item, ChainPosition node, Composite2 group) {
        ShapeGroup textItem = item;
        CurveGroup wrapper = new CurveGroup();
        wrapper.setParent(group);
        wrapper.addChild(textItem);
        node.setItem(wrapper);
        return (ShapeGroup) node.getItem();
    }

    /**
     * For each valid slot, searches both ways along the group's axis with a tolerance equal to the
     * group's full height (row layout) or full width. The first neighbour that absorbInto accepts
     * moves into this slot's composite, so at most one neighbour moves per slot.
     */
    private static boolean hoistChildren(Composite2 group, CursorSet exclusions) {
        group.refreshLayout();
        boolean dirty = false;
        // Traversal order code 3 is used for row layouts and code 1 otherwise; tryMergeNeighbors
        // uses the same pairing.
        for (ChainPosition node : (Iterable<ChainPosition>) group.collectItems(group.isRowLayout() ? 3 : 1, false)) {
            if (!node.getItem().isValid() || exclusions.contains(node))
                continue;
            CursorSet nearby;
            if (group.isRowLayout()) {
                nearby = group.findRowAlignedReverse(node, group.getBounds().getHeight(), 0);
                nearby.addAll(group.findRowAligned(node, group.getBounds().getHeight(), 0));
            } else {
                nearby = group.findColumnAlignedReverse(node, 0, group.getBounds().getWidth());
                nearby.addAll(group.findColumnAligned(node, 0, group.getBounds().getWidth()));
            }
            // Excluded positions are dropped from the candidate set as well as from the outer
            // loop.
            nearby.removeAllFrom(exclusions);
            for (ChainPosition peer : (Iterable<ChainPosition>) nearby) {
                if (!peer.getItem().isValid())
                    continue;
                // Arguments are passed as (neighbour, current), so inside absorbInto the current
                // slot is the receiving container.
                if (!absorbInto(peer, node, group.isRowLayout()))
                    continue;
                dirty = true;
                break;
            }
        }
        return dirty;
    }

    /**
     * Moves node's item into peer's item when peer holds a Composite2 and the position test
     * passes. The test is isAbove when horizontal is true and isHorizontallyAligned otherwise, and
     * each is called with the container first. In every other case it returns false and changes
     * nothing.
     */
    private static boolean absorbInto(ChainPosition node, ChainPosition peer, boolean horizontal) {
        boolean result = false;
        if (!(peer.getItem() instanceof Composite2))
            return result;
        result = horizontal ? ShapeMatcher.isAbove(peer.getItem(), node.getItem())
                : ShapeMatcher.isHorizontallyAligned(peer.getItem(), node.getItem());
        if (!result)
            return result;
        ((Composite2) peer.getItem()).addChild(node.getItem());
        node.clearItem();
        return result;
    }

    /**
     * Runs once. For each valid slot in order 1, a row-layout Composite2 absorbs every CurveGroup
     * found by the reverse row-aligned search, using tolerance arguments 0 and the group's height.
     * Slots holding anything else stay as they are, and nothing is refreshed.
     */
    private static void collapseBlocks(Composite2 group, CursorSet exclusions) {
        for (ChainPosition node : (Iterable<ChainPosition>) group.collectItems(1, false)) {
            if (exclusions.contains(node) || !node.getItem().isValid())
                continue;
            CursorSet nearby = group.findRowAlignedReverse(node, 0, group.getBounds().getHeight());
            nearby.removeAllFrom(exclusions);
            for (ChainPosition peer : (Iterable<ChainPosition>) nearby) {
                if (!peer.getItem().isValid())
                    continue;
                if (!(node.getItem() instanceof Composite2) || !(peer.getItem() instanceof CurveGroup))
                    continue;
                Composite2 container = (Composite2) node.getItem();
                if (!container.isRowLayout())
                    continue;
                container.addChild(peer.getItem());
                peer.clearItem();
            }
        }
    }

    /**
     * Runs once and joins two row-layout composites that lie row-aligned with each other. Every
     * child of the right composite is moved into the left one, and then the emptied right slot is
     * cleared.
     */
    private static void mergeNestedGroups(Composite2 group, CursorSet exclusions) {
        for (ChainPosition node : (Iterable<ChainPosition>) group.collectItems(3, false)) {
            if (exclusions.contains(node) || !node.getItem().isValid())
                continue;
            CursorSet nearby = group.findRowAligned(node, 0, group.getBounds().getHeight());
            nearby.removeAllFrom(exclusions);
            for (ChainPosition peer : (Iterable<ChainPosition>) nearby) {
                if (!peer.getItem().isValid())
                    continue;
                if (!(node.getItem() instanceof Composite2) || !(peer.getItem() instanceof Composite2))
                    continue;
                Composite2 left = (Composite2) node.getItem();
                Composite2 right = (Composite2) peer.getItem();
                if (!left.isRowLayout() || !right.isRowLayout())
                    continue;
                for (ChainPosition child : (Iterable<ChainPosition>) right) {
                    left.addChild(child.getItem());
                    // Each child slot of right is cleared as its item moves, so right is empty
                    // before its own slot is cleared.
                    child.clearItem();
                }
                peer.clearItem();
            }
        }
    }

    /**
     * Pairs each valid slot with its row- or column-aligned neighbours within the group's full
     * height or width. Two composites go to mergePair. Two leaves are fused by moveInto only in a
     * column layout, and only if they overlap horizontally or isCompatible accepts them. A
     * composite paired with a leaf is never changed.
     */
    private static boolean tryMergeNeighbors(Composite2 group, CursorSet exclusions) {
        boolean dirty = false;
        int direction = group.isRowLayout() ? 3 : 1;
        for (ChainPosition node : (Iterable<ChainPosition>) group.collectItems(direction, false)) {
            if (exclusions.contains(node) || !node.getItem().isValid())
                continue;
            CursorSet nearby = group.isRowLayout()
                    ? group.findRowAligned(node, 0, group.getBounds().getHeight())
                    : group.findColumnAligned(node, group.getBounds().getWidth(), 0);
            nearby.removeAllFrom(exclusions);
            for (ChainPosition peer : (Iterable<ChainPosition>) nearby) {
                if (!peer.getItem().isValid())
                    continue;
                boolean fused = false;
                if (node.getItem() instanceof Composite2 && peer.getItem() instanceof Composite2) {
                    // fused stays false on this branch, so the continue below skips moveInto and
                    // mergePair does all the work.
                    dirty |= mergePair(node, peer, group);
                } else if (!(node.getItem() instanceof Composite2) && !(peer.getItem() instanceof Composite2)
                        && !group.isRowLayout()) {
                    fused = ShapeMatcher.hasHorizontalOverlap(node.getItem(), peer.getItem())
                            || isCompatible(node.getItem(), peer.getItem());
                }
                if (!fused)
                    continue;
                dirty |= moveInto(node, peer);
            }
        }
        return dirty;
    }

    /**
     * For each composite slot with exactly one column-aligned CurveGroup neighbour (tolerance
     * 0.5), picks as the caption the first child of the composite that isAbove accepts against
     * that neighbour. It then moves into the caption every child of the neighbour that isSameShape
     * matches. Slots without such a caption are skipped.
     */
    private static boolean absorbLeafGroup(Composite2 group, CursorSet exclusions) {
        boolean dirty = false;
        for (ChainPosition node : (Iterable<ChainPosition>) group) {
            if (exclusions.contains(node))
                continue;
            if (!(node.getItem() instanceof Composite2))
                continue;
            ShapeGroup caption = null;
            CursorSet nearby = group.findColumnAligned(node, 0.5f, 0);
            if (nearby.size() == 1 && nearby.getItem(0).getItem() instanceof CurveGroup) {
                for (ChainPosition child : (Iterable<ChainPosition>) (Composite2) node.getItem()) {
                    if (!ShapeMatcher.isAbove(child.getItem(), nearby.getItem(0).getItem()))
                        continue;
                    // The cast result is checked for null below, and a null result skips the slot.
                    caption = ValueConverter.cast(child.getItem(), ShapeGroup.class);
                    break;
                }
            }
            if (caption == null)
                continue;
            for (ChainPosition child : (Iterable<ChainPosition>) (CurveGroup) nearby.getItem(0).getItem()) {
                if (!ShapeMatcher.isSameShape(child.getItem(), caption))
                    continue;
                caption.addChild(child.getItem());
                child.clearItem();
                dirty = true;
            }
        }
        return dirty;
    }

    /**
     * Compares the two composites item by item in traversal order 3 and stops at the first pair
     * isAligned rejects. The second list is indexed by the first one's position, so mergePair
     * checks that the countEntries values are equal before calling. An empty first composite
     * yields true.
     */
    private static boolean sameShape(Composite2 first, Composite2 second) {
        boolean result = true;
        Iterable<ChainPosition> it1 = first.collectItems(3, false);
        CursorSet c2 = second.collectItems(3, false);
        int i = 0;
        for (ChainPosition n1 : it1) {
            if (!ShapeMatcher.isAligned(n1.getItem(), c2.getItem(i++).getItem())) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * Tries to turn two row-layout composites, with the same entry count and aligned items, into
     * one composite of columns in which column k holds the k-th item of each. Example: rows [a, b]
     * and [c, d] become columns [a, c] and [b, d]. The result is rejected if consecutive items
     * overlap vertically or if any other node of group lies inside its bounds. On success, src
     * holds the merged composite and dest is cleared.
     */
    private static boolean mergePair(ChainPosition src, ChainPosition dest, Composite2 group) {
        boolean dirty = false;
        Composite2 left = (Composite2) src.getItem();
        Composite2 right = (Composite2) dest.getItem();
        if (!left.isRowLayout() || !right.isRowLayout() || left.countEntries() != right.countEntries())
            return dirty;
        if (!sameShape(left, right))
            return dirty;
        Composite2 merged = new Composite2(true);
        ArrayList columns = new ArrayList();
        for (int i = 0; i < left.countEntries(); i++) {
            columns.addItem(new Composite2(false));
        }
        // Left is distributed before right, so within each column the left row's item comes first.
        distribute(left, columns);
        distribute(right, columns);
        for (Composite2 col : (Iterable<Composite2>) columns) {
            merged.addChild(col);
        }
        // The candidate is built before this check, and on rejection neither slot is reassigned.
        boolean hasConflict = hasOverlap(merged) || conflictsWith(merged, group, src, dest);
        if (hasConflict)
            return dirty;
        dest.clearItem();
        src.setItem(merged);
        dirty = true;
        return dirty;
    }

    /**
     * idx starts at -1 and is incremented before use, so the first item lands in column 0. columns
     * needs one entry for each item.
     */
    private static void distribute(Composite2 group, ArrayList columns) {
        int idx = -1;
        for (ChainPosition node : (Iterable<ChainPosition>) group.collectItems(3, false)) {
            idx++;
            ((Composite2) columns.get_Item(idx)).addChild(node.getItem());
        }
    }

    /**
     * Checks only neighbouring pairs in traversal order 3, not every pair. An empty or single-item
     * group reports no overlap.
     */
    private static boolean hasOverlap(Composite2 group) {
        boolean found = false;
        Iterable<ChainPosition> all = group.collectItems(3, false);
        ChainPosition prev = null;
        for (ChainPosition node : all) {
            if (prev == null) {
                prev = node;
                continue;
            }
            if (ShapeMatcher.hasVerticalOverlap(prev.getItem(), node.getItem())) {
                found = true;
                break;
            }
            prev = node;
        }
        return found;
    }

    /**
     * Any node inside the candidate's bounds, other than the two slots being merged, counts as a
     * conflict.
     */
    private static boolean conflictsWith(Composite2 candidate, Composite2 group, ChainPosition first,
            ChainPosition second) {
        CursorSet hits = group.findNodesAt(candidate.getBounds().copy());
        hits.remove(first);
        hits.remove(second);
        return !hits.isEmpty();
    }

    /**
     * Makes sure node holds a CurveGroup, wrapping a leaf in a new one when needed, and then moves
     * peer's item into it. The leaf's parent is read before addChild so the wrapper can be given
     * that parent. Each slot changes only when its addChild returns true, and the result is true
     * if either step succeeded.
     */
    private static boolean moveInto(ChainPosition node, ChainPosition peer) {
        boolean result = false;
        CurveGroup container;
        if (node.getItem() instanceof CurveGroup) {
            container = (CurveGroup) node.getItem();
        } else {
            container = new CurveGroup();
            LayoutItem parent = node.getItem().getParent();
            if (container.addChild(node.getItem())) {
                node.setItem(container);
                container.setParent(parent);
                result = true;
            }
        }
        if (container.addChild(peer.getItem())) {
            peer.clearItem();
            result = true;
        }
        return result;
    }

    /**
     * item2 must be a CurveGroup whose length reaches the corner distance between the two items.
     * With a CurveGroup item1 the length must also be non-zero; with a TextLine item1 the two must
     * also be mutually above. Example: length 40 against distance 25 passes, while length 20
     * fails. Whatever the shape test gives, items of different kinds are never compatible.
     */
    private static boolean isCompatible(LayoutItem item1, LayoutItem item2) {
        boolean result = false;
        CurveGroup grp = ValueConverter.cast(item2, CurveGroup.class);
        if (grp != null) {
            if (item1 instanceof CurveGroup) {
                float span = grp.getLength();
                result = span != 0 && span >= ShapeMatcher.shapeCornerDistance(item1, item2);
            } else if (item1 instanceof TextLine && grp != null) {
                result = grp.getLength() >= ShapeMatcher.shapeCornerDistance(item1, item2)
                        && ShapeMatcher.isMutuallyAbove(item1, item2);
            }
        }
        result &= item2.getKind() == item1.getKind();
        return result;
    }

    /**
     * Replaces each composite that has exactly one entry with the first child of its first row,
     * reparented directly to group. Validity is not checked here.
     */
    private static boolean unwrapSingle(Composite2 group, CursorSet exclusions) {
        boolean dirty = false;
        for (ChainPosition node : (Iterable<ChainPosition>) group) {
            if (exclusions.contains(node) || !(node.getItem() instanceof Composite2))
                continue;
            Composite2 nested = (Composite2) node.getItem();
            if (nested.countEntries() != 1)
                continue;
            node.setItem(nested.getRow(0).getChild(0));
            node.getItem().setParent(group);
            dirty = true;
        }
        return dirty;
    }

    /**
     * Collects text-like slots, meaning a TextLine or a one-entry CurveGroup that contains a
     * TextLine, and treats every other slot as a drawing. It clusters those text-like slots by
     * centre x and rebuilds each cluster of two or more as CurveGroups added to group.
     */
    private static void regroupShapes(Composite2 group) {
        ArrayList captions = new ArrayList();
        ArrayList drawings = new ArrayList();
        for (ChainPosition node : (Iterable<ChainPosition>) group) {
            if (node.getItem() instanceof TextLine) {
                captions.addItem(node);
            } else {
                CurveGroup curves = ValueConverter.cast(node.getItem(), CurveGroup.class);
                if (curves != null && curves.countEntries() == 1) {
                    boolean hit = false;
                    for (ChainPosition child : (Iterable<ChainPosition>) curves) {
                        if (child.getItem() instanceof TextLine) {
                            captions.addItem(node);
                            hit = true;
                            break;
                        }
                    }
                    if (hit)
                        continue;
                }
                drawings.addItem(node);
            }
        }
        // The first caption opens a column. Each later caption joins the first column whose first
        // member has a centre x that isCloseFloat matches, and otherwise opens a new column.
        ArrayList columns = new ArrayList();
        for (int i = 0; i < captions.size(); i++) {
            ChainPosition node = (ChainPosition) captions.get_Item(i);
            if (i != 0) {
                boolean placed = false;
                for (ArrayList col : (Iterable<ArrayList>) columns) {
                    LayoutItem ref1 = ((ChainPosition) col.get_Item(0)).getItem();
                    LayoutItem ref2 = node.getItem();
                    if (ShapeMatcher.isCloseFloat(ref1.getBounds2().getCenterX(),
                            ref2.getBounds2().getCenterX())) {
                        placed = true;
                        col.addItem(node);
                        break;
                    }
                }
                if (!placed) {
                    ArrayList col = new ArrayList();
                    col.addItem(node);
                    columns.addItem(col);
                }
            } else {
                ArrayList col = new ArrayList();
                col.addItem(node);
                columns.addItem(col);
            }
        }
        for (ArrayList col : (Iterable<ArrayList>) columns) {
            // Single-caption columns are left in their original slots.
            if (col.size() < 2)
                continue;
            // Example: captions A, B and C share a centre x, and a drawing lies between B and C. A
            // and B form one group; because adding C would cross the drawing, that group is added
            // to group and C starts a new one. Every caption slot in the column is cleared.
            CurveGroup items = new CurveGroup();
            for (int i = 0; i < col.size(); i++) {
                ChainPosition node = (ChainPosition) col.get_Item(i);
                if (i != 0) {
                    RectangleF union = RectangleF.union(items.getBounds().copy(), node.getItem().getBounds().copy())
                            .copy();
                    boolean overlap = false;
                    for (ChainPosition draw : (Iterable<ChainPosition>) drawings) {
                        if (union.intersectsStrict(draw.getItem().getBounds().copy())) {
                            overlap = true;
                            break;
                        }
                    }
                    if (overlap) {
                        group.addChild(items);
                        items = new CurveGroup();
                    }
                    items.addChild(node.getItem());
                    node.clearItem();
                } else {
                    items.addChild(node.getItem());
                    node.clearItem();
                }
            }
            if (items.countEntries() > 0) {
                group.addChild(items);
            }
        }
    }

    /**
     * Replaces each valid composite child that isFlattenable with a CurveGroup that holds its
     * children and has the same parent. Other composites are handed to regroupShapes, whose
     * changes do not set the returned flag.
     */
    private static boolean flattenUniform(Composite2 group, CursorSet exclusions) {
        boolean dirty = false;
        for (ChainPosition node : (Iterable<ChainPosition>) group) {
            if (exclusions.contains(node) || !(node.getItem() instanceof Composite2) || !node.getItem().isValid())
                continue;
            Composite2 nested = (Composite2) node.getItem();
            if (isFlattenable(nested)) {
                CurveGroup flat = new CurveGroup();
                flat.setParent(nested.getParent());
                for (ChainPosition child : (Iterable<ChainPosition>) nested) {
                    flat.addChild(child.getItem());
                    child.clearItem();
                }
                node.setItem(flat);
                dirty = true;
            } else {
                regroupShapes(nested);
            }
        }
        return dirty;
    }

    /**
     * True when each entry is a PictureElement or a non-empty CurveGroup made only of
     * PictureElements; an empty group also returns true.
     */
    private static boolean allMarkers(Composite2 group) {
        for (ChainPosition node : (Iterable<ChainPosition>) group) {
            if (node.getItem() instanceof PictureElement)
                continue;
            CurveGroup children = ValueConverter.cast(node.getItem(), CurveGroup.class);
            if (children == null || children.countEntries() <= 0)
                return false;
            for (ChainPosition child : (Iterable<ChainPosition>) children) {
                if (!(child.getItem() instanceof PictureElement))
                    return false;
            }
        }
        return true;
    }

    /**
     * A group qualifies in one of two ways. The first is a row layout whose first cell isElongated
     * and which isBalanced, with no entry that is a CurveGroup, a Composite2 or has an aspect
     * ratio of 3.5 or more. The second is at least two entries, isOriented, and not only picture
     * markers. Example: a row with leaf aspect ratios 1.2 and 4.0 fails the first test because of
     * the 4.0 entry but can still pass the second.
     */
    private static boolean isFlattenable(Composite2 group) {
        boolean result = group.isRowLayout()
                && ShapeMatcher.isElongated(group.getRow(0).getChild(0))
                && group.isBalanced();
        for (ChainPosition node : (Iterable<ChainPosition>) group) {
            if (!(node.getItem() instanceof CurveGroup)
                    && !(node.getItem() instanceof Composite2)
                    && ShapeMatcher.aspectRatio(node.getItem()) < 3.5)
                continue;
            result = false;
            break;
        }
        if (!result) {
            result = group.countEntries() >= 2 && group.isOriented() && !allMarkers(group);
        }
        return result;
    }
}
