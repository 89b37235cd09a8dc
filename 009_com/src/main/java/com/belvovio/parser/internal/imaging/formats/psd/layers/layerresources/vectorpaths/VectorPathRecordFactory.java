/*
 * Picks the record class from the two-byte selector at offset 0: 0 and 3 give a length record, 1,
 * 2, 4 and 5 a knot, 6 a path fill rule, 7 a clipboard record and 8 an initial fill rule. Each
 * constructor re-reads the bytes it needs, and any other selector throws
 * ArgumentOutOfRangeException2.
 */
package com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths;

import com.belvovio.parser.internal.components.api.imaging.core.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;

public class VectorPathRecordFactory
{
    public final VectorPathRecord create(byte[] data)
    {
        short code = ByteConverter.readInt16(data, 0);
        switch (code)
        {
            case 0:
            case 3:
                return new PathLengthRecord(data);

            case 1:
            case 2:
            case 4:
            case 5:
                return new BezierKnotRecord(data);

            case 6:
                return new PathFillRuleRecord(data);

            case 7:
                return new ClipboardRecord(data);

            case 8:
                return new InitialFillRuleRecord(data);

            default:
                throw new ArgumentOutOfRangeException2();
        }

    }

}
