/*
 * Single-method callback that takes any object.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

interface Listener {
    void accept(Object value);
}
