/*
 * Parses text into a color value: parseValue passes the text to parseResult, which runs it through
 * the inherited normalizeValue and then ValueFactory.parseColor. The other overrides return fixed
 * answers: kind 54, the ColorValue type info, not nullable, comparable or numeric, and a scale of
 * 1.
 */
package com.aspose.slides.internal.convert.dtd;

class ColorConverterImpl extends ColorConverter {
    @Override
    public int getKind() {
        return 54;
    }

    @Override
    public com.aspose.slides.p6a2feef8.convert.TypeInfoBase getValueType() {
        return com.aspose.slides.internal.internal.ValueConverter.getTypeInfo(com.aspose.slides.p6a2feef8.convert.ColorValue.class);
    }

    @Override
    public Object parseValue(String value, DtdOwner owner, ParseFlags parseFlags) {
        return parseResult(value, owner, parseFlags);
    }

    @Override
    com.aspose.slides.p6a2feef8.convert.CloneableBase parseResult(String value, DtdOwner owner, ParseFlags parseFlags) {
        return ValueFactory.parseColor(normalizeValue(value));
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public boolean isComparable() {
        return false;
    }

    @Override
    public boolean isNumeric() {
        return false;
    }

    @Override
    public int getScale() {
        return 1;
    }
}
