/*
 * Holds one Matrix, stored and returned as the same reference, next to the header fields that the
 * constructor copies from another record.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.Matrix;

public final class BrushRecord extends StateBaseRecord {

    public BrushRecord(EmfPlusRecord other) {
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
