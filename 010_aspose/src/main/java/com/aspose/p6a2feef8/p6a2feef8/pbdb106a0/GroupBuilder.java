/*
 * Rebuilds the input items, in list order, into a tree of copies that `build` returns as a list of
 * top-level entries. For each item it gathers the chain of enclosing `l` ancestors, nearest first
 * and skipping `q`, and the nearest `q` at or above the item. Two parallel stacks hold the
 * original ancestors that are open and the copies made of them; copies are pushed outermost first.
 * When an item's ancestors no longer match the stacks, copies are popped into the copy beneath or
 * into the output. Items under a `q` collect in `pendingGroup`, which is placed when the group or
 * the item's `byte_()` level changes.
 */
package com.aspose.p6a2feef8.p6a2feef8.pbdb106a0;

import com.aspose.p6a2feef8.a;
import com.aspose.p6a2feef8.pa2137a2a.b;
import com.aspose.p6a2feef8.pa2137a2a.t;
import com.aspose.p6a2feef8.pa2137a2a.pbdb106a0.d;
import com.aspose.p6a2feef8.pa2137a2a.pbdb106a0.f;
import com.aspose.p6a2feef8.pa2137a2a.pbdb106a0.i;
import com.aspose.p6a2feef8.pa2137a2a.pbdb106a0.l;
import com.aspose.p6a2feef8.pa2137a2a.pbdb106a0.p;
import com.aspose.p6a2feef8.pa2137a2a.pbdb106a0.q;
import com.aspose.p6a2feef8.pa2137a2a.pbdb106a0.r;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.p6a2feef8.p6a2feef8.e;
import com.aspose.slides.p6a2feef8.convert.m;

import java.util.Iterator;

/**
 * Rebuilds a flat list of items into a tree, re-creating copies of their
 * ancestor nodes and grouping items that share the same group.
 */
class GroupBuilder {
    /**
     * When null, `build` processes nothing and returns an empty list, since the pending group and
     * both stacks start empty.
     */
    private ArrayList inputItems;
    private ArrayList outputItems;
    /**
     * `byte_()` of the last applied item; -1 until then, and `isGroupChanged` treats -1 as having
     * no level to compare.
     */
    private int level;
    private q currentGroup;
    /**
     * Either a fresh clone built up from items or an `r` group taken over as is; `closeGroup`
     * places it and clears it.
     */
    private q pendingGroup;
    // Original ancestor nodes that are currently open.
    private Stack openNodes;
    // Copies of the open ancestors that collect the rebuilt children.
    private Stack openNodeCopies;

    public GroupBuilder(ArrayList inputItems) {
        this.inputItems = inputItems;
        this.outputItems = new ArrayList();
        this.level = -1;
        this.openNodes = new Stack();
        this.openNodeCopies = new Stack();
    }

    /**
     * Items are handled strictly in list order, then `finish` places whatever is still pending or
     * open.
     */
    public ArrayList build() {
        if (this.inputItems != null) {
            for (Object obj : this.inputItems) {
                processItem((i) obj);
            }
        }
        finish();
        return this.outputItems;
    }

    private void processItem(i item) {
        ArrayList ancestors = collectAncestors(item);
        processInGroup(ancestors, findGroup(item), item);
    }

    private void processInGroup(ArrayList ancestors, q group, i item) {
        // For an `r` group the pending object is the group found by `findGroup` itself, so later
        // items under that same group are skipped here. A cloned pending group is a new object and
        // never matches.
        if (this.pendingGroup != null && group == this.pendingGroup) {
            return;
        }
        // The group is closed before the stacks unwind, so a pending group lands in the copy that
        // was innermost while it was being filled.
        startGroupIfChanged(group, item);
        updateOpenNodes(ancestors, group);
        applyItem(ancestors, group, item);
    }

    private boolean isGroupChanged(q group, i item) {
        if (this.currentGroup != null && group != this.currentGroup) {
            return true;
        }
        // Example: the previous item had level 2 and this one has level 3, so this returns true
        // and the group is closed even when `group` is unchanged. When `currentGroup` is null,
        // only the level decides.
        return (this.level == -1 || item.byte_() == this.level) ? false : true;
    }

    private void flushPendingGroup() {
        closeGroup(null);
    }

    private void closeGroup(q nextGroup) {
        // `addPendingCount` runs before placement; the group goes into the innermost open copy via
        // `do__10`, or into the output when none is open.
        if (this.pendingGroup != null) {
            addPendingCount(this.pendingGroup);
            if (this.openNodeCopies.size() != 0) {
                ((l) this.openNodeCopies.peek()).do__10(this.pendingGroup);
            } else {
                this.outputItems.addItem(this.pendingGroup);
            }
        }
        this.pendingGroup = null;
    }

    private void startGroupIfChanged(q group, i item) {
        if (isGroupChanged(group, item)) {
            closeGroup(group);
        }
    }

