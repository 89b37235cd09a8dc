/*
 * Stores the initial fill rule record, selector 8, whose only field is a flag read as a two-byte
 * value at offset 2 and turned into a boolean. toBytes rebuilds a 26-byte buffer with the selector
 * in byte 1 and the flag as 1 or 0 in byte 3; all other bytes are zero.
 */
package com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths;

import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;

public class InitialFillRuleRecord extends VectorPathRecord
{

    private boolean fillEnabled;

    public InitialFillRuleRecord()
    {
    }

    public InitialFillRuleRecord(byte[] data)
    {
        short value = ByteConverter.readInt16(data, 2);
        fillEnabled = ValueConverter.toBoolean(Short.valueOf(value));
        this.data = data;
    }

    @Override
    public byte[] toBytes()
    {
        byte[] retVal = new byte[26];
        retVal[1] = 8;
        retVal[3] = fillEnabled ? (byte) 1 : (byte) 0;
        return retVal;
    }

}
