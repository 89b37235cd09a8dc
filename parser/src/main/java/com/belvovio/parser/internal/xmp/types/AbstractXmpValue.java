/*
 * Common base for XMP value types, declaring no members itself.
 */
package com.belvovio.parser.internal.xmp.types;

public abstract class AbstractXmpValue implements XmpValue {
}
