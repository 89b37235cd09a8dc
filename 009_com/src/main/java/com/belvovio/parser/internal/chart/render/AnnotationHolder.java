/*
 * Holds one ExtensionBase annotation on top of the FormatBase2 state, read and replaced through a
 * plain getter and setter.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.drawing.ExtensionBase;

class AnnotationHolder extends FormatBase2 {
    private ExtensionBase annotation;

    public ExtensionBase getAnnotation() {
        return annotation;
    }

    public void setAnnotation(ExtensionBase annotation) {
        this.annotation = annotation;
    }
}
