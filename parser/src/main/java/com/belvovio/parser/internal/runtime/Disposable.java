/*
 * Contract for objects with a dispose step; XmpStructure.toXmpString calls it on iterators that
 * implement it.
 */
package com.belvovio.parser.internal.runtime;

public interface Disposable {
    void dispose();
}
