/*
 * Wraps a root element as a merge cell whose source shape can be replaced later.
 */
package com.belvovio.parser.internal.chart.render;

class ValueSourceHolder extends MergeCell {
    ValueSourceHolder(ElementNode rootElement) {
        super(rootElement);
    }


    final void setSource(ShapeElement value) {
        this.source = value;
    }

}
