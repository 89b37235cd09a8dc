package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

/// <summary>
/// The EmfPlusSimpleIndexRecord object defines a record that contains an index.
/// </summary>
public final class EmfPlusSimpleIndexRecord extends EmfPlusRecordBase {
    
    private int index;

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusSimpleIndexRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusSimpleIndexRecord(EmfPlusRecord header) {
        super(header);
    }

    /// <summary>
    /// Gets a value indicating whether the flag 15 is set.
    /// </summary>
    public boolean isFlag15Set() {
        return isFlagSet(15);
    }

    /// <summary>
    /// Gets a value than specifies information about the object.
    /// </summary>
    public byte getFlags() {
        return getFlagsByte();
    }

    /// <summary>
    /// Gets an index.
    /// </summary>
    public int getIndex() {
        return index;
    }

    /// <summary>
    /// Sets an index.
    /// </summary>
    public void setIndex(int value) {
        // Any int is stored, unlike the level in EmfPlusIndexRecord, which rejects values above
        // 63.
        index = value;
    }
}
