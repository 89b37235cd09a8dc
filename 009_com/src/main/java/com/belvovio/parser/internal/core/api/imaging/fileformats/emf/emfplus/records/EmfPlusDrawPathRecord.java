package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.RectangleF;

/// <summary>
/// The EmfPlusDrawPathRecord object defines a record that contains a path.
/// </summary>
public final class EmfPlusDrawPathRecord extends EmfPlusRecordBase {
    
    private int id;
    /**
     * This instance is created once and never replaced. getMatrix returns the live object, and
     * setMatrix writes into it through copyTo, which throws NullPointerException on null.
     */
    private RectangleF matrix = new RectangleF();

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusDrawPathRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusDrawPathRecord(EmfPlusRecord header) {
        super(header);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 15 is set.
    /// </summary>
    public boolean isFlag15Set() {
        return isFlagSet(15);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 14 is set.
    /// </summary>
    public boolean isFlag14Set() {
        return isFlagSet(14);
    }

    /// <summary>
    /// Gets the identifier.
    /// </summary>
    public int getId() {
        return id;
    }

    /// <summary>
    /// Sets the identifier.
    /// </summary>
    public void setId(int value) {
        id = value;
    }

    /// <summary>
    /// Gets the matrix.
    /// </summary>
    public RectangleF getMatrix() {
        return matrix;
    }

    /// <summary>
    /// Copies the specified rectangle into the stored matrix.
    /// </summary>
    public void setMatrix(RectangleF value) {
        value.copyTo(matrix);
    }
} // EmfPlusDrawPathRecord
