package com.aspose.htmlimport.layout;

/** Group of layout items kept in rows.
*/
public class ShapeGroup extends LayoutItem implements TextGroup, com.aspose.slides.Collections.IEnumerable, com.aspose.slides.Collections.IEnumerator
{
    private boolean needsUpdate = true; ///< set when the cached values must be recalculated
    private int uniformType = 0; ///< if all items are from the same meta type or mixed
    private com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb center = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb(); ///< center point of the group
    private float averageValue; ///< average size of the children
    private com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb origin = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb(); ///< origin of the first element
    private float ratio; ///< laid area ratio to rectangle area
    protected CursorSet cache; ///< cached cursor set
    /** Rows in the given group.
    */
    protected final LayoutChain rows = new LayoutChain();
    protected static final int NOT_FOUND = -1;
    private static final float MAX_VALUE = (float) (Float.POSITIVE_INFINITY);
    
    /** Create empty group.
    */
    public ShapeGroup()
    {
    }
    
    /** Creates a group from the given items.
    @param pitches List of layout items.
    */
    public ShapeGroup(com.aspose.slides.Collections.ArrayList pitches)
    {
        // Every element must be a LayoutItem; any other element throws ClassCastException.
        for (Object num : pitches)
            addChild((LayoutItem)num);
    }
    
    /** Adds a child to the rows and marks the group for recalculation.
    @param child Child that should be added.
    @return always true
    */
    public boolean addChild(LayoutItem child)
    {
        rows.place(child);
        child.setParent(this);
        invalidate();
        return true;
    }
    /** Merges two groups into one.
    @param otherGroup Group that should be merged into current.
    */
    public void addChildren(ShapeGroup otherGroup)
    {
        // Iterates otherGroup with its own shared cursor. Items are re-parented to this group, but
        // otherGroup's rows are not altered here.
        for (ChainPosition lastPairs : (Iterable<ChainPosition>) otherGroup)
            addChild(lastPairs.getItem());
    }
    
    /** Copy all the rows in one linear sequence.
    @return pitches
    */
    public com.aspose.slides.Collections.ArrayList flatten()
    {
        com.aspose.slides.Collections.ArrayList pitches = new com.aspose.slides.Collections.ArrayList();
        for (int i = 0; i < rows.lineCount(); i++)
            for (int j = 0; j < rows.getLine(i).size(); j++)
                pitches.addItem(rows.getLine(i).get_Item(j));
        return pitches;
    }
    
    /** Sign the current group as needing to recalculate his parameters (e.g. center).
    */
    @Override
    public void invalidate()
    {
        // uniformType is zeroed at once, and the other cached values are recalculated on the next
        // getter call.
        uniformType = 0;
        needsUpdate = true;
        super.invalidate(); 
    }
    
    /** Renders a marker at the group origin and then all children.
    @param fp Target being rendered to.
    */
    @Override
    public void renderTo(com.aspose.slides.pa2137a2a.p390e9825.aj fp)
    {
        //rect
        com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb rb = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb(getOrigin().if__4() + 2, getOrigin().for_());
        // getOrigin() may trigger computeLayout before the marker is built. The marker runs from
        // the origin to rb, which shifts the origin's if__4() coordinate by 2.
        com.aspose.slides.pa2137a2a.p390e9825.am marker = com.aspose.slides.pa2137a2a.p390e9825.am.do__17(getOrigin().int__2(), rb.int__2());
        marker.do__8(new com.aspose.slides.pa2137a2a.pa2137a2a.n(com.aspose.slides.pa2137a2a.pa2137a2a.e.static_));
        fp.do__4(marker);
        for (ChainPosition lastPairs : (Iterable<ChainPosition>) this)
            lastPairs.getItem().renderTo(fp);
    }
    
    /** Collects cursors of all non-placeholder items into the cached set and sorts it.
    @return Cursors, associated with objects from this set.
    @param kind The sort key.
    @param desc The key for sorting in descending order.
    */
    @SuppressWarnings("unchecked")
    public CursorSet collectItems(int kind, boolean desc)
    {
        // The same CursorSet instance is returned on every call, so a later call clears and
        // refills the set handed out earlier.
        if (cache == null)
            cache = new CursorSet(kind, desc);
        else
        {
            cache.clearItems();
            cache.setSortMode(kind, desc);
        }
        for (int lineID = 0; lineID < getRowCount(); lineID++)
        {
            for (int j = 0; j < rows.getLine(lineID).size(); j++)
            {
                ChainPosition p0 = new ChainPosition(lineID, j, rows);
                // Placeholder elements are left out of the cursor set.
                if ((PlaceholderElement)(((p0.getItem() instanceof PlaceholderElement) ? p0.getItem() : null)) == null)
                    cache.add(p0);
            }
        }
        // The sort mode is applied again after all cursors have been added.
        cache.setSortMode(kind, desc);
        return cache;
    }
    
