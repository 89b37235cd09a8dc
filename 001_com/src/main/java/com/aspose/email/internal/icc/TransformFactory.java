/*
 * Maps a transform type code to a new transform. Codes 1 and 2 both build a matrix-shaper
 * transform from the given tag, while codes 0 and 6 ignore the tag. Any other code throws
 * NotSupportedException with the code formatted into its message.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.exceptions.NotSupportedException;

class TransformFactory {
    public static ColorTransform createTransform(int transformType, TagRegistry profile) {
        switch (transformType) {
            case 0:
                return new PerceptualTransform();
            case 1:
            case 2:
                return new MatrixShaperTransform(profile);
            case 6:
                return new GrayTransform();
        }
        throw new NotSupportedException(
                StringExtensions.format(MatrixShaperTransform.ConstantStrings.get(""), new Object[]{transformType}));
    }
}
