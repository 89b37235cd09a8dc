/*
 * Works out the border edges of one table row from the table-wide border writer and the table's
 * style settings. applyBorders first copies the writer's edges, choosing the outer or the inner
 * horizontal edge by the row's position. It then lays style edges over them in a fixed order:
 * banding, first and last column, last row, first row. hasBorderChanges walks the same conditions
 * without changing anything and reports whether any style edge would apply. Both static factories
 * run CellBorderBase.initialize on each new object.
 */
package com.belvovio.parser.internal.chart.render;

class TableCellBorders extends CellBorderBase<TableRowFormat, TableCellBorders> implements BorderOwner {
    /**
     * Built once at class load with a null owner. getInstance does not return it; each row gets
     * its own instance with its own edges.
     */
    private static final TableCellBorders INSTANCE = createInstance();

    /**
     * Leaves the instance uninitialized; both factories below call CellBorderBase.initialize right
     * after this.
     */
    TableCellBorders(TableRowFormat owner) {
        super(owner);
    }

    private static TableCellBorders createInstance() {
        TableCellBorders borders = new TableCellBorders((TableRowFormat) null);
        CellBorderBase.initialize(borders);
        return borders;
    }

    // each row gets its own instance, bound to its owner
    static TableCellBorders getInstance(TableRowFormat owner) {
        TableCellBorders borders = new TableCellBorders(owner);
        CellBorderBase.initialize(borders);
        return borders;
    }

    @Override
    void applyBorders(Marker2 sourceBorders, TableRowFormat flags) {
        applyDefaultBorder(sourceBorders);
        BackgroundWriter borderWriter = getOwner().getOwnerFrame().getTable().getBorderWriter();
        topBorder().copyFrom((Marker2) borderWriter.topBorder());
        leftBorder().copyFrom((Marker2) borderWriter.leftBorder());
        rightBorder().copyFrom((Marker2) borderWriter.rightBorder());

        // Row 0 copies the writer's first border into firstBorder; any other row copies
        // innerHorizontal there.
        if (getOwner().getRow().getIndex() == 0) {
            firstBorder().copyFrom((Marker2) borderWriter.firstBorder());
        } else {
            firstBorder().copyFrom((Marker2) borderWriter.innerHorizontal());
        }

        // The last row is the one whose index equals the owner frame's row count minus one. With 5
        // rows, only index 4 takes lastBorder and rows 0 to 3 take innerHorizontal. With a single
        // row, index 0 matches both this check and the one above.
        if (getOwner().getRow().getIndex() == getOwner().getOwnerFrame().getRows().size() - 1) {
            lastBorder().copyFrom((Marker2) borderWriter.lastBorder());
        } else {
            lastBorder().copyFrom((Marker2) borderWriter.innerHorizontal());
        }

        innerHorizontal().copyFrom((Marker2) borderWriter.innerHorizontal());
        innerVertical().copyFrom((Marker2) borderWriter.innerVertical());

        // From here on, the row and frame come from the flags argument rather than from
        // getOwner(), so the style edges follow the row passed in.
        int rowIndex = flags.getRow().getIndex();
        TableStyleSet tbl = flags.getOwnerFrame().getStyleSettings();
        if (tbl != null) {
            if (flags.getOwnerFrame().getHorizontalBanding()) {
                // The parity shifts by one when a header row is on, so the first body row always
                // gets band 1. With firstRow set, row 1 gives (1+1)%2 = 0 and band 1. Without it,
                // row 0 gives band 1 and row 1 gives band 2.
                BorderStyleType borderType = (rowIndex + (flags.getOwnerFrame().getFirstRow() ? 1 : 0)) % 2 == 0
                        ? tbl.getBand1HorizontalStyle()
                        : tbl.getBand2HorizontalStyle();
                // header and total rows keep their own horizontal edges
                if ((rowIndex != 0 || !flags.getOwnerFrame().getFirstRow())
                        && (rowIndex != flags.getOwnerFrame().getRows().size() - 1
                                || !flags.getOwnerFrame().getLastRow())) {
                    applyHorizontalEdges(borderType);
                }
                // Vertical band edges are applied to every row, header and total rows included;
                // their own row styles are applied after this.
                applyVerticalEdges(borderType);
            }

            if (flags.getOwnerFrame().getFirstColumn()) {
                applyBorder(leftBorder(), tbl.getFirstColumnStyle().getLeftBorder());
            }

            if (flags.getOwnerFrame().getLastColumn()) {
                applyBorder(rightBorder(), tbl.getLastColumnStyle().getRightBorder());
            }

            // The last-row style runs before the first-row style, so in a one-row table with both
            // flags set, the first-row edges are applied last.
            if (rowIndex == flags.getOwnerFrame().getRows().size() - 1 && flags.getOwnerFrame().getLastRow()) {
                applyHorizontalEdges(tbl.getLastRowStyle());
                applyVerticalEdges(tbl.getLastRowStyle());
            }

            if (rowIndex == 0 && flags.getOwnerFrame().getFirstRow()) {
                applyHorizontalEdges(tbl.getFirstRowStyle());
                applyVerticalEdges(tbl.getFirstRowStyle());
            }
        }
    }

    /**
     * Checks the same conditions as applyBorders, case by case, but only asks whether each style
     * would set an edge. It returns false when the frame has no style settings, and otherwise true
     * if any banded, column, first-row or last-row edge is reported. A condition changed in one
     * method needs the same change in the other.
     */
    static boolean hasBorderChanges(TableRowFormat paragraph) {
        boolean horizontal = false;
        boolean vertical = false;

        int rowIndex = paragraph.getRow().getIndex();
        TableStyleSet tbl = paragraph.getOwnerFrame().getStyleSettings();
        if (tbl != null) {
            if (paragraph.getOwnerFrame().getHorizontalBanding()) {
                BorderStyleType borderType = (rowIndex + (paragraph.getOwnerFrame().getFirstRow() ? 1 : 0)) % 2 == 0
                        ? tbl.getBand1HorizontalStyle()
                        : tbl.getBand2HorizontalStyle();
                if ((rowIndex != 0 || !paragraph.getOwnerFrame().getFirstRow())
                        && (rowIndex != paragraph.getOwnerFrame().getRows().size() - 1
                                || !paragraph.getOwnerFrame().getLastRow())) {
                    horizontal |= hasHorizontalEdges(paragraph, borderType);
                }
                vertical |= hasVerticalEdges(paragraph, borderType);
            }

            if (paragraph.getOwnerFrame().getFirstColumn()) {
                vertical |= hasBorder(paragraph, tbl.getFirstColumnStyle().getLeftBorder());
            }

            if (paragraph.getOwnerFrame().getLastColumn()) {
                vertical |= hasBorder(paragraph, tbl.getLastColumnStyle().getRightBorder());
            }

            if (rowIndex == paragraph.getOwnerFrame().getRows().size() - 1
                    && paragraph.getOwnerFrame().getLastRow()) {
                horizontal |= hasHorizontalEdges(paragraph, tbl.getLastRowStyle());
                vertical |= hasVerticalEdges(paragraph, tbl.getLastRowStyle());
            }

            if (rowIndex == 0 && paragraph.getOwnerFrame().getFirstRow()) {
                horizontal |= hasHorizontalEdges(paragraph, tbl.getFirstRowStyle());
                vertical |= hasVerticalEdges(paragraph, tbl.getFirstRowStyle());
            }

            // Horizontal and vertical results are tracked apart, but only their union is returned.
            return horizontal || vertical;
        }
        return false;
    }
}