    /** Fills the rows.
    @param children Rows data.
    */
    public void setChildren(com.aspose.slides.Collections.ArrayList children)
    {
        // All children are placed before any parent is set, and the group is invalidated once at
        // the end.
        rows.placeAll(children);
        for (Object num : children)
            ((LayoutItem)num).setParent(this);
        invalidate();
    }
    
    /** Checks whether any child is a picture element.
    @return true, if the group has a picture element as one of its children
    */
    public boolean hasSpecialChild()
    {
        boolean res = false;
        for (ChainPosition lastPairs : (Iterable<ChainPosition>) this)
        {
            if ((PictureElement)(((lastPairs.getItem() instanceof PictureElement) ? lastPairs.getItem() : null)) != null)
            {
                res = true;
                break;
            }
        }
        return res;
    }
    
    /** Passes the given child to the rows chain and invalidates the group.
    @param node Child to pass.
    */
    public void appendChild(LayoutItem node)
    {
        rows.place(node);
        invalidate();
    }
    
    /** Reset cursor into iterator.
    */
    @Override
    public void resetCursor()
    {
        rows.resetCursor();
    }
    
    /** Reset cursor into iterator.
    @see com.aspose.slides.Collections.IEnumerator.Reset()
    */
    @Override
    public void reset()
    {
        rows.resetCursor();
    }
    
    /** Step cursor to next line.
    @return true, if next line was found, false if end of list has been reached
    */
    @Override
    public boolean nextLine()
    {
        return rows.nextLine();
    }
    
    /** Step cursor to next element in line.
    @return true, if movement successfull
    */
    @Override
    public boolean advanceItem()
    {
        return rows.advanceItem();
    }
    
    /** Move cursor to next item in this group.
    @return true, if movement successfull
    */
    @Override
    public boolean hasNext()
    {
        // Advancing happens here rather than in next(). When the current line is exhausted,
        // nextLine() is tried and then advanceItem() on the new line, until an item is found or
        // the lines run out.
        boolean flag = rows.advanceItem();
        while (!flag && rows.nextLine())
            flag = rows.advanceItem();
        return flag;
    }
    
    /** Resets the cursor and returns this group.
    */
    public TextGroup rewind()
    {
        TextGroup curs = this;
        curs.resetCursor();
        return curs;
    }
    
    /** Resets the cursor and returns this group as enumerator.
    @return This group.
    */
    @Override
    public com.aspose.slides.Collections.IEnumerator iterator()
    {
        // The group is its own enumerator, so every for-each over this group shares the cursor in
        // rows. Starting a new iteration resets any iteration already in progress.
        com.aspose.slides.Collections.IEnumerator e = this;
        e.reset();
        return e;
    }
    
    /** Removes spaces between the lines of the group.
    @return result of the rows chain
    */
    public boolean isLinked()
    {
        return rows.removeSpaces();
    }
    
    /** Find all objects at the given place.
    @param r Checked rectangle.
    @return CursorSet of elements that locates in the given rectangle.
    */
    public CursorSet findNodesAt(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd r)
    {
        return findNodes(r.this_(), true);
    }
    
    /** Find all objects at the given place and remove them from group.
    @param r checked rectangle
    @return pitches with elements
    */
    public LineBuilder removeWithin(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd r)
    {
        // With direction false, an item is taken only when both sides of its intersection with r
        // exceed 2.
        Iterable<ChainPosition> cursors = findNodesNear(r.this_(), 2, false);
        LineBuilder pitches = new LineBuilder();
        for (ChainPosition cur : cursors)
        {
            pitches.addItem(cur.getItem());
            // Items are cleared in place. refreshLayout then drops emptied child groups and empty
            // lines.
            cur.clearItem();
        }
        refreshLayout();
        return pitches;
    }
    
    /** Find all objects intersecting the given place.
    @param r The checked rectangle.
    @param logicOp also require the element to overlap the rectangle box.
    @return CursorSet of elements being at the given place, or null for an empty rectangle.
    */
    @SuppressWarnings("unchecked")
    public CursorSet findNodes(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd r, boolean logicOp)
    {
        if (r.int__2())
            return null;
        CursorSet chain = new CursorSet();
        // The loop below moves the shared cursor. Saving and restoring it lets a caller that is
        // already iterating this group keep its position.
        rows.saveState();
        for (ChainPosition lastPairs : (Iterable<ChainPosition>) this)
        {
            if (!com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd.do__7(lastPairs.getItem().getBounds().this_(), r.this_()).this_().int__2() && (!logicOp || com.aspose.pdf.utils.ShapeMatcher.isOverlappingBox(lastPairs.getItem().getBounds().this_(), r.this_())))
            {
                chain.add(lastPairs);
            }
        }
        rows.restoreState();
        return chain;
    }
    
    /** If an element is close to a box (how much depends on parameters), then add it to a list.
    @param r Rectangle to check.
    @param diff How should close objects be?
    @return cursor set of objects near to the given
    */
    public CursorSet findNodesWithin(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd r, float diff)
    {
        return findNodesNear(r.this_(), diff, true);
    }
    
