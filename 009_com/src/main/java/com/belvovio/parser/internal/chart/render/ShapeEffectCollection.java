/*
 * Managed shape effects that can be found by index or by their byte kind.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeEffectCollection extends ManagedCollection<ShapeEffect> {

    ShapeEffect getItem(int index);

    ShapeEffect getByKind(byte kind);
}
