/*
 * Abstract base for control records; it adds nothing to the copied EmfPlusRecord header.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public abstract class ControlBaseRecord extends EmfPlusRecord {

    protected ControlBaseRecord(EmfPlusRecord other) {
        super(other);
    }


}
