/*
 * Holds one Matrix, stored and returned by reference, on top of the type, flags, size and data
 * size copied from another record.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.Matrix;

public final class EmfPlusBrushRecord extends StateBaseRecord {

    public EmfPlusBrushRecord(EmfPlusRecord other) {
        super(other);
    }

    private Matrix image;

    public Matrix getImage() {
        return image;
    }

    public void setImage(Matrix value) {
        image = value;
    }


}
