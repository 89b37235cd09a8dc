/*
 * Models a data table object of object type 38. It has four scalar properties made by
 * ObjectFactory under AcDbDataTable with this instance as owner, five lists of ByteProperty for
 * cells, rows, columns, merged cells and borders, and a list of DataTableColumn definitions. The
 * constructor builds every member, so no getter returns null. Each getter returns the stored
 * object itself, letting callers fill the lists in place.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tables;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.autocad.DxfObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.ObjectFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.ShortProperty;

public class DataTable extends DxfObject {
    private ShortProperty tableHandle;
    private IntProperty columnCount;
    private IntProperty rowCount;
    private ByteProperty titleText;
    private EntryList<ByteProperty> cells;
    private EntryList<ByteProperty> rows;
    private EntryList<ByteProperty> columns;
    private EntryList<ByteProperty> mergedCells;
    private EntryList<ByteProperty> borders;
    private EntryList<DataTableColumn> columnDefinitions;

    public DataTable() {
        this.setObjectType(38);
        // Each cast throws ClassCastException if the factory returns another type for the given
        // code.
        this.tableHandle = (ShortProperty)ObjectFactory.create(70, this, "AcDbDataTable");
        this.columnCount = (IntProperty)ObjectFactory.create(90, this, "AcDbDataTable");
        this.rowCount = (IntProperty)ObjectFactory.create(91, this, "AcDbDataTable");
        this.titleText = (ByteProperty)ObjectFactory.create(1, this, "AcDbDataTable");
        // Each list starts as its own new instance. Nothing here keeps list sizes in step with
        // columnCount or rowCount, which are separate properties.
        this.cells = new EntryList<>();
        this.rows = new EntryList<>();
        this.columns = new EntryList<>();
        this.mergedCells = new EntryList<>();
        this.borders = new EntryList<>();
        this.columnDefinitions = new EntryList<>();
    }

    /**
     * Holds DataTableColumn objects, whose properties are built without an owner, unlike the
     * scalar properties above.
     */
    public final EntryList<DataTableColumn> getColumnDefinitions() {
        return this.columnDefinitions;
    }

    public final ShortProperty getTableHandle() {
        return this.tableHandle;
    }

    public final IntProperty getColumnCount() {
        return this.columnCount;
    }

    public final IntProperty getRowCount() {
        return this.rowCount;
    }

    public final ByteProperty getTitleText() {
        return this.titleText;
    }

    public final EntryList<ByteProperty> getCells() {
        return this.cells;
    }

    public final EntryList<ByteProperty> getRows() {
        return this.rows;
    }

    public final EntryList<ByteProperty> getColumns() {
        return this.columns;
    }

    public final EntryList<ByteProperty> getMergedCells() {
        return this.mergedCells;
    }

    public final EntryList<ByteProperty> getBorders() {
        return this.borders;
    }
}
