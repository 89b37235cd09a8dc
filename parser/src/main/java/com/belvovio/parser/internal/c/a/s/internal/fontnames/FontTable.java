/*
 * Declares an abstract type with no fields or methods of its own.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

public abstract class FontTable {
}
