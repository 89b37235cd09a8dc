/*
 * Selectable shape effect tied to a complex element and tagged with a byte kind.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeEffect extends Shape3, Selectable {
    ComplexElement getElement();
    byte getKind();
}
