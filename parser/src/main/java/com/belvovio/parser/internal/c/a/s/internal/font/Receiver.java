/*
 * Callback interface with one method that accepts any object.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

interface Receiver {
    void accept(Object value);
}