    /**
     * With no ancestors, any open node needs unwinding. Otherwise no unwind is needed when the
     * nearest ancestor is the top open node or its `class_()` is that top. Example: open [A, B];
     * nearest C with parent B needs none; nearest D under A needs one.
     */
    private boolean needsUnwind(ArrayList ancestors, q group) {
        if (ancestors == null || ancestors.size() == 0) {
            return this.openNodes.size() != 0;
        }
        boolean needed = false;
        if (this.openNodes.size() != 0) {
            l nearest = (l) ancestors.get_Item(0);
            l top = (l) this.openNodes.peek();
            needed = (nearest == top || isParentOf(nearest, top)) ? false : true;
        }
        return needed;
    }

    private void unwindAll() {
        unwindTo(null, null);
    }

    /**
     * Ancestors arrive nearest first. A pass for an open ancestor pops until it is the top; any
     * other pass pops one open node. Every popped copy goes into the copy beneath it, or
     * into the output when it was the outermost.
     */
    private void unwindTo(ArrayList ancestors, q group) {
        // No ancestors left to match, so every open pair is popped and nested outward until the
        // outermost copy reaches the output.
        if (ancestors == null || ancestors.size() == 0) {
            while (this.openNodeCopies.size() != 0) {
                this.openNodes.pop();
                l copy = (l) this.openNodeCopies.pop();
                if (this.openNodeCopies.size() == 0) {
                    this.outputItems.addItem(copy);
                } else {
                    ((l) this.openNodeCopies.peek()).do__10(copy);
                }
            }
            return;
        }
        l ancestor = null;
        com.aspose.p6a2feef8.l it = new a(ancestors);
        while (it.if__2()) {
            ancestor = (l) it.for_();
            // Nothing left open; `pushAncestors` will open the remaining ancestors.
            if (this.openNodes.size() == 0) {
                break;
            }
            l top = (l) this.openNodes.peek();
            if (ancestor == top) {
                return;
            }
            // This decides whether the loop below pops until this ancestor is on top, or pops just
            // one node. Because it is known to be open, the loop cannot run the stack empty.
            boolean open = this.openNodes.contains(ancestor);
            do {
                this.openNodes.pop();
                l copy = (l) this.openNodeCopies.pop();
                if (this.openNodeCopies.size() == 0) {
                    this.outputItems.addItem(copy);
                } else {
                    ((l) this.openNodeCopies.peek()).do__10(copy);
                }
            } while (open && this.openNodes.peek() != ancestor);
            if (this.openNodes.size() != 0 && this.openNodes.peek() == ancestor) {
                return;
            }
        }
    }

    private void updateOpenNodes(ArrayList ancestors, q group) {
        if (needsUnwind(ancestors, group)) {
            unwindTo(ancestors, group);
        }
    }

    /**
     * The pending group is flushed first so it lands inside the innermost open copy; unwinding
     * then carries the copies out to the output.
     */
    private void finish() {
        flushPendingGroup();
        unwindAll();
    }

    private void applyItem(ArrayList ancestors, q group, i item) {
        // An item matched against the output is not added anywhere. A pending group is flushed,
        // `currentGroup` is reset and `level` keeps its value.
        if (matchesOutput(item)) {
            if (this.pendingGroup != null) {
                flushPendingGroup();
                this.currentGroup = null;
                return;
            }
            this.currentGroup = null;
            return;
        }
        if (ancestors != null && ancestors.size() != 0) {
            pushAncestors(ancestors);
        }
        if (group != null) {
            addToGroup(group, item);
        } else {
            addToOutput(item);
        }
        // Recorded for the next `isGroupChanged` check.
        this.level = item.byte_();
        this.currentGroup = group;
    }

