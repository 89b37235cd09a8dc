/*
 * Cache key that also computes the double stored under it.
 */
package com.aspose.email.internal.valuecache;

public abstract class KeyValueComputer {
    public abstract Double compute();
}
