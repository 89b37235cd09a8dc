/*
 * Picks the path record type from the 16-bit marker at the start of a record and hands the whole
 * byte array to that type's parsing constructor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.paths;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec.ByteConverter;

public class RecordFactory {
    public final PathRecord parse(byte[] rec) {
        short marker = ByteConverter.readInt16(rec, 0);
        PathRecord result = null;
        // Each constructor reads the marker again itself, which is how BezierKnotRecord and
        // LengthRecord tell their marker variants apart.
        switch (marker) {
            case 0x0000:
            case 0x0003:
                result = new LengthRecord(rec);
                break;
            case 0x0006:
                result = new EmptyRecord(rec);
                break;
            case 0x0008:
                result = new FlagRecord(rec);
                break;
            case 0x0007:
                result = new BoundsRecord(rec);
                break;
            case 0x0001:
            case 0x0002:
            case 0x0004:
            case 0x0005:
                result = new BezierKnotRecord(rec);
                break;
            default:
                // Any marker other than 0 to 8 throws, so parse never returns null.
                throw new ArgumentOutOfRangeException();
        }
        return result;
    }
}
