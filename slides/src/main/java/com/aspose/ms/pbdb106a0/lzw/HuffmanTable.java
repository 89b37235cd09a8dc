/*
 * Holds public arrays and integer fields only; it defines no methods.
 */
package com.aspose.ms.pbdb106a0.lzw;

class HuffmanTable
{
    public IntPair[] entries;
    public int numEntries;
    public int maxLength;
    public int[] symbols;
    public int minCode;
    public int maxCodeBits;
    public IntPair[] lookup;
}
