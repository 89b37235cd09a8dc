/*
 * Abstract base for state records; it only forwards the copy constructor.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public abstract class StateBaseRecord extends EmfPlusRecord {

    protected StateBaseRecord(EmfPlusRecord other) {
        super(other);
    }


}
