/*
 * Lays out one table cell as a flow box: the constructor decides whether the cell text may be
 * broken, collectItems gathers break items from each child while tracking the width left after
 * cell insets and borders, and justifyLine later builds the cell's box, borders, backgrounds and
 * alignment spacer. Widths computed in getOccupiedWidth and collectItems (contentWidth,
 * paddingWidth, remainingWidth) are reused by applyBounds and createBox, so collectItems has to
 * run before justifyLine. The offsets, target width and available extent come in through the
 * setters before justifyLine. lineBox is created lazily by applyBounds, receives children through
 * setBounds and is cleared at the end of justifyLine.
 */
package com.aspose.p6a2feef8.pafdec700.layout;

import com.aspose.engine.model.CharEnumerator;
import com.aspose.engine.model.ContentRef;
import com.aspose.engine.model.Container2;
import com.aspose.engine.model.layout.table.CellRange;
import com.aspose.engine.model.layout.table.PathRange;
import com.aspose.engine.model.layout.table.ShapeHandle;
import com.aspose.engine.model.layout.table.StateObject;
import com.aspose.engine.model.layout.table.TableModel;
import com.aspose.engine.model.layout.table.TableRow;
import com.aspose.engine.model.borders.MethodRef;
import com.aspose.engine.model.borders.Operand;
import com.aspose.engine.layout.Bounds;
import com.aspose.engine.layout.Keyword;
import com.aspose.engine.layout.LayoutBox;
import com.aspose.p6a2feef8.pafdec700.CellSpacer;
import com.aspose.p6a2feef8.pafdec700.BorderMode;
import com.aspose.p6a2feef8.pafdec700.LayoutElement;
import com.aspose.p6a2feef8.pafdec700.ItemNode;
import com.aspose.engine.flow.ScaledPaint;
import com.aspose.p6a2feef8.pafdec700.CharacterItem;
import com.aspose.p6a2feef8.pafdec700.LayoutState;
import com.aspose.p6a2feef8.pafdec700.LayoutNode;
import com.aspose.p6a2feef8.pafdec700.LayoutCallback;
import com.aspose.p6a2feef8.pafdec700.LayoutIterator;
import com.aspose.p6a2feef8.pafdec700.LayoutItemVisitor;
import com.aspose.p6a2feef8.pafdec700.LayoutUtil;
import com.aspose.engine.flow.BreakNormalizer;
import com.aspose.p6a2feef8.pafdec700.InstructionEmitter;
import com.aspose.p6a2feef8.pafdec700.FlowBox;
import com.aspose.engine.geometry.BoxResult;
import com.aspose.engine.geometry.Token;
import com.aspose.engine.util.ListUtil;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.Collections.ArrayList;

public class LineLayout extends FlowBox implements LayoutItemVisitor
{
    public CellRange textSource;
    /**
     * Box for the current justifyLine pass; null outside it, which makes setBounds drop boxes and
     * getOrder return -1.
     */
    private LayoutBox lineBox;
    /**
     * Horizontal offset added to the X of lineBox, the background boxes and the grid border boxes.
     */
    private int leadingSpace;
    /**
     * Vertical origin for lineBox and createBox; set through createAnchor.
     */
    private int topOffset;
    /**
     * Width left for children after subtracting getOccupiedWidth from availableWidth; also
     * reported by getMinWidth.
     */
    private int remainingWidth;
    /**
     * Stored by setAvailableWidth and used in justifyLine as the basis of lineBox height after
     * trimming leading, trailing and border widths.
     */
    private int availableWidth2;
    /**
     * Compared in justifyLine against the trimmed extent to size the alignment spacer.
     */
    private int targetWidth;
    private boolean breakable = true;
    private BoxResult result;
    
