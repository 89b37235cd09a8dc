package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.RectangleF;

/// <summary>
/// The EmfPlusMatrixArrayRecord object defines a record that contains an array of rectangle values.
/// </summary>
public final class EmfPlusMatrixArrayRecord extends EmfPlusRecordBase {
    
    /**
     * This holds the caller's array by reference, including null. The elements are not copied,
     * unlike the single-rectangle records, which write through copyTo.
     */
    private RectangleF[] matrices;

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusMatrixArrayRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusMatrixArrayRecord(EmfPlusRecord header) {
        super(header);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 14 is set.
    /// </summary>
    public boolean isFlag14Set() {
        return isFlagSet(14);
    }

    /// <summary>
    /// Gets a value than specifies information about the object.
    /// </summary>
    public byte getFlags() {
        return getFlagsByte();
    }

    /// <summary>
    /// Gets the array of matrices.
    /// </summary>
    public RectangleF[] getMatrices() {
        return matrices;
    }

    /// <summary>
    /// Sets the array of matrices.
    /// </summary>
    public void setMatrices(RectangleF[] value) {
        matrices = value;
    }
} // EmfPlusMatrixArrayRecord
