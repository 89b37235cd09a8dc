package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

/// <summary>
/// The EmfPlusModeRecord object defines a record that holds a mode value.
/// </summary>
public final class EmfPlusModeRecord extends EmfPlusPropertyRecordBase {
   
    /**
     * The mode is stored as given with no range check, and it stays 0 until setMode is called.
     */
    private int mode;

    
    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusModeRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusModeRecord(EmfPlusRecord header) {
        super(header);
    }

    
    /// <summary>
    /// Gets a value that specifies a value for mode definition.
    /// </summary>
    public int getMode() {
        return mode;
    }

    /// <summary>
    /// Sets a value that specifies a value for mode definition.
    /// </summary>
    public void setMode(int value) {
        mode = value;
    }
    
} // end class EmfPlusModeRecord
