/*
 * Reads its numbers through NumericListOperator's values array; getColor turns exactly three of
 * them into a java.awt.Color, and buildOperands passes them to a SetStrokeColor collection.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.colorops.SetStrokeColor;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;

import java.awt.Color;

public class SetRgbFillColor extends NumericListOperator {

    /** {@inheritDoc} */
	@Override
	public Color getColor() {
        // Any length other than three throws NotImplementedException2 instead of producing a
        // color.
        if (this.values.length != 3){
            throw new NotImplementedException2();
        }
        // Each value is scaled by 255 and rounded before ValueConverter.toBits, so 0.2 enters
        // toBits as 51 and 1.0 as 255.
        return new Color(
                ValueConverter.toBits(MathUtils.round(255 * this.values[0]), 14),
                ValueConverter.toBits(MathUtils.round(255 * this.values[1]), 14),
                ValueConverter.toBits(MathUtils.round(255 * this.values[2]), 14)
                );
    }

    public SetRgbFillColor() {
        super(-1, null);
    }

    public SetRgbFillColor(int position, ElementCollection operands) {
        super(position, operands);
    }

    // METHODS //

    /** {@inheritDoc} */
    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    /** {@inheritDoc} */
    @Override
    protected ElementCollection buildOperands() {
        // With no values parsed, the collection is built from the no-argument constructor.
        if (this.values != null) {
            return new SetStrokeColor(this.values);
        }
        return new SetStrokeColor();
    }
}
