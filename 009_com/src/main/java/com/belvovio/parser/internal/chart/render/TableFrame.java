/*
 * Adds no members to ShapeBase and serves only as a separate type.
 */
package com.belvovio.parser.internal.chart.render;

public interface TableFrame extends ShapeBase {
}