    /** Finds elements in the given rectangle including elements of child groups.
    @param r The selected rectangle.
    @param diff The allowable difference between the rectangle of the element.
    @return Cursor set of elements fit to the given state.
    */
    public CursorSet findDeep(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd r, float diff)
    {
        CursorSet o = new CursorSet();
        for (ChainPosition cur : (Iterable<ChainPosition>) findNodesWithin(r.this_(), diff))
        {
            if (cur.getItem() instanceof ShapeGroup)
            {
                o.addAll(((ShapeGroup) cur.getItem()).findDeep(r.this_(), diff));
            }
            else
                o.add(cur);
        }
        return o;
    }
    
    /** Find objects that intersect the box bounds and fit to the given standard
    @param r Rectangle to check.
    @param dimension Standard that element should conform to.
    @param direction true to compare with the rectangle, false to check the intersection size only.
    @return set of cursors for the given object, or null for an empty rectangle.
    */
    @SuppressWarnings("unchecked")
    public CursorSet findNodesNear(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd r, float dimension, boolean direction)
    {
        if (r.int__2())
            return null;
        CursorSet res = new CursorSet();
        rows.saveState();
        for (ChainPosition lastPairs : (Iterable<ChainPosition>) this)
        {
            com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd intersection = com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd.do__7(lastPairs.getItem().getBounds().this_(), r.this_()).this_();
            if (!intersection.int__2() &&
                (direction && isCloser(lastPairs, dimension, intersection.this_(), r.this_())
                || !direction && fitsInside(dimension, intersection.this_())))
            {
                res.add(lastPairs);
            }
        }
        rows.restoreState();
        return res;
    }
    
    /** Compare specified rectangle to the element and return the truth state
    (true is condition is matched)
    @param cp Chain position.
    @param diff Allowable difference between rectangle and objects in it.
    @param intRect Intersection of the element and the rectangle.
    @param r Compared rectangle.
    @return true, if filter complete successfully, otherwise false
    */
    private static boolean isCloser(ChainPosition cp, float diff, com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd intRect, com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd r)
    {
        // Three alternative tests, each compared with diff. Example: an intersection of area 30
        // inside an r of area 100 gives 0.3, so it passes for diff 0.25. Otherwise the element
        // passes when one box's verticalOverlapRatio against the other is exactly 1 and the
        // matching horizontalOverlapRatio exceeds diff. The division needs a non-zero area for r;
        // callers have already returned null when r.int__2() is true.
        return ((com.aspose.pdf.utils.ShapeMatcher.area(intRect.this_()) / com.aspose.pdf.utils.ShapeMatcher.area(r.this_())) > diff) ||
        com.aspose.pdf.utils.ShapeMatcher.verticalOverlapRatio(cp.getItem().getBounds().this_(), r.this_()) == 1 && com.aspose.pdf.utils.ShapeMatcher.horizontalOverlapRatio(cp.getItem().getBounds().this_(), r.this_()) > diff ||
        com.aspose.pdf.utils.ShapeMatcher.verticalOverlapRatio(r.this_(), cp.getItem().getBounds().this_()) == 1 && com.aspose.pdf.utils.ShapeMatcher.horizontalOverlapRatio(r.this_(), cp.getItem().getBounds().this_()) > diff;
    }
    
    /** Checks that both sides of the rectangle exceed the given size.
    @param dim Minimal size.
    @param r Checked rectangle.
    @return true, if width and height are greater than dim.
    */
    private static boolean fitsInside(float dim, com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd r)
    {
        // Strict comparison on both sides. With dim 2, a 3 x 3 rectangle fits, but 2 x 5 does not.
        return (r.else_() > dim) && (r.for__2() > dim);
    }
    
    /** Returns an enumerable object representing the neighbors for element in group.
    @param entry Element for searching.
    @param pitchLimit Allowable pitch between elements.
    @param dim Allowed size of element.
    @return Straight neighbors of specified element.
    */
    public CursorSet findRowNeighbors(ChainPosition entry, float pitchLimit, float dim)
    {
        return findInRow(entry.getRow(), entry.getColumn(), pitchLimit, dim, false, true);
    }
    
    /** Collects neighbors on left side.
    @param entry Element for searching.
    @param pitchLimit Allowable pitch between elements.
    @param dim Allowed size of element.
    @return Left neighbors of specified element.
    */
    public CursorSet findLeftNeighbors(ChainPosition entry, float pitchLimit, float dim)
    {
        return scanRows(entry.getRow(), entry.getColumn(), pitchLimit, dim, false, true, true);
    }
    
    /** Collects neighbors on the right side.
    @param entry Element for searching.
    @param pitchLimit Allowable pitch between elements.
    @param dim Allowed size of element.
    @return Right neighbors of specified element.
    */
    public CursorSet findRightNeighbors(ChainPosition entry, float pitchLimit, float dim)
    {
        return scanRows(entry.getRow(), entry.getColumn(), pitchLimit, dim, true, true, true);
    }
    
