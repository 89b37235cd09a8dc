/*
 * Builds a 1-based slot table from the host's row items, where each PathRange fills every slot
 * from its start index across its span. It also builds a parallel list holding the content of each
 * filled slot, behind a leading null. The constructor must run buildRows before buildCells,
 * because the content list is read from the finished slot table. The other methods measure those
 * contents against a ConstantPool to total widths or find a spacing ratio, and some write lengths
 * back onto the ranges through setLength. getRow and getColumnCount share maxColumns: asking for
 * an index past the table records it, and the column loops then run that far, reusing the last
 * range.
 */
package com.aspose.p6a2feef8.pafdec700.layout;

import com.aspose.core.CodecConstants;
import com.aspose.core.Enumerator;
import com.aspose.core.Iterator;
import com.aspose.core.model.layout.table.PathRange;
import com.aspose.core.model.layout.table.RowSource;
import com.aspose.core.model.shapes.BoundsShapeRecord;
import com.aspose.core.model.style.Container2;
import com.aspose.core.model.style.LengthFactory;
import com.aspose.core.model.style.PercentWidthRecord;
import com.aspose.core.sizing.BoxResult;
import com.aspose.core.sizing.LayoutRules;
import com.aspose.core.sizing.RulesFactory;
import com.aspose.core.sizing.WidthMode;
import com.aspose.core.style.ConstantPool;
import com.aspose.core.style.LayoutItem;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Grid of {@code PathRange} entries built from a {@code RowSource},
 * with helpers that measure and distribute widths over its slots.
 */
public class RowGrid {
    private RowSource host;
    private LayoutRules rules;
    /**
     * Slot table: list index i holds the range covering 1-based slot i+1, or null where no range
     * reaches that slot.
     */
    private ArrayList rows;
    /**
     * Contents of the non-null slots in slot order, after one leading null; gap slots add nothing,
     * so after a gap the list indexes no longer line up with slot numbers.
     */
    private ArrayList slotItems;
    /**
     * Largest index ever requested from getRow beyond the end of the slot table; getColumnCount
     * reports it when it exceeds the table size.
     */
    private int maxColumns;

    /**
     * @param host The {@code RowSource} whose ranges fill the grid.
     */
    public RowGrid(RowSource host)
    {
        rows = new ArrayList();
        slotItems = new ArrayList();
        maxColumns = 0;
        this.host = host;
        // The rules may be null; getWidthForSpan checks for that before reading the mode.
        rules = RulesFactory.rulesOf(host);
        buildRows();
        buildCells();
    }

    /**
     * Places every range of the host at each slot it spans
     * (1-based start index), padding the list with nulls as needed.
     */
    private void buildRows()
    {
        ArrayList bounds = host.getRowItems();
        // A null item list leaves the slot table, and so the content list except its leading null,
        // empty.
        if (bounds == null)
            return;
        int rawStart = 1;
        Enumerator it = new CodecConstants(bounds);
        while (it.hasNext())
        {
            PathRange bound = (PathRange)it.next();
            // Null entries in the host's list are skipped rather than reserving a slot.
            if (bound == null)
                continue;
            int start = bound.getStartIndex();
            for (int i = 0;i < bound.getSpan();i++)
            {
                // Pads with nulls until the slot exists: a range at start 3 with span 2 on an
                // empty table grows the list to three entries and sets index 2, then grows it to
                // four and sets index 3. A later range covering the same slot overwrites the
                // earlier one.
                while (start > rows.size())
                    rows.addItem(null);
                rows.set_Item(start - 1, bound);
                start++;
            }
        }
        int idx = 1;
        Enumerator it2 = new CodecConstants(rows);
        while (it2.hasNext())
        {
            PathRange range = (PathRange)it2.next();
            if (range == null)
            {
            }
            idx += 1;
        }
    }

    /**
     * Returns the range at the 1-based index; indexes past the end
     * yield the last range and raise the recorded column count.
     */
    public PathRange getRow(int index)
    {
        int rowCount = rows.size();
        // Past the end, the index is recorded in maxColumns when larger and the last range is
        // returned: with 3 slots, getRow(5) sets maxColumns to 5 and returns slot 3's range.
        if (index > rowCount)
        {
            if (index > maxColumns)
            {
                maxColumns = index;
                PathRange first = getRow(1);
                if ((rowCount == 1 && first.isBounded()) || !host.isEmpty())
                {
                }
            }
            return (PathRange)rows.get_Item(rowCount - 1);
        }
        // Index 1 maps to list index 0; a gap slot yields null here.
        return (PathRange)rows.get_Item(index - 1);
    }

