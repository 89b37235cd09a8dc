/*
 * Stacks grid rows top to bottom, turning the cells of each row into layout boxes and keeping a
 * running vertical offset. addCells gathers cell entries per column and sums their heights. When a
 * later row arrives, or flushSegment is called, layoutRow works out the row height from the
 * columns whose blocks close there. It then emits those cells and any border columns into a new
 * row box and moves the offset down. Offsets of the rows in the current run are stored by index,
 * so that blocks spanning several rows can find their top edge. startSegment and flushSegment
 * bracket a run of rows whose registered shapes receive a code entry covering the height the run
 * added.
 */
package com.aspose.p6a2feef8.pafdec700.layout;

import com.aspose.internal.Enumerator;
import com.aspose.internal.IndexedEnumerator;
import com.aspose.internal.ListEnumerator;
import com.aspose.internal.layout.Box;
import com.aspose.internal.layout.Keyword;
import com.aspose.internal.model.layout.convert.BorderColumn;
import com.aspose.internal.model.layout.convert.CellBlock;
import com.aspose.internal.model.layout.convert.CodeSegment;
import com.aspose.internal.model.layout.convert.ColumnSpec;
import com.aspose.internal.model.layout.convert.GridRow;
import com.aspose.internal.model.layout.convert.RenderKind;
import com.aspose.internal.model.layout.convert.PathRange;
import com.aspose.internal.model.layout.convert.TableSettings;
import com.aspose.internal.model.code.MethodRef;
import com.aspose.internal.model.code.Operand;
import com.aspose.p6a2feef8.pafdec700.ItemNode;
import com.aspose.internal.render.UnitRange;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.internal.render.PositionFixer;
import com.aspose.internal.render.PositionHelper;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class LayoutGridBuilder {
    /**
     * widths holds the height summed so far per column, not a horizontal size; cells and lastCells
     * hold the first and latest entry of the block still open in each column.
     */
    private LayoutState ctx;
    private TableLayoutContext parent;
    private GridRow curRow = null;
    private int offset = 0, startRow, endRow, colCount;
    private ArrayList pendingItems = new ArrayList();
    private int[] widths;
    private boolean[] dirty;
    private CellEntry[] cells;
    private CellEntry[] lastCells;
    private int savedOffset = 0;
    private MethodRef openSegment;
    private ArrayList segments;

    /**
     * startRow and endRow start at -1 to mean no run has begun; addCells sets them from the first
     * row it sees.
     */
    public LayoutGridBuilder(TableLayoutContext parent, LayoutState ctx) {
        this.parent = parent;
        this.ctx = ctx;
        this.colCount = parent.getGrid().getColumnCount();
        widths = new int[colCount];
        dirty = new boolean[colCount];
        cells = new CellEntry[colCount];
        lastCells = new CellEntry[colCount];
        startRow = -1;
        endRow = -1;
    }

    public void startSegment(CodeSegment seg) {
        MethodRef method = seg.getMethod();
        // Only an active method opens a segment; the offset is saved in every case, so
        // flushSegment measures from here.
        if (method.isActive()) {
            openSegment = method;
            if (segments == null)
                segments = new ArrayList();
        }

        savedOffset = offset;
    }

    /**
     * The row is laid out first, so offset already includes its height when each segment shape
     * gets its entry. The entry's height is offset - savedOffset, for example 260 - 200 = 60.
     */
    public void flushSegment(boolean isExplicit, boolean hasTextStyle) {
        layoutRow(isExplicit, hasTextStyle);
        if (openSegment != null) {
            MathRowLayout area = parent.getRowLayout();
            Enumerator enumer = new ListEnumerator(segments);
            while (enumer.hasNext()) {
                Box seg = (Box)enumer.next();
                InstructionEmitter.writeCodeEntry(seg, openSegment, area, -seg.getX(), savedOffset - seg.getY(), area.getWidth(),
                    offset - savedOffset);
            }

            openSegment = null;
            segments.clear();
        }
    }

    public int getOffset() { return offset; }

    /**
     * A row is laid out here, as not explicit, only when the incoming end row has a higher index
     * than the current one. Entries for the same row simply accumulate.
     */
    public void addCells(RowCells cells) {
        if (this.curRow == null) {
            this.curRow = cells.getStartRow();
        } else {
            GridRow row = cells.getEndRow();
            if (row.getIndex() > this.curRow.getIndex()) {
                layoutRow(false, false);
                this.curRow = row;
            }
        }

        if (startRow < 0) {
            startRow = this.curRow.getIndex();
            if (endRow < 0)
                endRow = startRow;
        }

        Enumerator cellEnum = new ListEnumerator(cells.cells);
        while (cellEnum.hasNext()) {
            CellEntry cell = (CellEntry)cellEnum.next();
            int col = cell.block.getColumn();
            // The first entry of a block sets the column's base height from measureStart, given
            // the column's dirty flag. Later entries add their gap before their height.
            if (this.cells[col] == null) {
                this.cells[col] = cell;
                widths[col] = cell.measureStart(dirty[col]);
            } else {
                widths[col] += cell.getGap();
            }

            widths[col] += cell.getHeight();
            lastCells[col] = cell;
        }
    }

    private void layoutRow(boolean isExplicit, boolean hasTextStyle) {
        ensureSize(curRow.getIndex(), offset);
        boolean curDirty = true, nextDirty = true;
        int rowHeight = 0;
        for (int i = 0; i < colCount; i++) {
            ColumnSpec spec = curRow.getColumn(i);
            if (spec.isBorder()) {
                continue;
            }

            // A column closes in this row when no rows remain in its span and the row is explicit
            // or the column is closed. Its bottom is the top of the block's first row, clamped to
            // startRow, plus its summed height and spacing. The row height is the largest such
            // bottom below the current offset.
            if (spec.getRemainingRows() == 0 &&
                (isExplicit || spec.isClosed()) &&
                (cells[i] != null)) {
                int height = widths[i] + lastCells[i].getTrailingSpace() +
                    lastCells[i].getBottomSpace(isExplicit);
                rowHeight = MathHelper.max(rowHeight,
                    getStoredOffset(MathHelper.max(cells[i].block.getFirstRow(), startRow)) +
                    height - offset);
            }

            // The row's top edge counts as open only if every pending first cell is start-open;
            // one closed start sets mode 2 for border columns.
            if (cells[i] != null && !cells[i].isStartOpen()) {
                curDirty = false;
            }

            if (lastCells[i] != null && !lastCells[i].isEndOpen()) {
                nextDirty = false;
            }
        }

        Box rowShape = new Box();
        MathRowLayout area = parent.getRowLayout();
        RenderKind flags = curRow.getRenderKind();
        if (flags != null) {
            InstructionEmitter.writeTryName(rowShape, flags.getName());
        }

        // The row box is swapped in as the layout target, so boxes emitted by emitCell land inside
        // it. The old container is restored afterwards.
        Box oldContainer = area.layoutBox;
        oldContainer.addChild(rowShape);
        area.layoutBox = rowShape;
        rowShape.setWidth(area.getWidth());

        // Edge modes: 2 when the edges differ, otherwise 1 if the edge is marked, else 0
        for (int i = 0; i < colCount; i++) {
            ColumnSpec spec = curRow.getColumn(i);
            if (spec.isBorder() && !parent.hidesBorders()) {
                int curBorder = curDirty ? (dirty[i] ? 1 : 0) : 2;
                int nextBorder = nextDirty ? (isExplicit ? 1 : 0) : 2;
                emitBorder((BorderColumn)spec, curRow.getIndex(), i, rowHeight, curBorder, nextBorder, hasTextStyle);
                dirty[i] = false;
                continue;
            }

            if (spec.getRemainingRows() == 0 && (isExplicit || spec.isClosed()) &&
                (cells[i] != null)) {
                int curBorder = cells[i].isStartOpen() ? (dirty[i] ? 1 : 0) : 2;
                int nextBorder = lastCells[i].isEndOpen() ?
                    (isExplicit ? 1 : 0) : 2;
                emitCell(cells[i].block,
                    cells[i].startUnit, lastCells[i].endUnit,
                    rowHeight, curBorder, nextBorder, hasTextStyle);
                // Clearing cells[i] makes the next entry for this column start a new block. The
                // dirty flags are cleared across every column the cell spans.
                cells[i] = null;
                for (int k = i; k < i + spec.getSpan().getCount(); k++) {
                    dirty[k] = false;
                }
            }
        }

        rowShape.setHeight(rowHeight);
        rowShape.setKind(2);
        area.layoutBox = oldContainer;
        offset += rowHeight;
        // An explicit row ends the run. The stored offsets are dropped and startRow is reset, so
        // the next addCells starts fresh indexing. endRow is set to Integer.MAX_VALUE so it is
        // never matched again.
        if (isExplicit) {
            curRow = null;
            startRow = -1;
            pendingItems.clear();
            endRow = Integer.MAX_VALUE;
        }
    }

    // Skips to the first marker unit, then sums the advances up to the end unit.
    private static int unitsAdvance(CellBlock area, int start, int end) {
        if (start > end) {
            return 0;
        }

        IndexedEnumerator unitEnum = new ListEnumerator(area.getUnits(), start);
        boolean foundMarker = false;
        // Units before the first marker are skipped. If no marker appears by index end, the
        // current unit is not a marker and the result is 0.
        while (unitEnum.nextIndex() <= end && !foundMarker) {
            ItemNode unit = (ItemNode)unitEnum.next();
            foundMarker = unit.isMarker();
        }

        int advance = 0;
        if (((ItemNode)unitEnum.current()).isMarker()) {
            // Only marker and inline units add their advance. The unit at end contributes only its
            // trailing advance.
            while (unitEnum.nextIndex() < end) {
                ItemNode unit = (ItemNode)unitEnum.next();
                if (unit.isMarker() || unit.isInline()) {
                    advance += unit.getAdvance();
                }
            }

            advance += CodecConstants.getTrailingAdvance((ItemNode)unitEnum.next());
        }

        return advance;
    }

    private void emitCell(CellBlock area, int startUnit, int endUnit,
        int height, int curBorder, int nextBorder, boolean hasTextStyle) {
        // The local colCount holds the index of the current row, so the ranges below run from the
        // block's first row to this row.
        int colCount = curRow.getIndex();
        int firstCol = area.getFirstRow();
        int rspan = 0;
        // rspan is the height of the block's first row: a stored offset difference if that row is
        // already behind, or this row's height if it is the current one. For a block begun before
        // the run, firstCol is clamped to startRow and rspan stays 0.
        if (firstCol >= startRow) {
            if (firstCol < colCount) {
                rspan = getStoredOffset(firstCol + 1) -
                    getStoredOffset(firstCol);
            } else {
                rspan = height;
            }
        } else {
            firstCol = startRow;
        }

        int[] offsets = null;
        // Per-row heights are collected only for multi-row blocks when the spacer is not compact.
        // For firstCol 3 and current row 5 this gives three entries: stored(4)-stored(3),
        // stored(5)-stored(4), and this row's height last.
        if (!parent.getRowLayout().createSpacer().isCompact() &&
            area.spansRows()) {
            offsets = new int[colCount - firstCol + 1];
            int curOffset = getStoredOffset(firstCol);
            for (int i = 0; i < colCount - firstCol; i++) {
                int nextOffset = getStoredOffset(firstCol + i + 1);
                offsets[i] = nextOffset - curOffset;
                curOffset = nextOffset;
            }

            offsets[colCount - firstCol] = height;
        }

        // The available extent runs from the top of the block's first row to the bottom of this
        // row: for stored(3)=100, offset=160 and height=30 it is 90.
        int slotWidth = height + offset - getStoredOffset(firstCol);
        LineLayout lb = area.getLineLayout();
        lb.setLeadingSpace(parent.getLeadingSpace(area));
        lb.createAnchor(getStoredOffset(firstCol));
        lb.setTargetWidth(unitsAdvance(area, startUnit, endUnit));
        lb.setAvailableWidth(slotWidth);

        int savedY = PositionHelper.getPosition(area.getUnits(), startUnit);
        if (endUnit >= 0) {
            PositionFixer.apply(area.getUnits(), startUnit, endUnit, savedY);
        }

        // The unit range end is exclusive, hence endUnit + 1. Row positions are passed relative to
        // the block's own first row, and this builder is handed to the line layout.
        lb.layout(new UnitRange(area.getUnits(), startUnit, endUnit + 1), ctx, offsets,
            firstCol - area.getFirstRow(), colCount - area.getFirstRow(), curBorder, nextBorder,
            firstCol == endRow, hasTextStyle, this, rspan);
    }

    private void emitBorder(BorderColumn bs, int rowIndex,
        int column, int height, int curPossible, int nextPossible,
        boolean hasTextStyle) {
        Operand left = bs.getLeftBorder(curPossible);
        Operand right = bs.getRightBorder(nextPossible);
        Operand top = bs.getTopBorder();
        Operand bottom = bs.getBottomBorder();
        int borderL = left.getWidth();
        int borderR = right.getWidth();
        int borderT = top.getWidth();
        int borderB = bottom.getWidth();

        // A border column with all four widths zero emits no box.
        if (((borderL == 0) && (borderR == 0)) &&
            ((borderT == 0) && (borderB == 0))) {
            return;
        }

        MathRowLayout area = parent.getRowLayout();
        TableSettings gs = area.createSpacer();
        PathRange targetGeom = parent.getGrid().getColumnLine(column + 1);
        boolean atRowEnd = (rowIndex == endRow);
        boolean atColStart = (column == 0);
        boolean atColEnd = (column == (gs.getColumnCount() - 1));
        // The box size is the resolved start of the next column line less half the top and bottom
        // widths, and the row height less half the left and right widths. Its position is shifted
        // by half the top and left widths.
        int y = (targetGeom.getStart().
            resolve(area) - (borderT + borderB) / 2);
        int widthAdv = height - (borderL + borderR) / 2;
        Box gbox = new Box();
        gbox.setKind(2);
        gbox.setAttribute(Keyword.BORDER, ValueConverter.boxBoolean(true));
        gbox.setWidth(y);
        gbox.setHeight(widthAdv);
        gbox.setX(parent.getColumnX(column) + borderT / 2, false, false);
        gbox.setY(getStoredOffset(rowIndex) - borderL / 2, false, false);

        // The flag order is fixed: last row, text style, first column, last column.
        InstructionEmitter.writeFlaggedOperands(gbox, left, right, top, bottom,
            new boolean[] { atRowEnd, hasTextStyle, atColStart, atColEnd });
        area.addBox(gbox);
    }

    public void addSegmentShape(Box segmentShape) {
        parent.getRowLayout().registerBox(segmentShape);
        segments.addItem(segmentShape);
    }

    // Stored row offsets are indexed relative to startRow.
    private void ensureSize(int key, int defaultValue) {
        // Missing slots up to the key are filled with the given value, and existing slots are left
        // unchanged. With startRow 4, size 1 and key 6, slots 1 and 2 receive the current offset.
        for (int i = pendingItems.size(); i <= key - startRow; i++) {
            pendingItems.addItem(ValueConverter.boxInt(defaultValue));
        }
    }

    private int getStoredOffset(int key) {
        // The key must fall inside the stored range for the current run; a key below startRow
        // gives a negative index.
        return ValueConverter.requireNotNull(pendingItems.get_Item(key - startRow), int.class).intValue();
    }

    /**
     * These set or clear the dirty flag of every column; a dirty flag turns an open edge into mode
     * 1 rather than 0.
     */
    public void markAllDirty() {
        for (int i = 0; i < ArrayUtil2.asArray(dirty).getLength(); i++) {
            dirty[i] = true;
        }
    }

    public void clearDirty() {
        for (int i = 0; i < ArrayUtil2.asArray(dirty).getLength(); i++) {
            dirty[i] = false;
        }
    }
}