    /** Returns an enumerable object representing the cursor set of the item.
    @param entry Container for column neighbours.
    @param pitchLimit Limit for positive differences between two rows.
    @param dim Height diff.
    @return Neighbors of specified element.
    */
    public CursorSet findColumnNeighbors(ChainPosition entry, float pitchLimit, float dim)
    {
        return findInRow(entry.getRow(), entry.getColumn(), pitchLimit, dim, true, true);
    }
    
    /** Calculates all neighbors of the specified item according to the pitch and difference between items of this container.
    @param entry Container for column neighbours.
    @param pitchLimit Limit for positive differences between two rows.
    @param dim Height diff.
    @return Cursor set of neighbors for initial object.
    */
    public CursorSet findColumnAligned(ChainPosition entry, float pitchLimit, float dim)
    {
        CursorSet neighbors = findInRow(entry.getRow(), entry.getColumn(), pitchLimit, dim, true, false);
        // Qualifying elements of the entry's own row, other than the entry itself, are added with
        // addFirst, ahead of the cursors found in other rows.
        for (Object idx : collectIndices(entry.getItem(), getRow(entry.getRow()), dim, pitchLimit))
        {
            if ((int)idx != entry.getColumn())
            {
                ChainPosition cp = new ChainPosition(entry.getRow(), (int)idx, rows);
                neighbors.addFirst(cp);
            }
        }
        return neighbors;
    }
    
    /** Collects neighbors in the previous rows and in the own row of the item.
    @param entry Container for column neighbours.
    @param pitchLimit Limit for positive differences between two rows.
    @param dim Height diff.
    @return Cursor set of neighbors for initial object.
    */
    public CursorSet findAligned(ChainPosition entry, float pitchLimit, float dim)
    {
        CursorSet neighbors = findInRow(entry.getRow(), entry.getColumn(), pitchLimit, dim, false, false);
        for (Object idx : collectIndices(entry.getItem(), getRow(entry.getRow()), dim, pitchLimit))
        {
            if ((int)idx != entry.getColumn())
            {
                ChainPosition cp = new ChainPosition(entry.getRow(), (int)idx, rows);
                neighbors.addFirst(cp);
            }
        }
        return neighbors;
    }
    
    /** Extract set of elements that are above initial.
    @param entry Chain element with position in linked structure.
    @param pitchLimit Positive difference between previous and next item in group.
    @param dim Allowable distance between rectangle and element.
    @return Cursor set with elements above initial, or null.
    */
    public CursorSet findAbove(ChainPosition entry, float pitchLimit, float dim)
    {
        if (entry == null)
            return null;
        return findCandidates(entry.getRow(), entry.getColumn(), pitchLimit, dim, true, false);
    }
    
    /** Extract set of elements that are below initial.
    @param entry Value specifying where the cursor currently stops.
    @param pitchLimit The pitch of this group.
    @param dim Allowable distance between elements.
    @return Cursor set with items below current position of cursor, or null.
    */
    public CursorSet findBelow(ChainPosition entry, float pitchLimit, float dim)
    {
        if (entry == null)
            return null;
        return findCandidates(entry.getRow(), entry.getColumn(), pitchLimit, dim, false, false);
    }
    
    /** Refreshes modified flag for all rows, recursively, and clears empty child groups.
    @return result of removing the empty lines
    */
    public boolean refreshLayout()
    {
        // Child groups are refreshed depth-first, and each uses its own cursor. A child left with
        // no entries, placeholders included, is cleared from this group.
        for (ChainPosition lastPairs : (Iterable<ChainPosition>) this)
        {
            if ((ShapeGroup)(((lastPairs.getItem() instanceof ShapeGroup) ? lastPairs.getItem() : null)) != null)
            {
                ShapeGroup set = ( ((lastPairs.getItem() instanceof ShapeGroup) ? (ShapeGroup)lastPairs.getItem() : null));
                set.refreshLayout();
                if (set.countEntries() == 0)
                    lastPairs.clearItem();
            }
        }
        // The group's own invalidate runs here, so cached values are recalculated on the next getter call.
        invalidate();
        return rows.removeEmptyLines();
    }
    
    /** Extract cursor in the specified row and column.
    @param row Row to search in.
    @param column Number of column with wanted elements.
    @return Cursor at the given place.
    */
    public ChainPosition getEntry(int row, int column)
    {
        // The row and column are not checked against the rows.
        ChainPosition entry = new ChainPosition(row, column, rows);
        return entry;
    }
    
    /** Clear linked list with rows in the class.
    */
    public void clearRows()
    {
        rows.clearLines();
    }
    
    /** Checks whether every row is empty.
    @return true, if no row has elements
    */
    @SuppressWarnings("unchecked")
    public boolean isUniform()
    {
        boolean res = true;
        // Returns true when there are no rows, or when every row's computeAverage() is 0.
        for (int i = 0; i < rows.lineCount(); i++)
        {
            if (getRow(i).computeAverage() != 0)
            {
                res = false;
                break;
            }
        }
        return res;
    }
    
