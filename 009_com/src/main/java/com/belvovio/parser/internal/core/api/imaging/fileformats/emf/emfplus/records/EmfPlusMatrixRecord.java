package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.RectangleF;

/// <summary>
/// The EmfPlusMatrixRecord object defines a record that holds a single rectangle value.
/// </summary>
public final class EmfPlusMatrixRecord extends EmfPlusRecordBase {
   
    /**
     * This instance is created once and never replaced. getMatrix returns this live object, so a
     * caller that modifies it changes the record.
     */
    private RectangleF matrix = new RectangleF();

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusMatrixRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusMatrixRecord(EmfPlusRecord header) {
        super(header);
    }

    /// <summary>
    /// Gets a value than specifies information about the object.
    /// </summary>
    public byte getFlags() {
        return getFlagsByte();
    }

    /// <summary>
    /// Gets a value indicating whether the flag 14 is set.
    /// </summary>
    public boolean isFlag14Set() {
        return isFlagSet(14);
    }


    public RectangleF getMatrix() {
        return matrix;
    }

    /// <summary>
    /// Copies the specified rectangle into the stored one.
    /// </summary>
    public void setMatrix(RectangleF value) {
        // This writes into the existing rectangle instead of storing value. A null value throws
        // NullPointerException.
        value.copyTo(matrix);
    }
}
