package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

/// <summary>
/// Represents a base class for EMF+ records.
/// </summary>
public abstract class EmfPlusRecordBase extends EmfPlusRecord {

    /**
     * The constructor is protected, so only subclasses create records, and each one passes its
     * header on to EmfPlusRecord.
     */
    protected EmfPlusRecordBase(EmfPlusRecord header) {
        super(header);
    }
}