    @Override
    public String toString()
    {
        Object list = rows;
        return list.toString();
    }

    public int getColumnCount()
    {
        // For example, 3 slots and an earlier getRow(5) give 5, so loops over columns also visit
        // the extra indexes.
        if (maxColumns > rows.size())
            return maxColumns;
        return rows.size();
    }

    public Iterator rowIterator()
    {
        return new CodecConstants(rows);
    }

    /**
     * Builds the per-slot content list from the ranges, with a leading
     * null so that slot indexes are 1-based.
     */
    private void buildCells()
    {
        int i = rows.size();
        // Walks the slots backwards and inserts at the front, so the result keeps slot order; a
        // range spanning two slots adds its content twice.
        while (--i >= 0)
        {
            if (rows.get_Item(i) != null)
            {
                LayoutItem content = ((PathRange)rows.get_Item(i)).getContent();
                slotItems.insertItem(0, content);
            }
        }
        // The leading null makes content indexes start at 1; every loop over the list skips null
        // entries.
        slotItems.insertItem(0, null);
    }

    public double measureWidth(MathRowLayout layout)
    {
        // The layout serves both as the measuring context and, through its start index, as the
        // target width.
        return ValueConverter.toDouble(computeSpacingRatio(layout, layout.getStartIndex()), 13);
    }

    /**
     * Sums the measured widths of all slot items and the widths of the
     * {@code BoundsShapeRecord} / {@code Container2} items among them,
     * then divides the remaining slack by the latter sum.
     *
     * @param ctx context to measure against
     * @param target Requested width
     * @return Spacing ratio; the initial zero value when there is no slack
     */
    public float computeSpacingRatio(ConstantPool ctx, int target)
    {
        int natural = 0;
        float brutto = ValueConverter.toFloat(0, 9);
        float spacingRatio = ValueConverter.toFloat(0, 9);
        Iterator cellIt = new CodecConstants(slotItems);
        while (cellIt.hasNext())
        {
            LayoutItem ci = (LayoutItem)cellIt.next();
            if (ci == null)
                continue;
            // natural collects every item's measure, while brutto collects only the width of
            // BoundsShapeRecord items or the inset of Container2 items.
            natural += ci.measure(ctx);
            if (ValueConverter.isInstanceOf(ci, BoundsShapeRecord.class))
            {
                brutto += ValueConverter.toFloat(((BoundsShapeRecord)ci).getWidth(), 14);
            }
            else if (ValueConverter.isInstanceOf(ci, Container2.class))
            {
                brutto += ValueConverter.toFloat(((Container2)ci).getInset(), 14);
            }
        }
        // For example, target 120, natural 100 and brutto 40 give 20 / 40 = 0.5; when natural
        // already reaches the target or no such items exist, the ratio keeps its initial value.
        if (brutto > 0 && natural < target)
        {
            spacingRatio = ValueConverter.toFloat(((target - natural)), 9) / brutto;
        }
        return spacingRatio;
    }

    /**
     * Sums the slots after the index in fixed layout, the slots before it otherwise.
     */
    public int getWidthForSpan(int startIdx, ConstantPool ctx)
    {
        // With no rules, or any mode other than FIXED_LAYOUT, the slots before the index are
        // summed.
        if (rules != null && rules.getMode() == WidthMode.FIXED_LAYOUT)
            return sumCellsAfter(startIdx, ctx);
        return sumCellsBefore(startIdx, ctx);
    }

    private int sumCellsAfter(int first, ConstantPool ctx)
    {
        int result = 0;
        int slot = first;
        int size = slotItems.size();
        // The pre-increment skips the start slot itself: first = 2 with 5 entries sums entries 3
        // and 4.
        while (++slot < size)
        {
            int j = slot;
            if (slotItems.get_Item(j) != null)
                result += ((LayoutItem)slotItems.get_Item(j)).measure(ctx);
        }
        return result;
    }

    private int sumCellsBefore(int first, ConstantPool ctx)
    {
        int result = 0;
        int slot = first;
        // The pre-decrement excludes the start slot, so first = 3 sums entries 2, 1 and the null
        // at 0. Slots beyond the list clamp to the last entry, so first = 5 with 3 entries
        // measures entry 2 three times.
        while (--slot >= 0)
        {
            int j;
            if (slot < slotItems.size())
                j = slot;
            else
                j = slotItems.size() - 1;
            if (slotItems.get_Item(j) != null)
                result += ((LayoutItem)slotItems.get_Item(j)).measure(ctx);
        }
        return result;
    }

