/*
 * Abstract base for object records; it only forwards the copy constructor.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public abstract class ObjectBaseRecord extends EmfPlusRecord {

    protected ObjectBaseRecord(EmfPlusRecord other) {
        super(other);
    }


}
