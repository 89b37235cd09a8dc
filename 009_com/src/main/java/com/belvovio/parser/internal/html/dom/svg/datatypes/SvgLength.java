/*
 * Wraps an SVG length as a LengthValue, a number plus an integer unit code, tied to the
 * BrowsingContext that supplies the parser for string input. Each setter first rejects writes on
 * read-only instances. It then builds a new LengthValue, and replaces and announces the stored one
 * only when the two differ. String input goes through the owner's FormatterProvider service, which
 * converts the text into a temporary SvgLength whose number and unit are copied in.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.FormatterProvider;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.values.LengthValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;

public class SvgLength extends SvgDatatype {
    private BrowsingContext owner;
    private LengthValue length;

    public SvgLength(BrowsingContext context) {
        // Defaults to the number 0 in unit code 1.
        this(context, 0f, 1);
    }

    public SvgLength(BrowsingContext context, float value, int unit) {
        owner = context;
        length = LengthValue.of(value, unit);
    }

    public int getUnitType() {
        return length.getUnitType();
    }

    public float getValue() {
        // Reads the number in the length's own unit, so no conversion takes place;
        // getValueInSpecifiedUnits returns the same figure.
        return length.getFloatValue(this.getUnitType());
    }

    public void setValue(float value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        // Keeps the current unit code: setting 5 on a length of 3 in unit u yields 5 in unit u.
        LengthValue length = LengthValue.of(value, this.getUnitType());
        if (!ElementNameUtil.areEqual(this.length, length)) {
            this.length = length;
            onPropertyChanged("Value");
        }
    }

    public float getValueInSpecifiedUnits() {
        return length.getFloatValue(this.getUnitType());
    }

    public void setValueInSpecifiedUnits(float value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        LengthValue length = LengthValue.of(value, this.getUnitType());
        if (!ElementNameUtil.areEqual(this.length, length)) {
            this.length = length;
            onPropertyChanged("ValueInSpecifiedUnits");
        }
    }

    public String getValueAsString() {
        return length.getCssText();
    }

    public void setValueAsString(String value) {
        if (isReadOnly()) {
            throw DomExceptions.createNoModificationAllowedError();
        }

        FormatterProvider formatterProvider = this.owner.getService(FormatterProvider.class);
        // The owner must provide a FormatterProvider with a converter registered for SvgLength.
        // The converted object is read only for its number and unit, and its unit replaces the
        // current one.
        SvgLength fragment = (SvgLength) formatterProvider.getConverter(TypeKey.of(SvgLength.class)).convertFrom(this.owner, value);
        LengthValue length = LengthValue.of(fragment.getValue(), fragment.getUnitType());
        if (!ElementNameUtil.areEqual(this.length, length)) {
            this.length = length;
            onPropertyChanged("ValueAsString");
        }
    }

    public void newValueSpecifiedUnits(int unit, float value) {

    }

    public void convertToSpecifiedUnits(int unit) {

    }

    @Override
    public Object deepClone() {
        // The clone shares the owner context but receives its own LengthValue built from the
        // current number and unit.
        return new SvgLength(this.owner, this.getValue(), this.getUnitType());
    }
}