    public int getTotalWidth(ConstantPool ctx)
    {
        int result = 0;
        int count = getColumnCount();
        int column = 1;
        while (column <= count)
        {
            int j = column;
            // Columns beyond the content list, which maxColumns can create, reuse the last entry:
            // a column count of 4 with 3 entries measures entry 2 for columns 2, 3 and 4.
            if (column >= slotItems.size())
                j = slotItems.size() - 1;
            if (slotItems.get_Item(j) != null)
                result += ((LayoutItem)slotItems.get_Item(j)).measure(ctx);
            column += 1;
        }
        return result;
    }

    /**
     * Widens flexible ranges whose box is wider than their measured width.
     */
    public void applyAutoFit(ConstantPool ctx)
    {
        int count = getColumnCount();
        int column = 1;
        while (column <= count)
        {
            // Columns past the table all return the last range, so that range can be processed
            // more than once.
            PathRange range = getRow(column);
            if (range.getContent().isFlexible())
            {
                int w = range.getContent().measure(ctx);
                BoxResult size = range.getBox();
                // Only widens: a box no wider than the measured width leaves the length unchanged.
                if (size != null && size.getWidth() > w)
                    range.setLength(LengthFactory.of(ValueConverter.toDouble(size.getWidth(), 9)));
            }
            column += 1;
        }
    }

    /**
     * Sums the measured widths of the flexible ranges.
     */
    public int sumFixedWidth(ConstantPool ctx)
    {
        int count = getColumnCount();
        int total = 0;
        int column = 1;
        while (column <= count)
        {
            PathRange range = getRow(column);
            if (range.getContent().isFlexible())
            {
                // Flexible ranges that measure zero add nothing, and a range spanning several
                // slots is counted once per slot.
                if (range.getContent().measure(ctx) != 0)
                    total += range.getContent().measure(ctx);
            }
            column += 1;
        }
        return total;
    }

    public boolean hasUnboundedCell(ConstantPool ctx)
    {
        int count = getColumnCount();
        int column = 1;
        while (column <= count)
        {
            PathRange range = getRow(column);
            // Returns true at the first column that is not flexible or measures zero; false only
            // when every column up to the column count is flexible with a nonzero width.
            if (!range.getContent().isFlexible() || range.getContent().measure(ctx) == 0)
                return true;
            column += 1;
        }
        return false;
    }

    public boolean isUnbounded(ConstantPool ctx)
    {
        int count = getColumnCount();
        int column = 1;
        while (column <= count)
        {
            PathRange range = getRow(column);
            if (!range.getContent().isFlexible() || range.getContent().measure(ctx) == 0)
            {
                // Same test as hasUnboundedCell, except that PercentWidthRecord contents never
                // make the grid unbounded.
                if (!ValueConverter.isInstanceOf(range.getContent(), PercentWidthRecord.class))
                    return true;
            }
            column += 1;
        }
        return false;
    }

    /**
     * Distributes the width over the ranges in proportion to their measured widths.
     */
    public void distributeWidth(ConstantPool ctx, int width)
    {
        int count = getColumnCount();
        int remainingNatural = this.sumFixedWidth(ctx);
        int column = 1;
        while (column <= count)
        {
            PathRange range = getRow(column);
            // The ratio is recomputed for each column from what is left, so rounding losses pass
            // on to later columns. For example, width 100 over flexible naturals 30 and 20 (total
            // 50) gives ratio 2 and 60 for the first, then 40 over 20, ratio 2, and 40 for the
            // second.
            double ratio = (double)ValueConverter.toDouble(width, 9) / (double)ValueConverter.toDouble(remainingNatural, 9);
            int natural = range.getContent().measure(ctx);
            remainingNatural -= natural;
            int assigned = ValueConverter.toInt((ValueConverter.toDouble(natural, 9) * ratio), 14);
            width -= assigned;
            range.setLength(LengthFactory.ofUnit(ValueConverter.toDouble(assigned, 9), "mpt"));
            column += 1;
        }
    }

