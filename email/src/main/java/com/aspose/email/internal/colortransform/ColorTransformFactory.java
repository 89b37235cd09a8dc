/*
 * Maps a numeric transform type to a new ColorTransform subclass.
 */
package com.aspose.email.internal.colortransform;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.icc.tags.TagType;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

class ColorTransformFactory {

    public static ColorTransform create(int type, TagType function, TagType adaptation) {
        ColorTransform transform;
        switch (type) {
            case 0:
                // Only types 1 and 2 receive the function and adaptation tags. The matrix and
                // monochrome transforms read their tags from the profile in prepare.
                transform = new MatrixTransform();
                break;
            case 6:
                transform = new MonochromeTransform();
                break;
            case 1:
            case 2:
                transform = new LutTransform(function, adaptation);
                break;
            default:
                // Types 3 to 5 and any other value throw, named through TransformType.
                throw new NotSupportedException(
                        StringUtil.format("Not supported transformation type: {0}", new Object[] { EnumExtensions.toString(TransformType.class, type) }));
        }
        return transform;
    }

}
