/*
 * Control record with no fields of its own, built only from a copied header.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class RestoreStateRecord extends ControlBaseRecord {

    public RestoreStateRecord(EmfPlusRecord other) {
        super(other);
    }


}
