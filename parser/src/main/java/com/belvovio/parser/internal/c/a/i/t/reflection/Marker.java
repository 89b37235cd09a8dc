/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection;

public class Marker {
}
