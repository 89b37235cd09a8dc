/*
 * Models the path fill rule record, selector 6, which carries no fields. toBytes always returns 26
 * bytes with only byte 1 set.
 */
package com.belvovio.parser.internal.imaging.formats.psd.layers.layerresources.vectorpaths;

public class PathFillRuleRecord extends VectorPathRecord
{

    public PathFillRuleRecord(byte[] data)
    {
    }

    @Override
    public byte[] toBytes()
    {
        byte[] retVal = new byte[26];
        retVal[1] = 6;
        return retVal;
    }

}
