/*
 * Abstract type with no members or behavior of its own.
 */
package com.belvovio.parser.internal.drawing2;

public abstract class Geometry {
}
