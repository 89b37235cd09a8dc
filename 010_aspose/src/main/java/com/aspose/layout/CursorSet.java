/*
 * Holds a list of ChainPosition values, sorts it with a comparator from ItemComparators chosen by
 * sortMode and direction, and serves as its own iterator. reset sorts the list if needed and opens
 * a fresh list iterator; hasNext then yields only positions whose slots do not hold a
 * PlaceholderElement, and next hands over the one hasNext found. Because iterator() returns this
 * object, every loop over the set shares one cursor, so two traversals of the same set cannot run
 * at once. The sorted-view methods delegate to a SortedCursor that exists only after asView or
 * startSortedView.
 */
package com.aspose.layout;

import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.system.drawing.RectangleF;

import java.util.Comparator;
import java.util.Iterator;

public class CursorSet implements TextGroup, IEnumerable, IEnumerator {
    private final ArrayList items = new ArrayList();
    /**
     * Null until startSortedView runs, and set back to null by retainAll when it removes anything
     * and by setSortMode when it re-sorts.
     */
    private SortedCursor sortedView;
    private IEnumerator enumerator;
    private int sortMode = 0;
    private boolean descending;
    /**
     * False after any insert, so the next reset sorts again; removals keep the relative order and
     * leave it as it was.
     */
    private boolean sorted;
    /**
     * Lookahead found by hasNext and not yet returned by next; null when none is pending.
     */
    private ChainPosition pendingNext;

    public CursorSet() {
        sorted = false;
    }

    public CursorSet(int sortMode, boolean descending) {
        this.sortMode = sortMode;
        this.descending = descending;
        sorted = false;
    }

    public void clearItems() {
        sorted = false;
        items.clear();
    }

