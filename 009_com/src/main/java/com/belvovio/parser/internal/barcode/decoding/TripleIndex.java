/*
 * Adds three public int fields, lower, upper and count, to DiagramProduct.
 */
package com.belvovio.parser.internal.barcode.decoding;

class TripleIndex extends DiagramProduct{
    public int lower;
    public int upper;
    public int count;
}
