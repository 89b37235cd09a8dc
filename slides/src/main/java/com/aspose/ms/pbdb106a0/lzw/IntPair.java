/*
 * A mutable pair of two public int fields, with no methods.
 */
package com.aspose.ms.pbdb106a0.lzw;

class IntPair
{
    public int first;
    public int second;
}
