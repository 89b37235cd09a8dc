/*
 * Declares getColorSpace2, which returns a LockedBitmap for a boolean argument.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;

public interface ColorSpaceSource {
    LockedBitmap getColorSpace2(boolean b);
}
