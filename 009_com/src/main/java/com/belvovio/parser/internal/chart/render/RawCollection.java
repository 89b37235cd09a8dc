/*
 * Extends TypedCollection as a raw type, so the compiler does not check element types.
 */
package com.belvovio.parser.internal.chart.render;

public interface RawCollection extends TypedCollection {
}