    /** Passes the child element to the rows chain.
    @param child Child element.
    */
    @SuppressWarnings("unchecked")
    public void removeChild(LayoutItem child)
    {
        rows.updateBounds(child);
    }
    
    /** Set layout bounds and pass the group to its parent.
    */
    public void updateParents()
    {
        rows.computeBounds();
        if (getParent() != null)
            ((ShapeGroup)getParent()).removeChild(this);
    }
    
    /** Calculate the type of the group
    @param items The group that will be analysed.
    @return The common type of the items, or 8 for mixed ones.
    */
    @SuppressWarnings("unchecked")
    public static int uniformTypeOf(com.aspose.slides.Collections.IEnumerable items)
    {
        int lastType = 0;
        boolean first = true;
        // An empty collection returns 0. The first item sets the type, and the first mismatch
        // returns 8. Example: types 3, 3, 5 give 8.
        for (ChainPosition cur : (com.aspose.slides.Collections.IEnumerable<ChainPosition>) items)
        {
            if (first)
                lastType = cur.getItem().getUniformType();
            if (lastType != cur.getItem().getUniformType())
            {
                //mixed types
                lastType = 8;
                break;
            }
            first = false;
        }
        return lastType;
    }
    
    /** Calculate middle point in the group.
    @param items List that contains points.
    @return Point represents the center of the ShapeGroup.
    */
    @SuppressWarnings("unchecked")
    public static com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb centerOf(com.aspose.slides.Collections.IEnumerable items)
    {
        float sumX = 0, sumY = 0, count = 0;
        for (Object lc : items)
        {
            LayoutItem el = ((ChainPosition)lc).getItem();
            sumX += el.getCenter().if__4();
            sumY += el.getCenter().for_();
            count++;
        }
        // An empty collection gives 0f/0f, so both coordinates are NaN. Example: centers (0,0) and
        // (4,2) give (2,1).
        return new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb(sumX / count, sumY / count);
    }
    
    /** Calculate the group average size
    @param items Cursor collection.
    @return Average size in whole group.
    */
    @SuppressWarnings("unchecked")
    public static float averageOf(com.aspose.slides.Collections.IEnumerable items)
    {
        float avg = 0;
        int count = 0;
        for (Object lastPairs : items)
        {
            avg += ((ChainPosition)lastPairs).getItem().getAverage();
            count++;
        }
        // An empty collection gives NaN. Example: averages 2 and 4 give 3.
        return (float)avg / (float)count;
    }
    
    /** Define the density of items in group.
    @param items Cursor collection.
    @param width Width of the group area.
    @param height Height of the group area.
    @return Density of group.
    */
    @SuppressWarnings("unchecked")
    public static float densityOf(com.aspose.slides.Collections.IEnumerable items, float width, float height)
    {
        float area = 0;
        for (Object lastPairs : items)
        {
            LayoutItem item = ((ChainPosition)lastPairs).getItem();
            // BezierPrimitive items count their full bounding box. Other items have their box
            // scaled by getRatio().
            if ((BezierPrimitive)(( ((item instanceof BezierPrimitive) ? (BezierPrimitive)item : null)) != null))
            {
                area += item.getBounds().else_() * item.getBounds().for__2();
            }
            else
                area += item.getRatio() * item.getBounds().else_() * item.getBounds().for__2();
        }
        // A zero width or height yields 0 instead of a division by zero. Example: a 10 x 10 item
        // with ratio 0.5 in a 20 x 10 area gives 50 / 200 = 0.25.
        return (width * height != 0) ? area / (width * height) : 0;
    }
    
