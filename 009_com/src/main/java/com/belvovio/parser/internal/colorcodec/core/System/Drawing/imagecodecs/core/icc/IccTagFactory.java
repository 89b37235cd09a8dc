/*
 * Maps an ICC tag type signature to a new, unread tag object of the matching class. Callers then
 * call read on it with the stream positioned at the tag start.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.internal.common.port.ms.System.Strings;

class IccTagFactory {
    public static IccTagData create(int tagType) {
        switch (tagType) {
            case 1482250784: { // 'XYZ '
                return new XyzTag();
            }
            case 1668641398: { // 'curv'
                return new CurveTag();
            }
            case 1832993312: { // 'mAB '
                return new CurveSetTag();
            }
            case 1833058592: { // 'mBA '
                return new LutTag();
            }
            case 1835430961: { // 'mft1'
                return new LutBToATag();
            }
            case 1835430962: { // 'mft2'
                return new LutAToBTag();
            }
            case 1885434465: { // 'para'
                return new ParametricCurve();
            }
            // Any other type throws NotSupportedException naming the type. That exception reaches
            // callers of getTag and of LutTag curve reading.
            default: {
                throw new NotSupportedException(Strings.format("Tag type {0} is not supported", IccUtils.getTagTypeName(tagType)));
            }
        }
    }
}
