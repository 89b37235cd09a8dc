/*
 * Hands the node straight to processElement, inherited from ElementProcessorBase.
 */
package com.belvovio.parser.internal.chart.render;

class ObjectHelper extends ElementProcessorBase {
    static void process(ElementNode node) {
        processElement(node);
    }
}
