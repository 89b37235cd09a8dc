/*
 * Reads a curve-set tag using the same offset-based layout that LutTag.read parses. It accepts
 * only the 'mAB ' type signature and clears the inherited swapped flag when constructed.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.icc.IccInvalidProfileException;

class CurveSetTag extends LutTag {
    public CurveSetTag() {
        super();
        swapped = false;
    }

    @Override
    protected void checkSignature() {
        // 'mAB '
        if (signature != 1832993312) {
            throw new IccInvalidProfileException();
        }
    }
}
