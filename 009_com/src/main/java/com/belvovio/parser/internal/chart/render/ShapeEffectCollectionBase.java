/*
 * Shape effect collection that can also apply an effect to a complex element.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeEffectCollectionBase extends ShapeEffectCollection {
    ShapeEffect applyEffect(ShapeEffect item, ComplexElement shape);
}
