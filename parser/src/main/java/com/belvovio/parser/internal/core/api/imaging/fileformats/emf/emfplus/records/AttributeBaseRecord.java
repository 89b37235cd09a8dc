/*
 * Abstract attribute-record base that only forwards the copy constructor to EmfPlusRecord.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public abstract class AttributeBaseRecord extends EmfPlusRecord {

    protected AttributeBaseRecord(EmfPlusRecord other) {
        super(other);
    }


}
