/*
 * Composite chart element whose children, in order, are a text element, a category-level element,
 * and the primary and secondary elements that the base class supplies.
 */
package com.belvovio.parser.internal.chart.render;

class ElementGroup extends CompositeElement {
    ElementGroup(ShadowFormat chartFormat, CategoryLevel categoryLevel, String charts, ChartLayout layout)
    {
        super(chartFormat);
        addElement(new TextElement(charts));
        addElement(new LevelElement(categoryLevel, layout));
        addElement((ChartElement) getPrimaryElement());
        addElement((ChartElement) getSecondaryElement());
    }
}
