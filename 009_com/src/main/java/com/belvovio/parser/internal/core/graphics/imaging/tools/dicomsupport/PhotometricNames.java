/*
 * Returns the DICOM photometric interpretation string for an index: 0, 1 and 2 give MONOCHROME2,
 * RGB and YBR_FULL.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.dicomsupport;

import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.core.graphics.imaging.tools.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.common.imaging.impl.photometric.PhotometricInterpretation;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

public final class PhotometricNames {
    public static String getPhotometricName(int index) {
        switch (index) {
            case 0:
                return "MONOCHROME2";
            case 1:
                return "RGB";
            case 2:
                return "YBR_FULL";
        }
        // Any other index reaches this throw, with a message naming the value through
        // PhotometricInterpretation enum formatting.
        throw new NotSupportedException2(StringHelper.formatWithArgs("Photometric interpretation '{0}' is not supported", new Object[]{EnumFormatter.toString(PhotometricInterpretation.class, index)}));
    }
}
