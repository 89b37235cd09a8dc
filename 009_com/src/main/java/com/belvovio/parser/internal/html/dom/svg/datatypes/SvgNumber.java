/*
 * Holds one float for the SVG DOM; setValue refuses read-only instances and notifies "Value"
 * listeners only when the new float differs, and deepClone copies the number into a fresh
 * instance.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

public class SvgNumber extends SvgDatatype {
    private float value;

    public SvgNumber() {
        this(0f);
    }

    public SvgNumber(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        // An equal value returns silently, so repeated sets with the same number raise no event.
        if (!ElementNameUtil.areEqual(this.value, value)) {
            this.value = value;
            onPropertyChanged("Value");
        }
    }

    @Override
    public Object deepClone() {
        return new SvgNumber(value);
    }
}
