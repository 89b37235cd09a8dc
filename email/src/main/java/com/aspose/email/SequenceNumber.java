/*
 * Contract for an indexed long value that can be changed and copied.
 */
package com.aspose.email;

interface SequenceNumber {
    int getIndex();

    long getValue();

    void setValue(long value);

    SequenceNumber copy();
}
