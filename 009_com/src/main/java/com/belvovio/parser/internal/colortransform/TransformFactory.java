/*
 * Maps the type codes chosen by ColorTransform.create to concrete classes: 0 gives a matrix
 * transform, 1 and 2 a LUT transform, and 6 a gray transform. Any other code throws
 * NotSupportedException2 naming the code.
 */
package com.belvovio.parser.internal.colortransform;

import com.belvovio.parser.internal.c.a.i.t.curvetags.TagBase;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.NotSupportedException2;

/**
 * Color transform factory.
 */
final class TransformFactory
{

    public static ColorTransform create(int type, TagBase primary, TagBase secondaryGamma)
    {
        // Only the LUT transform receives the tags; the matrix and gray transforms read their tags
        // from the profile during prepare.
        switch (type)
        {
            case 0: // Matrix
                return new MatrixColorTransform();
            case 2: // LUT
            case 1: // LUT
                return new LutColorTransform(primary, secondaryGamma);
            case 6: // Gray
                return new GrayColorTransform();
            default:
                throw new NotSupportedException2(StringHelper.formatWithArgs("Not supported transformation type: {0}", new Object[] { Integer.valueOf(type) }));
        }
    }
}
