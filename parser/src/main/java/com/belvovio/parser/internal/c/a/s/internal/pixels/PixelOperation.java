/*
 * Empty abstract base type that declares no members of its own.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

public abstract class PixelOperation {
}
