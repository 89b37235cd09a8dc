/*
 * Declares an empty final class with no members or behavior.
 */
package com.belvovio.parser.internal.c.a.s.internal.geometry2;

public final class Placeholder {
}