    /**
     * Walking through iterator() also collapses empty ShapeGroups in the chain, so this query can
     * change the slots it passes.
     */
    public boolean hasBreak() {
        boolean found = false;
        Iterator it = iterator();
        while (it.hasNext()) {
            ChainPosition pos = (ChainPosition) it.next();
            if (pos.getItem() instanceof CurveGroup) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Mean of the corner distances over non-placeholder positions, e.g. distances 2 and 4 give
     * 3.0; with no such position it returns positive infinity instead of dividing by zero.
     */
    public double averageDistance(LayoutItem target) {
        double total = 0.0d;
        float count = 0.0f;
        Iterator it = iterator();
        while (it.hasNext()) {
            ChainPosition pos = (ChainPosition) it.next();
            count += 1.0f;
            total += ShapeMatcher.shapeCornerDistance(pos.getItem(), target);
        }
        if (count == 0.0f) {
            return Double.POSITIVE_INFINITY;
        }
        return total / count;
    }

    @Override
    public IEnumerator iterator() {
        // reset sorts and reopens the list iterator, so each call restarts from the first position
        // in sort order.
        IEnumerator self = this;
        self.reset();
        enumerator.reset();
        return self;
    }

    public TextGroup asView() {
        TextGroup self = this;
        self.startSortedView();
        return self;
    }

    public boolean isEmpty() {
        return items.size() == 0;
    }

    /**
     * Turns each non-placeholder slot into a placeholder; slots that are already blank are skipped
     * by the iteration.
     */
    public void resetAll() {
        Iterator it = iterator();
        while (it.hasNext()) {
            ChainPosition pos = (ChainPosition) it.next();
            pos.clearItem();
        }
    }

    public void add(ChainPosition position) {
        items.addItem(position);
        sorted = false;
    }

    /**
     * Each position of other removes only the first equal entry here, compared by owner, row and
     * column.
     */
    public void removeAllFrom(CursorSet other) {
        for (int i = other.size() - 1; i >= 0; i--) {
            removePosition((ChainPosition) other.items.get_Item(i));
        }
    }

    public void removePosition(ChainPosition pos) {
        int idx = items.indexOf(pos);
        if (idx != -1) {
            items.removeAt(idx);
        }
    }

    public void removeAt(int index) {
        items.removeAt(index);
    }

    /**
     * Works by index rather than through hasNext, so empty groups are not collapsed; the first
     * non-placeholder area is copied and later ones are unioned in.
     */
    public RectangleF toBounds() {
        RectangleF result = new RectangleF();
        int i = 0;
        while (i < size()) {
            if (!(getItem(i).getItem() instanceof PlaceholderElement)) {
                if (result.isEmpty()) {
                    getItem(i).getItem().getArea().copyTo(result);
                } else {
                    RectangleF.union(result.copy(), getItem(i).getItem().getArea().copy()).copyTo(result);
                }
            }
            i++;
        }
        return result;
    }

    public void addFirst(ChainPosition pos) {
        // The front place holds only until the next reset or ensureSorted, which re-sorts the
        // whole list.
        items.insertItem(0, pos);
        sorted = false;
    }

    public boolean addAll(CursorSet other) {
        if (other == null) {
            return false;
        }
        boolean changed = false;
        for (int i = 0; i < other.items.size(); i++) {
            // Checked against the growing list, so a position repeated in other is added once; the
            // result is true when at least one was added.
            if (!items.contains(other.getItem(i))) {
                add(other.getItem(i));
                changed = true;
            }
        }
        return changed;
    }

    public ChainPosition getItem(int index) {
        if (index < size() && index >= 0) {
            return (ChainPosition) items.get_Item(index);
        }
        return null;
    }

    public boolean allValid() {
        boolean ok = true;
        int i = 0;
        while (i < size()) {
            // Stops at the first position whose indexes fall outside the chain; an empty set gives
            // true.
            if (!getItem(i).hasItem()) {
                ok = false;
                break;
            }
            i++;
        }
        return ok;
    }

    public void sortBy(int mode) {
        setSortMode(mode, false);
    }

    public void retainAll(CursorSet other) {
        boolean removed = false;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (!other.items.contains(getItem(i))) {
                items.removeAt(i);
                removed = true;
            }
        }
        // Removal keeps the order, so sorted stays as it was, but the open iterator and the sorted
        // view are dropped.
        if (removed) {
            enumerator = null;
            sortedView = null;
        }
    }

    public boolean contains(ChainPosition pos) {
        return items.contains(pos);
    }

    public boolean addIfAbsent(ChainPosition pos) {
        if (!items.contains(pos)) {
            add(pos);
            return true;
        }
        return false;
    }

    @Override
    public void reset() {
        // Sorting comes before opening the iterator so that the traversal sees the list in
        // comparator order.
        ensureSorted();
        pendingNext = null;
        enumerator = items.iterator();
        enumerator.reset();
    }

    @Override
    public void startSortedView() {
        setSortMode(0, descending);
        sortedView = new SortedCursor(iterator());
    }

    @Override
    public ChainPosition peekCurrent() {
        return sortedView.current();
    }

    // Skips positions holding placeholders; each step collapses empty groups first.
    @Override
    public boolean hasNext() {
        // A pending position means an earlier call already advanced, so repeated calls do not skip
        // entries; the enumerator must first have been opened by reset.
        if (pendingNext != null) {
            return true;
        }
        boolean result = false;
        boolean hasNext;
        do {
            hasNext = enumerator.hasNext();
            if (hasNext) {
                ChainPosition pos = (ChainPosition) enumerator.next();
                pos.collapseIfBreak();
                if (!(pos.getItem() instanceof PlaceholderElement)) {
                    pendingNext = pos;
                    result = true;
                    break;
                }
            }
        }
        while (hasNext);
        return result;
    }

    @Override
    public boolean hasNextSorted() {
        return sortedView.hasNext();
    }

    @Override
    public boolean hasCurrentSorted() {
        return sortedView.hasCurrent();
    }

    public void setSortMode(int mode, boolean reverse) {
        // Skips the work when the list is already sorted the requested way; otherwise the iterator
        // and the view are dropped and the list is sorted at once.
        if (sorted && sortMode == mode && descending == reverse) {
            return;
        }
        sortMode = mode;
        descending = reverse;
        enumerator = null;
        sortedView = null;
        sorted = false;
        ensureSorted();
    }

    public void ensureSorted() {
        if (sorted) {
            return;
        }
        Comparator comparator;
        if (descending) {
            comparator = ItemComparators.descendingBy(sortMode);
        } else {
            comparator = ItemComparators.ascendingBy(sortMode);
        }
        // If the comparator throws ParseException, sorted stays false and the next call tries
        // again.
        try {
            items.sort(comparator);
            sorted = true;
        } catch (ParseException ex) {
        }
    }

    @Override
    public Object next() {
        // Without a prior hasNext it looks ahead itself; at the end it returns null instead of
        // throwing.
        if (pendingNext == null) {
            hasNext();
        }
        Object result = pendingNext;
        pendingNext = null;
        return result;
    }

    public ChainPosition currentItem() {
        return sortedView.current();
    }

    public int size() {
        return items.size();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
