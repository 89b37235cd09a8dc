/*
 * Declares a readable and settable index and a readable count.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

interface MetafileRecord {
    int getIndex();

    int getCount();

    void setIndex(int index);
}
