/*
 * Pairs a transform string with an SVG number list: the string can be replaced on writable
 * instances, the list reference stays fixed, and deepClone copies both into a new instance.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssrules;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgDatatype;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumberList;

/**
 * Holds a transform string together with its number list.
 */
public class TransformMatrix extends SvgDatatype {

    private final SvgNumberList matrixData;
    private String transform;

    public TransformMatrix(String source, SvgNumberList entries) {
        this.transform = source;
        this.matrixData = entries;
    }

    public String getTransform() {
        return transform;
    }

    public void setTransform(String value) {
        // Read-only instances throw a DOM no-modification error before any field changes, so the
        // stored string stays intact.
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }
        this.transform = value;
        // Reports the change as property "Matrix" only after the new string is in place.
        onPropertyChanged("Matrix");
    }

    public SvgNumberList getMatrixData() {
        return matrixData;
    }

    @Override
    public Object deepClone() {
        // The string can be shared because strings are immutable, while the number list is
        // deep-cloned so edits to the copy stay separate.
        return new TransformMatrix(transform, (SvgNumberList) matrixData.deepClone());
    }
}
