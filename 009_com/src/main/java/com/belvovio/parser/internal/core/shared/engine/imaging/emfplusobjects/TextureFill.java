/*
 * Pairs an AffineMatrix with a BaseProduct.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

import com.belvovio.parser.internal.drawing2.AffineMatrix;

public final class TextureFill extends BaseObject {
    private AffineMatrix matrix;
    private BaseProduct imageInfo;

    public final AffineMatrix getMatrix() {
        return matrix;
    }

    /**
     * Both setters store references directly, unlike TransformHolder, so changing the matrix
     * object afterwards changes what this fill holds.
     */
    public final void setMatrix(AffineMatrix value) {
        matrix = value;
    }

    public final BaseProduct getImageInfo() {
        return imageInfo;
    }

    public final void setImageInfo(BaseProduct value) {
        imageInfo = value;
    }
}