    /** Collect the elements of all rows that are close to the element at the given place.
    @param row Row of the source element.
    @param column Column of the source element.
    @param pitchLimit Maximal corner distance between elements.
    @param dim Maximal distance between elements.
    @param isBelow true to take elements not reaching past the source's right side, false to take elements not above the source.
    @param limited Stop at the first row with a match.
    @return collection of matching items.
    */
    @SuppressWarnings("unchecked")
    private CursorSet findCandidates(int row, int column, float pitchLimit, float dim, boolean isBelow, boolean limited)
    {
        CursorSet neighbors = new CursorSet();
        LayoutItem pEl = getRow(row).getLineAt(column);
        boolean allOver = false, wasAdded = false;
        int idx = 0;
        for (int k = 0; k < getRowCount(); k++)
        {
            // Every row is scanned, including the source row. The source element itself is skipped
            // by the check below.
            allOver = rows.getLine(k).size() != 0;
            idx = 0;
            while (allOver)
            {
                if (row == k && column == idx)
                    allOver = (allOver && (idx + 1 < rows.getLine(k).size()));
                else
                {
                    LayoutItem el = getRow(k).getLineAt(idx);
                    if (!(el instanceof PlaceholderElement))
                    {
                        // With isBelow true, scanning of a row stops at the first non-placeholder
                        // element whose bounds.byte_() exceeds the source's.
                        allOver = !isBelow || (el.getBounds().byte_() <= pEl.getBounds().byte_());
                        if (allOver)
                        {
                            boolean matches = true;
                            float ycomp = el.getBounds().new_() - pEl.getBounds().new_();
                            // The element must overlap vertically or lie closer than dim by
                            // shapeDistance. It must also overlap horizontally or have a corner
                            // distance of at most pitchLimit. Note that this is inclusive here,
                            // while collectIndices uses a strict comparison.
                            if (!com.aspose.pdf.utils.ShapeMatcher.hasVerticalOverlap(pEl, el) && !(com.aspose.pdf.utils.ShapeMatcher.shapeDistance(pEl, el) < dim))
                                matches = false;
                            if (!com.aspose.pdf.utils.ShapeMatcher.hasHorizontalOverlap(pEl, el) && !(com.aspose.pdf.utils.ShapeMatcher.shapeCornerDistance(pEl, el) <= pitchLimit))
                                matches = false;
                            // With isBelow false, elements whose bounds.new_() is smaller than the
                            // source's are rejected.
                            if (!isBelow && ycomp < 0)
                                matches = false;
                            if (matches)
                            {
                                neighbors.add(new ChainPosition(k, idx, rows));
                                wasAdded = true;
                                // Leaves the current row after the first match. The check after
                                // the loop then returns at once, so limited yields at most one
                                // cursor.
                                if (limited)
                                    break;
                            }
                        }
                    }
                    // Also reached for placeholders, so the scan moves past them without testing
                    // them.
                    allOver = allOver && (idx + 1 < rows.getLine(k).size());
                }
                idx++;
            }
            if (wasAdded && limited)
                return neighbors;
        }
        return neighbors;
    }
    
    /** Store all found items to a cursor collection according to the determined row and column.
    @param row Number of row to search in.
    @param column Number of column with wanted elements.
    @param pitchLimit Allowable pitch between elements.
    @param diff Maximal size of element.
    @param isContainer Scan the following rows (true) or the preceding ones (false).
    @param limited Stop after the first row with matches.
    @return Neighbors of specified element.
    */
    private CursorSet findInRow(int row, int column, float pitchLimit, float diff, boolean isContainer, boolean limited)
    {
        return scanRows(row, column, pitchLimit, diff, isContainer, limited, false);
    }
    
    /** Finds neighbors of an element in the following or preceding rows.
    @param row Row index in the local row collection.
    @param column Column (element) index in the line.
    @param pitchLimit Maximal allowable pitch between items.
    @param dim Maximal difference between elements size.
    @param isContainer Scan the following rows (true) or the preceding ones (false).
    @param limited Tells to stop after the first row with matches.
    @param LR Stop at the first non-empty row that is neither close nor overlapping.
    @return Neighbors of the specified element.
    */
    @SuppressWarnings("unchecked")
    private CursorSet scanRows(int row, int column, float pitchLimit, float dim, boolean isContainer, boolean limited, boolean LR)
    {
        CursorSet neighbors = new CursorSet();
        LayoutItem pEl = getRow(row).getLineAt(column);
        PlacementLine pLine = null, oLine = null;
        pLine = getRow(row);
        boolean allOver = false;
        do
        {
            // The source row itself is never examined; the first iteration already steps to the
            // neighbouring row.
            allOver = true;
            oLine = null;
            if (isContainer)
                row++;
            else
                row--;
            if (isContainer && row < getRowCount() || !isContainer && row >= 0)
            {
                oLine = getRow(row);
                // Lines with computeAverage() of 0, or whose bounds report int__2(), are skipped,
                // but the scan continues past them.
                if (oLine.computeAverage() != 0 && !oLine.getBounds().int__2())
                {
                    //check if the line is either close or overlaps the source line
                    if (!((com.aspose.pdf.utils.ShapeMatcher.shapeCornerDistance(pLine, oLine) <= pitchLimit) || com.aspose.pdf.utils.ShapeMatcher.hasHorizontalOverlap(pLine, oLine)))
                    {
                        // A line that is neither within pitchLimit nor overlapping ends a forward
                        // scan, and ends a backward scan only when LR is set. Otherwise a backward
                        // scan goes on to earlier rows.
                        if (isContainer || LR)
                            allOver = false;
                    }
                    else
                    {
                        com.aspose.slides.Collections.ArrayList found = null;
                        found = collectIndices(pEl, oLine, dim, pitchLimit);
                        if (found.size() != 0)
                        {
                            for (Object idx : found)
                            {
                                neighbors.add(new ChainPosition(row, (int)idx, rows));
                            }
                            // Only the first line that yields matches is collected when limited is
                            // set.
                            if (limited)
                                allOver = false;
                        }
                    }
                }
            }
            else
                allOver = false;
        }
        while (allOver);
        return neighbors;
    }
    
