/*
 * Reads literal, number, primitive and jump entries from a BitmapData source using three lookup
 * styles: resolveItem returns a Length directly, resolveTyped yields a NumberKind, and the other
 * two wrap a resolved handle in MeasureValue or Sequence.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.Length;
import com.aspose.css.accessors.types.values.MeasureValue;
import com.aspose.css.accessors.internal.css.Sequence;

public class LiteralReader extends BaseAccessor
{
    public LiteralReader(BitmapData source) {
        super(source);
    }

    public Length getLiteral() {
        return resolveItem(JavaToken.LITERAL);
    }

    public NumberKind getNumber() {
        return resolveTyped(JavaToken.NUMBER, NumberKind.class);
    }

    public MeasureValue getPrimitive() {
        return new MeasureValue(resolveHandle(JavaToken.PRIMITIVE));
    }

    public Sequence getJump() {
        return new Sequence(resolveHandle(JavaToken.JUMP));
    }
}