    /**
     * Only top-level output entries of type `l` are tested, not entries nested in copies.
     */
    private boolean matchesOutput(i item) {
        Iterator it = this.outputItems.iterator();
        while (it.hasNext()) {
            Object entry = it.next();
            if (e.if__3(entry, l.class) && item.do__16((l) entry)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ancestors are taken nearest first until one is already open, and each is inserted at the
     * front, so the outermost is pushed first. Example: [C, B, A] with A open gives [B, C]; C ends
     * on top. A node and its copy are always pushed together, keeping both stacks the same size.
     */
    private void pushAncestors(ArrayList ancestors) {
        ArrayList toOpen = new ArrayList();
        Iterator it = ancestors.iterator();
        while (it.hasNext()) {
            l node = (l) it.next();
            if (this.openNodes.contains(node)) {
                break;
            }
            toOpen.insertItem(0, node);
        }
        Iterator it2 = toOpen.iterator();
        while (it2.hasNext()) {
            l node = (l) it2.next();
            this.openNodes.push(node);
            this.openNodeCopies.push(copyNode(node));
        }
    }

    private void addToGroup(q group, i item) {
        // A group of type r is taken over as is; other groups are rebuilt from a copy.
        if (e.if__3(group, r.class)) {
            this.pendingGroup = group;
        } else {
            // The clone is made once per pending group; following items go into that same clone
            // until `closeGroup` clears it.
            if (this.pendingGroup == null) {
                this.pendingGroup = cloneGroup(group);
            }
            this.pendingGroup.do__10(item);
        }
    }

    /**
     * Ungrouped items go into the innermost open copy, or straight to the output at top level.
     */
    private void addToOutput(i item) {
        if (this.openNodeCopies.size() == 0) {
            this.outputItems.addItem(item);
        } else {
            ((l) this.openNodeCopies.peek()).do__10(item);
        }
    }

    /**
     * `d` is tested before `f`, and anything else gets a plain `l`, so the copy's type follows the
     * first test the source passes.
     */
    private static l copyNode(l node) {
        if (e.if__3(node, d.class)) {
            return copyWithTargetLink((d) node);
        }
        return e.if__3(node, f.class) ? copyFWithValue((f) node) : cloneBase(node);
    }

    private static l copyWithTargetLink(d source) {
        d copy = new d();
        if (source != null) {
            copyCommonAttributes(copy, source);
            attachLink(copy, source);
        }
        return copy;
    }

    private static void attachLink(d target, d source) {
        t link = source.throw_();
        if (link == null) {
            return;
        }
        // Only `names[0]` is used; nothing is attached when `m.do__4(names).try_()` is not
        // positive.
        String[] names = link.e_();
        if (m.do__4(names).try_() <= 0) {
            return;
        }
        // The new `t` is built from the first name and the copy, set on the copy via `do__17`, and
        // handed to the source's link via `do__4`.
        t newLink = new t(names[0], target);
        target.do__17(newLink);
        link.do__4(newLink);
    }

    private static l copyFWithValue(f source) {
        f copy = new f();
        if (source != null) {
            copyCommonAttributes(copy, source);
            copyValues(copy, source);
        }
        return copy;
    }

    private static void copyValues(f target, f source) {
        target.if__3(source.if__4());
        target.char__2(source.throw_());
    }

    private static l cloneBase(l source) {
        l copy = new l();
        if (source != null) {
            copyCommonAttributes(copy, source);
        }
        return copy;
    }

    /**
     * These three getter/setter pairs are shared by every copy path, including `cloneGroup`.
     */
    private static void copyCommonAttributes(l target, l source) {
        target.do__12(source.const_());
        target.for_(source.for__2());
        target.break__2(source.return_());
    }

    /**
     * Only attribute values are copied; items are added to the clone afterwards by `addToGroup`.
     */
    private static q cloneGroup(q source) {
        q copy = new q();
        if (source != null) {
            copy.do__12(source.const_());
            copy.for_(source.for__2());
            copy.break__2(source.return_());
            copy.long__2(source.double_());
            copy.char__2(source.throw_());
            copy.else__2(source.d_());
        }
        return copy;
    }

    /**
     * Counts children of type `p` whose `while_()` is true and adds count × `throw_()` to the
     * `if__4()` value. Example: 2 such children, `throw_()` 5, `if__4()` 10 gives 20.
     */
    private static void addPendingCount(q group) {
        int count = 0;
        for (i child : (Iterable<i>) group.while_()) {
            if (e.if__3(child, p.class) && ((p) child).while_()) {
                count++;
            }
        }
        if (count > 0) {
            group.if__3(group.if__4() + (count * group.throw_()));
        }
    }

    /**
     * Returns the item itself if it is a `q`; otherwise it climbs `class_()` while parents are
     * `i`. It returns null at the first parent that is not.
     */
    private static q findGroup(i item) {
        q group = null;
        while (group == null) {
            if (e.if__3(item, q.class)) {
                group = (q) item;
            } else {
                b parent = item.class_();
                if (!e.if__3(parent, i.class)) {
                    return null;
                }
                item = (i) parent;
            }
        }
        return group;
    }

    /**
     * Nearest parent first. `q` parents are left out but the climb continues through them; it
     * stops at the first parent that is not an `i`.
     */
    private static ArrayList collectAncestors(i item) {
        ArrayList ancestors = new ArrayList();
        b parent = item.class_();
        while (parent != null) {
            if (e.if__3(parent, i.class)) {
                if (e.if__3(parent, l.class) && !e.if__3(parent, q.class)) {
                    ancestors.addItem((l) parent);
                }
                parent = ((i) parent).class_();
            } else {
                parent = null;
            }
        }
        return ancestors;
    }

    /**
     * True when `candidate` is the direct `class_()` parent of `node`.
     */
    private static boolean isParentOf(l node, l candidate) {
        return node.class_() == candidate;
    }
}