    /** Collect indices of all elements of a line that can be considered neighbors
    @param source Element in the specified line.
    @param line Line to consider.
    @param dim Maximal diff between element sizes.
    @param pitchLimit Maximal diff between element positions.
    @return Numbers of columns on the given line those elements are neighbors.
    */
    private static com.aspose.slides.Collections.ArrayList collectIndices(LayoutItem source, PlacementLine line, float dim, float pitchLimit)
    {
        com.aspose.slides.Collections.ArrayList found = new com.aspose.slides.Collections.ArrayList();
        // The loop bound is line.computeAverage(), not the size of the line.
        for (int i = 0; i < line.computeAverage(); i++)
        {
            LayoutItem el = line.getLineAt(i);
            if (el instanceof PlaceholderElement)
                continue;
            float dstYfrmHere = (float)com.aspose.pdf.utils.ShapeMatcher.shapeCornerDistance(source, el);
            // Corner distance must be strictly below pitchLimit. After that, vertical overlap
            // alone qualifies, or else a shapeDistance below dim.
            if (!(dstYfrmHere < pitchLimit))
                continue;
            if (com.aspose.pdf.utils.ShapeMatcher.hasVerticalOverlap(source, el))
            {
                found.addItem(i);
            }
            else if ((com.aspose.pdf.utils.ShapeMatcher.shapeDistance(source, el) < dim))
            {
                found.addItem(i);
            }
        }
        return found;
    }
    
    /** Calculate group's parameters - center, origin, density, size.
    */
    private void computeLayout()
    {
        // The flag is cleared before any calculation. computeDensity calls getBounds(), which
        // would otherwise call computeLayout again without end.
        this.needsUpdate = false;
        // When every row's computeAverage() is 0, including when there are no rows, all cached
        // values are reset to zero. In that case computeOrigin, which throws on an empty first
        // line, is never reached.
        if (!isUniform())
        {
            // centerOf, averageOf, densityOf and uniformTypeOf all iterate this group and move its
            // cursor. The saved state is restored once they finish.
            rows.saveState();
            // Runs first, because rows.computeBounds() must refresh the bounds that computeDensity
            // reads through getBounds().
            updateParents();
            computeCenter();
            computeAverage();
            computeOrigin();
            computeDensity();
            computeUniformType();
            rows.restoreState();
        }
        else
        {
            center = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb();
            averageValue = 0;
            origin = new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb();
            this.ratio = 0;
            this.uniformType = 0;
        }
    }
    
    /** Determine the center of group.
    */
    @SuppressWarnings("unchecked")
    private void computeCenter()
    {
        centerOf(this).do__7(center);
    }
    
    /** Calculate average size.
    */
    @SuppressWarnings("unchecked")
    private void computeAverage()
    {
        averageValue = averageOf(this);
    }
    
    /** Determine the position of the top element.
    */
    @SuppressWarnings("unchecked")
    private void computeOrigin()
    {
        // Throws even when later rows hold items, because the origin is always taken from item 0
        // of line 0.
        if (rows.lineCount() == 0 || rows.getLine(0).size() == 0)
            throw new com.aspose.slides.p6a2feef8.pbdb106a0.do_("Please report exception. Null reference while calculating Origin.");
        ((LayoutItem)rows.getLine(0).get_Item(0)).getOrigin().do__7(origin);
    }
    
    /** Calculate density value for current group.
    */
    private void computeDensity()
    {
        ratio = densityOf(this, getBounds().else_(), getBounds().for__2());
    }
    
    private void computeUniformType()
    {
        uniformType = uniformTypeOf(this);
    }
    
    /** Defines rows count.
    @return Rows count.
    */
    public int getRowCount()
    {
        return rows.lineCount();
    }
    
    /** Get row in the table or Shape in the list.
    @param index Row number.
    @return The list entry.
    */
    public PlacementLine getRow(int index)
    {
        // A new PlacementLine is built on each call. Changes reach the group through setRow.
        return new PlacementLine(rows.getLine(index));
    }
    
    /** Set node for row in the table or Shape in the list.
    */
    public void setRow(int index, PlacementLine value)
    {
        rows.setLine(index, value.toList());
    }
    
    /** Get bounding box for group.
    */
    @Override
    public com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bd getBounds()
    {
        if (needsUpdate)
            computeLayout();
        return rows.getBounds();
    }
    
    /** Gets the text broken into lines.
    @return Returns a string of all the text inside a complex group.
    */
    @Override
    public String getText()
    {
        com.aspose.slides.p6a2feef8.pbdb106a0.pafdec700.ar sb = new com.aspose.slides.p6a2feef8.pbdb106a0.pafdec700.ar();
        for (int i = 0; i < rows.lineCount(); i++)
        {
            for (Object nd : rows.getLine(i))
            {
                sb.do__12(((LayoutItem)nd).getText());
            }
            // Passed after every row, the last one included, so an empty row still contributes a
            // line break.
            sb.do__12("\n");
        }
        return sb.toString();
    }
    
    /** Debug method for printing the structure of the group as it currently in memory.
    */
    @Override
    public void dump()
    {
        // Tags are chosen by whether this is a CurveGroup.
        com.aspose.slides.p6a2feef8.pbdb106a0.ax.getOut().if__10((this instanceof CurveGroup) ? "<tb>" : "<GR>");
        for (int i = 0; i < rows.lineCount(); i++)
        {
            for (Object nd : rows.getLine(i))
            {
                ((LayoutItem)nd).dump();
            }
        }
        com.aspose.slides.p6a2feef8.pbdb106a0.ax.getOut().if__10((this instanceof CurveGroup) ? "</tb>" : "</GR>");
    }
    
