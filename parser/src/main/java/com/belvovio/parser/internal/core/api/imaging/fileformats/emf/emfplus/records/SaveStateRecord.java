/*
 * Control record that adds no fields; it keeps only the copied header values.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class SaveStateRecord extends ControlBaseRecord {

    public SaveStateRecord(EmfPlusRecord other) {
        super(other);
    }


}
