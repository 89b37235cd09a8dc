/*
 * Managed collection of complex elements with indexed access and an add that returns an element.
 */
package com.belvovio.parser.internal.chart.render;

public interface ComplexElementCollection extends ManagedCollection<ComplexElement> {
    ComplexElement getItem(int index);

    ComplexElement add(ComplexElement item);
}
