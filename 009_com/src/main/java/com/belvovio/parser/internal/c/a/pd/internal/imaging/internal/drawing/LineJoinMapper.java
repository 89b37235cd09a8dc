/*
 * Converts line-join codes between two integer enumerations, one method for each direction, and
 * each method is the inverse of the other for codes 0 to 2. Any other code raises
 * UnsupportedFormatException, with the input described through the enumeration it comes from.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.emf.LineJoinEnum;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing2d.ImageLineJoinEnum;

public final class LineJoinMapper {
    // Values 1 and 2 are swapped between the two enumerations.
    public static int toEmfLineJoin(int value) {
        switch (value) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
        }

        // The error message formats the input through LineJoinEnum.toString, the source
        // enumeration for this direction.
        throw new UnsupportedFormatException(Strings.format("Line join '{0}' is not supported", LineJoinEnum.toString(LineJoinEnum.class, value)));
    }

    public static int toNativeLineJoin(int value) {
        switch (value) {
            case 0:
                return 0;
            case 1:
                return 2;
            case 2:
                return 1;
        }

        // The reverse direction describes the unsupported value through ImageLineJoinEnum.
        throw new UnsupportedFormatException(Strings.format("Line join '{0}' is not supported", ImageLineJoinEnum.toString(ImageLineJoinEnum.class, value)));
    }
}
