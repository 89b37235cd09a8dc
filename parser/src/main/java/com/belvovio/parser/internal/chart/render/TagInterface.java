/*
 * Declares no members and extends nothing; it serves only as a type.
 */
package com.belvovio.parser.internal.chart.render;

public interface TagInterface {
}
