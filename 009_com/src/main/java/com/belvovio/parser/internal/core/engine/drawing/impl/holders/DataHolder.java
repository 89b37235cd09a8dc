/*
 * Wraps a Matrix as a HolderBase value with type code 13; the no-argument constructor supplies a
 * new Matrix.
 */
package com.belvovio.parser.internal.core.engine.drawing.impl.holders;

import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.core.engine.drawing.impl.conversion.HolderBase;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public final class DataHolder extends HolderBase {
    private Matrix data;

    public DataHolder() {
        data = new Matrix();
    }

    /**
     * Keeps the given reference, so getValue returns that same object, including null.
     */
    public DataHolder(Matrix data) {
        this.data = data;
    }

    @Override
    public Object getValue() {
        return data;
    }

    @Override
    public int getTypeCode() {
        return 13;
    }
}