    /** Defines point that presents center of the group.
    @return Point that represents center.
    */
    @Override
    public com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb getCenter()
    {
        if (needsUpdate)
            computeLayout();
        return center;
    }
    
    /** Procedure that defines average size.
    @return Average size of the children.
    */
    @Override
    public float getAverage()
    {
        if (needsUpdate)
            computeLayout();
        return averageValue;
    }
    
    /** Procedure that defines position of the top element.
    @return Point that represents top element position.
    */
    @Override
    public com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb getOrigin()
    {
        if (needsUpdate)
            computeLayout();
        return origin;
    }
    
    /** Copies the given point into the origin.
    @param target Source point.
    */
    @Override
    public void copyOriginTo(com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.bb target)
    {
        // Unlike getOrigin, this does not call computeLayout, so it copies whatever origin was
        // last stored.
        target.do__7(origin);
    }
    
    /** Defines laid area ratio to rectangle area.
    @return Rectangle ratio.
    */
    @Override
    public float getRatio()
    {
        if (needsUpdate)
            computeLayout();
        return ratio;
    }
    
    /** Defines uniform type of the children.
    @return Uniform type.
    */
    @Override
    public int getUniformType()
    {
        if (needsUpdate)
            computeLayout();
        return uniformType;
    }
    
    /** Compute difference between rows.
    @return Deviation of rows.
    */
    public double getSpacingScore()
    {
        return rows.getSpacingScore();
    }
    
    /** Returns element that stores in chain.
    @return Chain position.
    */
    @Override
    public ChainPosition currentPosition()
    {
        return rows.currentPosition();
    }
    
    /** Returns the current position; the cursor is moved by hasNext().
    @return Current position in chain.
    */
    @Override
    @SuppressWarnings("unchecked")
    public Object next()
    {
        // Only reads the current position and never moves the cursor. Each call must come after a
        // hasNext() that returned true. Calling hasNext() twice without next() skips an item.
        return rows.currentPosition();
    }
    
    /** Counts number of the elements in group.
    @return Number of elements.
    */
    public int countEntries()
    {
        int count = 0;
        for (int j = 0; j < rows.lineCount(); j++)
        {
            // Counts placeholders as well, since it sums the raw line sizes.
            count += rows.getLine(j).size();
        }
        return count;
    }
    
    /**  Defines if group is container or not.
    @return Always true for groups.
    */
    @Override
    public boolean isContainer()
    {
        return true;
    }
    
    /** Defines the maximum value among the rows.
    @return The maximum value among the rows, or 0 if there is none.
    */
    @Override
    public float getMaxValue()
    {
        // With no rows the result is 0. The comparison goes through gw.do__4, but the raw row
        // value is stored.
        float mx = Float.NEGATIVE_INFINITY;
        for (int rr = 0; rr < getRowCount(); rr++)
        {
            if (mx < com.aspose.slides.p6a2feef8.pbdb106a0.gw.do__4(getRow(rr).getMaxValue()))
                mx = getRow(rr).getMaxValue();
        }
        return (mx == Float.NEGATIVE_INFINITY) ? 0 : mx;
    }
    
    /** Determine the type of elements in group.
    @return Name of the objects in group (equivalent to TypeName of all the elements), "Mixed", or empty.
    */
    @Override
    @SuppressWarnings("unchecked")
    public String getTypeName()
    {
        // Returns an empty name when isUniform() is true. Otherwise the first item's name is
        // compared with every item, and the first difference yields "Mixed". The loop moves the
        // shared cursor.
        if (isUniform())
            return "";
        String name = getRow(0).getLineAt(0).getTypeName();
        for (Object lp : this)
        {
            if (!com.aspose.slides.p6a2feef8.pbdb106a0.fd.new__3(name, ((ChainPosition)lp).getItem().getTypeName()))
                return "Mixed";
        }
        return name;
    }
    
    /** Defines internal indent.
    @return Average indent between rows.
    */
    @Override
    public float getSpacing()
    {
        float indent = 0;
        for (int i = 0; i < getRowCount(); i++)
        {
            indent += getRow(i).getSpacing();
        }
        // Every row counts in the divisor, and isUniform() returns 0 before 0/0 can occur.
        // Example: row spacings 2 and 4 over two rows give 3.
        return (isUniform()) ? 0 : indent / (float)getRowCount();
    }
    
    /** Tells whether this item is a group.
    @return Always true for groups.
    */
    @Override
    public boolean isGroup()
    {
        return true;
    }
    
    /** Removing is not supported.
    */
    @Override
    public void remove()
    {
        // Always throws; items are removed through ChainPosition.clearItem instead.
        throw new UnsupportedOperationException();
    }
}