    public LineLayout(ShapeHandle row, CellRange textSource)
    {
        super(row);
        this.textSource = textSource;
        // Starts from the spacer's own setting; the character scan below can only turn it off,
        // never on.
        this.breakable = createSpacer().allowsBreaks();
        if (!this.breakable)
            return;
        ContentRef content = createSpacer().getOwner().getParent().getContent();
        // When content is null or not present, breakable keeps the spacer's value.
        if (content != null && content.isPresent())
        {
            Container2 container = ValueConverter.as(content.getTarget(), Container2.class);
            // Content whose target is not a Container2 cannot be scanned, so it is treated as
            // unbreakable.
            if (container == null)
                this.breakable = false;
            else
            {
                // Line breaks, tabs and no-break spaces make the text unbreakable
                CharEnumerator _enum = container.getChars();
                while (_enum.moveNext())
                {
                    char c = _enum.current();
                    if ((c == '\n') || (c == '\r') || (c == '\t') || (c == '\u00a0'))
                    {
                        this.breakable = false;
                        // The first matching character is enough, so the scan stops there.
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * Returns the source passed to the superclass cast to ShapeHandle; getTable and the border
     * lookups go through it.
     */
    public ShapeHandle createSpacer()
    {
        return (ShapeHandle)source;
    }
    
    /**
     * True when the table is collapsed; chooses between shared inner-border halves and halved
     * insets in getOccupiedWidth and picks the border path in justifyLine.
     */
    private boolean isFloated()
    {
        return getTable().isCollapsed();
    }
    
    public TableModel getTable()
    {
        return createSpacer().getTable();
    }
    
    /**
     * Returns availableWidth, which collectItems may widen when a child needs more room.
     */
    public int getLoopInfo()
    {
        return availableWidth;
    }
    
    /**
     * Only a table with columns whose start column is fixed returns true; collectItems uses this
     * to decide whether availableWidth may grow.
     */
    @Override
    public boolean canBreakHere()
    {
        TableModel tce = getTable();
        if (tce.hasColumns())
        {
            PathRange tc = tce.getColumn(textSource.getStartColumn());
            return tc.isFixed();
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Recomputes contentWidth and paddingWidth from the insets on every call rather than
     * accumulating, so the repeated calls in collectItems give the same total while insets and
     * borders stay unchanged.
     */
    @Override
    public int getOccupiedWidth()
    {
        int[] result = textSource.getInsets();
        contentWidth = result[0];
        paddingWidth = result[1];
        
        if (isFloated())
        {
            // Integer division truncates, so an inner border width of 5 adds 2 to each side.
            int ws = getTable().getStyle().getCellBorders().getInner().getWidth().resolve(this) / 2;
            contentWidth += ws;
            paddingWidth += ws;
        }
        else
        {
            // Example: insets {10, 6} in a non-collapsed table become 5 and 3; with left and right
            // borders of 2 the total is 7 + 5 = 12.
            contentWidth /= 2;
            paddingWidth /= 2;
        }
        
        MethodRef filler = createSpacer().getBorders();
        contentWidth += filler.getLeftWidth(false, this);
        paddingWidth += filler.getRightWidth(false, this);
        return contentWidth + paddingWidth;
    }
    
    /**
     * Feeds each child a fresh LayoutState holding the current remainingWidth, merges the items
     * they return with separators between children, then turns them into split items and moves
     * leading and trailing character offsets into textSource.
     */
    @Override
    public ArrayList collectItems(LayoutState binder, int exclusion)
    {
        BoxResult mem = binder.getBoxResult();
        
        availableWidth = binder.getWidth();
        remainingWidth = availableWidth;
        // A zero width is kept as zero rather than going negative.
        if (remainingWidth != 0)
            remainingWidth -= getOccupiedWidth();
        
        ArrayList items = new ArrayList();
        ArrayList splits = new ArrayList();
        LayoutNode priorChild = null;
        LayoutNode item;
        while ((item = nextChild()) != null)
        {
            LayoutState fi = new LayoutState(0);
            fi.setBoxResult(binder.getBoxResult().combine(mem));
            fi.setWidth(remainingWidth);
            ArrayList branch = item.collectItems(fi, exclusion);
            // Example: availableWidth 100 and occupied 12 give remainingWidth 88; a child
            // reporting 95 gives pos 107, which exceeds 100, so with a fixed column availableWidth
            // becomes 107 and remainingWidth 95 for the following children.
            int pos = fi.getWidth() + getOccupiedWidth();
            // Overwritten for every child, so getResult reflects the last child processed.
            this.result = fi.getConsumed().shrink(getOccupiedWidth());
            if (this.getLoopInfo() < pos)
            {
                if (canBreakHere())
                {
                    availableWidth = pos;
                    remainingWidth = getLoopInfo() - getOccupiedWidth();
                }
            }
            
            if (fi.hasPendingBreak())
                ;
            
            // Only before any item is collected is a child's leading break moved to textSource and
            // cleared from the child state.
            if (items.size() == 0 && fi.hasLeadingBreak())
            {
                textSource.setLeadingBreak(fi.getLeadingBreak());
                fi.clearLeadingBreak();
            }
            
            // Checked before the empty-branch skip, so an empty child after a non-empty one can
            // still add a separator, but endsWithSeparator keeps two from stacking.
            if (priorChild != null && !CellSpacer.endsWithSeparator(items))
                addSeparator(items, binder, fi);
            
            ListUtil.addAll(items, branch);
            // Empty branches neither pass on a pending break nor become priorChild.
            if (branch.size() == 0) continue;
            
            if (fi.hasPendingBreak())
            {
                binder.setPendingBreak(fi.getPendingBreak());
                fi.clearPendingBreak();
            }
            priorChild = item;
        }
        
        // Whatever pending break the last contributing child left in the binder becomes the
        // trailing break.
        textSource.setTrailingBreak(binder.getPendingBreak());
        
        new ArrayList();
        if (items.size() != 0)
        {
            collectResults(items, splits);
        }
        else
        {
            // With no collected items, a single placeholder element bound to this box is added so
            // splits has an entry for the checks below.
            splits.addItem(new LayoutElement(0, createItem(new LayoutCallback(this)), true));
        }
        
        BreakNormalizer.normalize(splits);
        
        // A leading character item is removed entirely and its offset kept as the head offset.
        if (((ItemNode)splits.get_Item(0)).isCharacterItem())
        {
            textSource.setHeadOffset(((CharacterItem)splits.get_Item(0)).getOffset());
            splits.removeItem(splits.get_Item(0));
        }
        
        ItemNode last = (ItemNode)ListUtil.getLast(splits);
        // A trailing character item stays in the list, but its offset is moved to the tail offset
        // and zeroed.
        if (last.isCharacterItem())
        {
            CharacterItem charItem = (CharacterItem)last;
            textSource.setTailOffset(charItem.getOffset());
            charItem.setOffset(0);
        }
        
        this.setCollected(true);
        return splits;
    }
    
    public void createAnchor(int topOffset)
    {
        this.topOffset = topOffset;
    }
    
    public void setLeadingSpace(int leadingSpace)
    {
        this.leadingSpace = leadingSpace;
    }
    
    public void setTargetWidth(int targetWidth)
    {
        this.targetWidth = targetWidth;
    }
    
    public void setAvailableWidth(int availableWidth)
    {
        availableWidth2 = availableWidth;
    }
    
    /**
     * Parameters i1 and i2 are the first and last row indexes, i3 and i4 select the top and bottom
     * border variants (compared to 2 for border widths), quotas holds one height per row starting
     * at i1, and bl1 and bl2 mark the top and bottom borders as outer edges. Call after
     * collectItems and the setters; it opens lineBox through applyBounds and closes it at the end.
     */
    public void justifyLine(LayoutIterator quad, LayoutState binder, int[] quotas, int i1, int i2,
            int i3, int i4, boolean bl1, boolean bl2, LayoutGridBuilder grid, int saved)
    {
        applyBounds(null);
        beginLayout();
        
        int leadingExtra = textSource.getLeadingSpace(i1, i3);
        int trailingExtra = textSource.getTrailingSpace(i2, i4);
        
        MethodRef filler = textSource.getCell().getBorders();
        // Example: availableWidth2 120, leading 4 and trailing 6 give 110; top and bottom border
        // widths 3 and 2 leave remainingFiller 105.
        int availableContent = availableWidth2 - leadingExtra - trailingExtra;
        int remainingFiller = availableContent - filler.getTopWidth(i3 == 2, this) - filler.getBottomWidth(i4 == 2, this);
        applyDecorations(grid, saved, leadingExtra, availableContent);
        // In a collapsed table, borders are drawn here only for unbreakable or spanned cells;
        // other cells get no border write here or at the end.
        if (isFloated())
        {
            if (!breakable || createSpacer().isSpanned())
            {
                if (leadingExtra > 0)
                {
                    // Example: table spacing width 8 moves lineBox down by 4 when there is leading
                    // space.
                    int halfLead = getTable().getStyle().getSpacing().getWidth().getValue() / 2;
                    shiftRightEdge(lineBox, halfLead);
                }
                
                InstructionEmitter.writeOperandRefsExcept(lineBox, createSpacer().getBorders(), leadingExtra == 0, trailingExtra == 0, false, false, this);
            }
        }
        else
        {
            boolean isFirst = textSource.getStartColumn() == 0;
            // Example: start column 2 plus 3 spanned columns in a 5-column table makes this the
            // last cell.
            boolean isLast = textSource.getStartColumn() + createSpacer().getColumnCount() ==
                    getTable().getColumnCount();
            // Without a cell grid, all four sides go out in one flagged write with the flags
            // ordered top, bottom, first, last.
            if (!textSource.hasCellGrid())
            {
                shiftRightEdge(lineBox, leadingExtra);
                boolean[] arr = new boolean[4];
                arr[0] = bl1;
                arr[1] = bl2;
                arr[2] = isFirst;
                arr[3] = isLast;
                InstructionEmitter.writeFlaggedOperands(lineBox, textSource.getTopBorders(i3), textSource.getBottomBorders(i4),
                        textSource.getLeftBorders(), textSource.getRightBorders(), arr);
            }
            else
            {
                shiftRightEdge(lineBox, leadingExtra);
                // A rows by columns matrix of border boxes; entries stay null unless addGlyphRun
                // creates them, and rows i1 to i2 index it directly, so they must be below the row
                // count.
                LayoutBox[][] children = new LayoutBox[createSpacer().getRowCount()][];
                for (int i = 0; i < createSpacer().getRowCount(); ++i)
                    children[i] = new LayoutBox[createSpacer().getColumnCount()];
                
                StateObject[] row1 =
                        ValueConverter.cast(textSource.getRows().get_Item(i1)
                                , StateObject[].class);
                for (int i = 0; i < createSpacer().getColumnCount(); ++i)
                {
                    Operand firstTop = row1[i].getTopBorder(i3);
                    // Halving truncates, so a 1-unit border gives 0 and no box; a width of 3 moves
                    // the box down 1 and reduces its height by 1.
                    int halfTop = firstTop.getWidth() / 2;
                    if (halfTop > 0)
                    {
                        addGlyphRun(children, i1, i, Keyword.TOP_BORDER, firstTop, bl1);
                        shiftRightEdge(children[i1][i], halfTop);
                        growHeight(children[i1][i], -halfTop);
                    }
                }
                
                StateObject[] row2 =
                        ValueConverter.cast(textSource.getRows().get_Item(i2)
                                , StateObject[].class);
                for (int i = 0; i < createSpacer().getColumnCount(); ++i)
                {
                    // Bottom borders on row i2 only reduce the height; they do not move the box.
                    Operand secondTop = row2[i].getBottomBorder(i4);
                    int halfTop = secondTop.getWidth() / 2;
                    if (halfTop > 0)
                    {
                        addGlyphRun(children, i2, i, Keyword.BOTTOM_BORDER, secondTop, bl2);
                        growHeight(children[i2][i], -halfTop);
                    }
                }
                
                // Left borders on the first column move the box right and narrow it by half their
                // width; right borders on the last column only narrow it.
                for (int j = i1; j <= i2; ++j)
                {
                    row2 = ValueConverter.cast(textSource.getRows().get_Item(j)
                            , StateObject[].class);
                    Operand leftSide = row2[0].getLeftBorder();
                    int halfLeft = leftSide.getWidth() / 2;
                    if (halfLeft > 0)
                    {
                        addGlyphRun(children, j, 0, Keyword.LEFT_BORDER, leftSide, isFirst);
                        shiftLeftEdge(children[j][0], halfLeft);
                        growWidth(children[j][0], -halfLeft);
                    }
                    
                    Operand rightSide =
                            row2[ArrayUtil2.wrap
                                    (row2).getLength() - 1].getRightBorder();
                    int halfRight = rightSide.getWidth() / 2;
                    if (halfRight > 0)
                    {
                        addGlyphRun(children, j, ArrayUtil2.wrap(row2).getLength() - 1,
                                Keyword.RIGHT_BORDER, rightSide, isLast);
                        growWidth(children[j][ArrayUtil2.wrap(row2).getLength() - 1],
                                -halfRight);
                    }
                }
                
                // Second pass adds real geometry on top of the negative adjustments above: Y
                // advances by row quotas from topOffset, X by column widths from leadingSpace. A
                // column of 50 with a 1-unit half border yields width 49.
                int downBy = topOffset;
                for (int i = i1; i <= i2; ++i)
                {
                    int height = quotas[i - i1];
                    int shiftLeftBy = leadingSpace;
                    // row2 still holds row i2 from the loop above, so its length sets the column
                    // count for every row.
                    for (int j = 0; j < ArrayUtil2.wrap(row2).getLength(); ++j)
                    {
                        int adjustedWidth = getTable().getColumn(textSource.getStartColumn() + j).getWidthSpec()
                                .resolve(getContext());
                        if (children[i][j] != null)
                        {
                            LayoutBox childBox = children[i][j];
                            shiftRightEdge(childBox, downBy);
                            shiftLeftEdge(childBox, shiftLeftBy);
                            growWidth(childBox, adjustedWidth);
                            growHeight(childBox, height);
                            parentItem.setBounds(childBox);
                        }
                        shiftLeftBy += adjustedWidth;
                    }
                    downBy += height;
                }
            }
        }
        
        InstructionEmitter.writeKeywordCounts(lineBox, filler, i3 == 2, i4 == 2, false, false, this);
        // Slack is remainingFiller minus targetWidth; example 105 - 65 = 40, giving a 20-unit
        // spacer for alignment 23 and 40 for alignment 3, and no spacer for other values.
        if (targetWidth < remainingFiller)
        {
            if (createSpacer().getAlignment() == 23)
            {
                LayoutBox otherBox = new LayoutBox();
                otherBox.setHeight((remainingFiller - targetWidth) / 2);
                lineBox.addChild(otherBox);
            }
            else if (createSpacer().getAlignment() == 3)
            {
                LayoutBox otherBox = new LayoutBox();
                otherBox.setHeight(remainingFiller - targetWidth);
                lineBox.addChild(otherBox);
            }
        }
        
        // The spacer, if any, is already in lineBox when the break list is built.
        LayoutUtil.buildBreakList(this, quad, binder);
        // Height is forced to the trimmed extent whatever the children measure.
        lineBox.setHeight(remainingFiller);
        if (!isFloated() || !breakable || createSpacer().isSpanned())
            InstructionEmitter.writeCodeEntryWithOffsets(lineBox, createSpacer().getBorders(), this);
        flushPending();
        // Clearing lineBox makes the next applyBounds build a new box and makes getOrder return
        // -1.
        lineBox = null;
        endLayout();
    }
    
    /**
     * Adds up to three background boxes, for column, section and row, each sized by createBox with
     * height embedding and Y offset baseline. Column and row backgrounds cast parentItem to
     * MathRowLayout, so the parent must be one when those backgrounds are visible.
     */
    private void applyDecorations(LayoutGridBuilder grid, int saved, int baseline, int embedding)
    {
        PathRange summary = getTable().getColumn(textSource.getStartColumn());
        if (summary.getBackground().isVisible())
        {
            LayoutBox dimensions = createBox(embedding, baseline);
            ((MathRowLayout)parentItem).addPending(summary, dimensions, -contentWidth);
        }
        if (textSource.getSection().getBackground().isVisible())
        {
            LayoutBox dimensions = createBox(embedding, baseline);
            grid.addSegmentShape(dimensions);
        }
        
        TableRow principal = textSource.getRow();
        if (principal != null && principal.getBackground().isVisible())
        {
            LayoutBox dimensions1 = createBox(embedding, baseline);
            ((MathRowLayout)parentItem).mergeBox(dimensions1);
            InstructionEmitter.writeCodeEntry(dimensions1, principal.getBackground(), parentItem, -leadingSpace - contentWidth, -baseline,
                    parentItem.getMinWidth(), saved);
        }
    }
    
    /**
     * Several sides of the same grid cell share one box created on first use; each side is stored
     * as a Token under its keyword, with the edge kind taken from bl.
     */
    private static void addGlyphRun(LayoutBox[][] glyphBoxes, int top, int spanCount, int var, Operand operand,
            boolean bl)
    {
        if (glyphBoxes[top][spanCount] == null)
        {
            glyphBoxes[top][spanCount] = new LayoutBox();
            glyphBoxes[top][spanCount].setProperty(Keyword.HAS_BORDERS, ValueConverter.box(true));
            glyphBoxes[top][spanCount].setMode(2);
        }
        glyphBoxes[top][spanCount].setProperty(var, new Token(operand.getStyle(), operand.getWidth(),
                operand.getColor().toArgb(), bl ? Token.OUTER_EDGE : Token.INNER_EDGE, operand.pattern));
    }
    
    private static void shiftLeftEdge(LayoutBox box, int distance)
    {
        box.setX(box.getX() + distance, false, false);
    }
    
    /**
     * Adds distance to the box's Y coordinate.
     */
    private static void shiftRightEdge(LayoutBox box, int distance)
    {
        box.setY(box.getY() + distance, false, false);
    }
    
    private static void growWidth(LayoutBox box, int amount)
    {
        box.setWidth(box.getWidth() + amount);
    }
    
    private static void growHeight(LayoutBox box, int amount)
    {
        box.setHeight(box.getHeight() + amount);
    }
    
    /**
     * Covers the cell's left and right borders as well as its content: example leadingSpace 10,
     * contentWidth 7 and left border 2 give X 15, and remainingWidth 88 with borders 2 and 2 gives
     * width 92.
     */
    private LayoutBox createBox(int hDim, int baseline)
    {
        MethodRef filler = createSpacer().getBorders();
        int boxWidth1 = filler.getLeftWidth(false, this);
        int boxWidth2 = filler.getRightWidth(false, this);
        LayoutBox box = new LayoutBox();
        InstructionEmitter.writeTryName(box, getTable().getDirection());
        box.setMode(2);
        box.setWidth(remainingWidth + boxWidth1 + boxWidth2);
        box.setHeight(hDim);
        box.setX(leadingSpace + contentWidth - boxWidth1, false, false);
        box.setY(topOffset + baseline, false, false);
        return box;
    }
    
    @Override
    public Bounds applyBounds(Bounds box)
    {
        if (lineBox == null)
        {
            lineBox = new LayoutBox();
            lineBox.setProperty(Keyword.HAS_BORDERS, ValueConverter.box(true));
            InstructionEmitter.writeTryName(lineBox, createSpacer().getDirection());
            lineBox.setMode(2);
            lineBox.setX(leadingSpace + contentWidth, false, false);
            lineBox.setY(topOffset, false, false);
            TableModel tce = getTable();
            if (tce.hasColumns())
            {
                int idx = textSource.getSpan();
                PathRange tc = tce.getColumn(textSource.getStartColumn());
                int visibleWidth = tc.width;
                // A span-specific width overrides the column width; example column width 100 with
                // 150 stored for the span gives 150 - 12 = 138 after occupied width 12.
                if (tc.spanWidths.contains(ValueConverter.box(idx)))
                    visibleWidth = ValueConverter.unbox(tc.spanWidths.get_Item(ValueConverter.box(idx)),
                            int.class).intValue();
                
                lineBox.setWidth(visibleWidth - getOccupiedWidth());
            }
            else
                lineBox.setWidth(remainingWidth);
            parentItem.applyBounds(lineBox);
            setPending(lineBox);
        }
        return lineBox;
    }
    
    @Override
    public void setBounds(Bounds box)
    {
        if (lineBox != null)
            lineBox.addChild((LayoutBox)box);
    }
    
    @Override
    public int applyDelta(int delta, ItemNode existing)
    {
        return 0;
    }
    
    @Override
    public void resetDelta(ScaledPaint diff)
    {
    }
    
    @Override
    public BorderMode getBreakFlow()
    {
        return BorderMode.DEFAULT;
    }
    
    @Override
    public BorderMode getSwitchFlow()
    {
        return BorderMode.DEFAULT;
    }
    
    @Override
    public BorderMode getStaticFlow()
    {
        return BorderMode.DEFAULT;
    }
    
    @Override
    public int getMinWidth()
    {
        return remainingWidth;
    }
    
    @Override
    public int getOrder()
    {
        if (lineBox != null)
        {
            return lineBox.getHeight();
        }
        return -1;
    }
    
    @Override
    public boolean isSplittable()
    {
        return true;
    }
    
    @Override
    public boolean isBreakable()
    {
        return true;
    }
    
    /**
     * Null until collectItems has processed a child.
     */
    public BoxResult getResult()
            { return result; }
    
}
