/*
 * Plain holder for one column definition, the element type of the DataTable column definition
 * list. Its eight properties are made with fixed numeric codes, without ObjectFactory or an owner.
 * The getters return those stored instances, so callers set values on them in place.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tables;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.autocad.Point2DProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.autocad.Point3DProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.ByteProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.DoubleProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.IntProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.properties.ShortProperty;

public class DataTableColumn {
    /**
     * Each new column gets its own property objects, and no setter replaces them, so two
     * DataTableColumn instances never share one.
     */
    private IntProperty minCorner = new IntProperty(92);
    private ByteProperty columnText = new ByteProperty(2);
    private ShortProperty columnHandle = new ShortProperty(71);
    private IntProperty columnIndex = new IntProperty(93);
    private DoubleProperty columnWidth = new DoubleProperty(40);
    private ByteProperty columnTitle = new ByteProperty(3);
    /**
     * The point properties come from static create methods, the two-dimensional one taking two
     * codes and the three-dimensional one taking three.
     */
    private Point2DProperty columnPosition = Point2DProperty.create(10, 20);
    private Point3DProperty columnCoordinates = Point3DProperty.create(11, 21, 31);

    public final IntProperty getMinCorner() {
        return this.minCorner;
    }

    public final ByteProperty getColumnText() {
        return this.columnText;
    }

    public final ShortProperty getColumnHandle() {
        return this.columnHandle;
    }

    public final IntProperty getColumnIndex() {
        return this.columnIndex;
    }

    public final DoubleProperty getColumnWidth() {
        return this.columnWidth;
    }

    public final ByteProperty getColumnTitle() {
        return this.columnTitle;
    }

    public final Point2DProperty getColumnPosition() {
        return this.columnPosition;
    }

    public final Point3DProperty getColumnCoordinates() {
        return this.columnCoordinates;
    }
}
