/*
 * Integer holder that can be read, set and incremented.
 */
package com.aspose.email;

interface IntCounter {
    int getValue();

    void setValue(int value);

    int increment();
}
