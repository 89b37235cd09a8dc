package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.core.api.imaging.system.Exceptions.ArgumentOutOfRangeException2;

/// <summary>
/// The EmfPlusIndexRecord object defines a record that holds a level value.
/// </summary>
public final class EmfPlusIndexRecord extends EmfPlusRecordBase {
    
    private int level;

    /// <summary>
    /// Initializes a new instance of the <see cref="EmfPlusIndexRecord"/> class.
    /// </summary>
    /// <param name="header">The header.</param>
    public EmfPlusIndexRecord(EmfPlusRecord header) {
        super(header);
    }

    /// <summary>
    /// Gets a value than specifies information about the object.
    /// </summary>
    public byte getFlags() {
        return getFlagsByte();
    }

    /// <summary>
    /// Gets the level (up to 63).
    /// </summary>
    public int getLevel() {
        return level;
    }

    /// <summary>
    /// Sets the level (up to 63).
    /// </summary>
    public void setLevel(int value) {
        // Only values above 63 are rejected, and 63 itself is stored. The check runs before the
        // assignment, so a rejected value leaves level unchanged.
        if (value > 63) {
            throw new ArgumentOutOfRangeException2("value");
        }
        level = value;
    }
}
