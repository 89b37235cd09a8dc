package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentOutOfRangeException2;

/// <summary>
/// The EmfPlusReservedRecord object defines a record whose value must be zero.
/// </summary>
public final class EmfPlusReservedRecord extends EmfPlusShortValueRecord {
    
    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusReservedRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusReservedRecord(EmfPlusRecord header) {
        super(header);
        // The type is set after super(header), so this value replaces the type left by base
        // construction.
        setType((short) 16386);
    }

    /// <summary>
    /// Gets the reserved value.
    /// </summary>
    @Override
    public short getValue() {
        return super.getValue();
    }

    /// <summary>
    /// Sets the reserved value.
    /// </summary>
    @Override
    public void setValue(short value) {
        // Any nonzero value throws before the base setter runs, so the stored value stays as it
        // was.
        if (value != 0) {
            throw new ArgumentOutOfRangeException2("value");
        }
        super.setValue(value);
    }
}