    public int sumPercentWidth(ConstantPool ctx, int width)
    {
        int count = getColumnCount();
        int total = 0;
        int column = 1;
        while (column <= count)
        {
            PathRange range = getRow(column);
            PercentWidthRecord pw = ValueConverter.cast(range.getContent(), PercentWidthRecord.class);
            if (pw != null)
            {
                // The share of the given width: percent 25 of width 400 gives 100. When the box is
                // wider than that share, the box's minimum width is used instead.
                int percentWidth = ValueConverter.toInt(((pw.getPercent() / ValueConverter.toDouble(100.0F, 13)) * ValueConverter.toDouble(width, 9)), 14);
                BoxResult size = range.getBox();
                if (size != null && size.getWidth() > percentWidth)
                    percentWidth = size.getMinWidth();
                total += percentWidth;
            }
            column += 1;
        }
        return total;
    }

    /**
     * Width claimed by the columns from startColumn through the column count; applyWidthsWithin
     * uses it to reserve room for later columns.
     */
    private int sumWidthFrom(ConstantPool ctx, int startColumn)
    {
        int count = getColumnCount();
        int total = 0;
        int column = startColumn;
        while (column <= count)
        {
            PathRange range = getRow(column);
            // Flexible ranges with a nonzero measure count that measure; other ranges count their
            // box width plus four times the margin, or nothing when they have no box.
            if (range.getContent().isFlexible() && range.getContent().measure(ctx) != 0)
            {
                total += range.getContent().measure(ctx);
            }
            else
            {
                BoxResult size = range.getBox();
                if (size != null)
                    total += size.getWidth() + range.margin * 4;
            }
            column += 1;
        }
        return total;
    }

    public void applyPercentWidths(ConstantPool ctx, int width)
    {
        int count = getColumnCount();
        // A grid with zero or one column keeps its lengths.
        if (count <= 1)
            return;
        int column = 1;
        while (column <= count)
        {
            PathRange range = getRow(column);
            PercentWidthRecord pw = ValueConverter.cast(range.getContent(), PercentWidthRecord.class);
            if (pw != null)
            {
                int percentWidth = ValueConverter.toInt(((pw.getPercent() / ValueConverter.toDouble(100.0F, 13)) * ValueConverter.toDouble(width, 9)), 14);
                BoxResult size = range.getBox();
                if (size != null && size.getWidth() > percentWidth)
                    percentWidth = size.getMinWidth();
                // The percentage length is written onto the range; ranges without a
                // PercentWidthRecord are left as they were.
                range.setLength(LengthFactory.of(ValueConverter.toDouble(percentWidth, 9)));
            }
            column += 1;
        }
    }

    /**
     * Assigns percentage widths out of the remaining width, subtracting
     * each range's share as it goes.
     */
    public void applyWidthsWithin(ConstantPool ctx, int remaining, int width)
    {
        int count = getColumnCount();
        if (count <= 1)
            return;
        int column = 1;
        while (column <= count)
        {
            PathRange range = getRow(column);
            int available = remaining;
            PercentWidthRecord pw = ValueConverter.cast(range.getContent(), PercentWidthRecord.class);
            if (pw != null)
            {
                // Every column except the last two first reserves what the later columns need plus
                // four times this range's margin. For example, remaining 500, later columns 200
                // and margin 5 give available = 500 - 220 = 280, and 50 percent of that is 140.
                if (column < count - 1)
                    available -= this.sumWidthFrom(ctx, column + 1) + range.margin * 4;
                int percentWidth = ValueConverter.toInt(((pw.getPercent() / ValueConverter.toDouble(100.0F, 13)) * ValueConverter.toDouble(available, 9)), 14);
                // A share above the available width falls back to the box width when the box is
                // wider than available, and otherwise to available itself.
                if (percentWidth > available)
                {
                    BoxResult size = range.getBox();
                    if (size != null && size.getWidth() > available)
                        percentWidth = size.getWidth();
                    else
                        percentWidth = available;
                }
                range.setLength(LengthFactory.of(ValueConverter.toDouble(percentWidth, 9)));
                // remaining shrinks by each column's assigned, measured or box width, so later
                // percentages take a share of what is left.
                remaining -= percentWidth;
            }
            else if (range.getContent().isFlexible() && range.getContent().measure(ctx) != 0)
            {
                remaining -= range.getContent().measure(ctx);
            }
            else
            {
                BoxResult size = range.getBox();
                if (size != null)
                    remaining -= size.getWidth();
            }
            column += 1;
        }
    }

}
