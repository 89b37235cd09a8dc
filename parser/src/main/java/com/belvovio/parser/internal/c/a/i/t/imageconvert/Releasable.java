/*
 * Declares one method, release, which takes no arguments and returns nothing.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

public interface Releasable {
    void release();
}
