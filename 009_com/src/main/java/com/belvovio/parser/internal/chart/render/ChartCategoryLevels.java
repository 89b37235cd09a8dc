package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.lang.Operators;
import com.belvovio.parser.internal.chart.render.ms.System.Int32Parser;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

/**
 * <p>Represents cells that belong to a multi-level chart category.</p>
 */
public class ChartCategoryLevels implements CategoryLevelCells {
    /**
     * One slot per level, holding null when a level has no cell. Slot 0 always exists because the
     * constructor adds it.
     */
    private com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<WorksheetHolder> levels;
    private ChartDocument owner;

    /**
     * <p>Gets data cell at specified level.</p>
     * 
     * @param level <p>The level of category. Zero-based level number from top to bottom.</p>
     * 
     * @return <p>The associated cell.</p>
     */
    @Override
    public final DataCell getCell(int level) {
        if (level < 0) {
            throw new com.belvovio.parser.internal.chart.render.exceptions.OutOfRangeException("level must be >= 0");
        }

        if (level >= levels.size()) {
            return null;
        }

        if (levels.get_Item(level) != null) {
            return levels.get_Item(level).getDataCell();
        } else {
            return null;
        }
    }

    /**
     * <p>Sets data cell at specified level.</p>
     * 
     * @param level <p>The level of category. Zero-based level number from top to bottom.</p>
     * @param value <p>A data cell, or the value to write to the cell left of the level-0 cell.</p>
     */
    @Override
    public final void setCell(int level, Object value) {
        // Read before the range check. This is always valid because slot 0 is present from
        // construction.
        Cell2 firstCell = (levels.get_Item(0) != null) ? ((Cell2) levels.get_Item(0).getDataCell()) : null;

        if (level < 0) {
            throw new com.belvovio.parser.internal.chart.render.exceptions.OutOfRangeException("level must be >= 0");
        }

        if (level == 0) {
            // Level 0 must receive a Cell2 unless a level-0 cell is already set.
            if (!Operators.is(value, Cell2.class) && (firstCell == null)) {
                throw new com.belvovio.parser.internal.exceptions2.ArgumentException3("Undefined workbook cell for category of level 0.");
            }
        }

        // Level n lives n columns left of the level-0 cell. For example, a level-0 cell in column
        // 3 allows levels 0 to 3.
        if ((firstCell != null) && ((firstCell.getColumn() - level) < 0)) {
            throw new com.belvovio.parser.internal.exceptions2.ArgumentException3(StringHelper.concatAll("Cell for category of level 0 has Name \"", firstCell.getFormula(), "\". ", "It's zero-based column number is ", Int32Parser.toString(firstCell.getColumn()), ". ", "So max level for this category is ", Int32Parser.toString(firstCell.getColumn()), "."));
        }

        // Pads the list with nulls up to the requested level.
        for (int i = levels.size(); i <= level; i++) {
            levels.addItem(null);
        }

        DataCell dataCell = Operators.as(value, DataCell.class);
        if (dataCell != null) {
            levels.set_Item(level, new WorksheetHolder(dataCell, owner));
        } else {
            // A plain value needs a level-0 cell to position it. For example, with a level-0 cell
            // in column 5, level 2 is written into column 3 of the same sheet and row.
            if (firstCell == null) {
                throw new com.belvovio.parser.internal.exceptions2.NullReferenceException2("ChartDataCell couldn't be empty.");
            } else {
                ChartDataWorkbook workbook = ((Worksheet) (firstCell.getSheet())).getWorkbook();
                dataCell = workbook.setCellValue(firstCell.getSheet().getIndex(), firstCell.getRow(), firstCell.getColumn() - level, value);
                levels.set_Item(level, new WorksheetHolder(dataCell, owner));
            }
        }
    }

    final int getMaxLevel() {
        // This is 0 for a fresh list, because it holds only the level-0 slot.
        return levels.size() - 1;
    }

    ChartCategoryLevels(ChartDocument owner) {
        this.owner = owner;
        levels = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<WorksheetHolder>();
        levels.addItem(null);
    }
}
