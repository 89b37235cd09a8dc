/*
 * Returns a bitmap region as ImageData; LockedBitmapBase leaves its pixels zero when the flag is
 * true.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Imaging.ImageData;

public interface LockedImageSource {
    ImageData lockBitmap(boolean reserved);
}
