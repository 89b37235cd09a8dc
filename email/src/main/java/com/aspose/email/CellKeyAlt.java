/*
 * Reads the row from bit 19 instead of 16, so packed 0x80060 gives column 3, row 1.
 */
package com.aspose.email;

class CellKeyAlt extends CellKey
{
    CellKeyAlt(long packedKey)
    {
        column = (int)(((0xFFFFFFFFL & packedKey) & 0xFFE0) >> 5);
        row = (int)((0xFFFFFFFFL & packedKey) >> 19);
        packed = packedKey;
    }
}
