/*
 * Declares a settable int index and a read-only int length.
 */
package com.aspose.email;

interface BlockHeader
{
    int getIndex();
    void setIndex(int value);
    int getLength();
}
