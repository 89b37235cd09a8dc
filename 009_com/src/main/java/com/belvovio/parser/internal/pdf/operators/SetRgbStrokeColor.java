/*
 * Reads its numbers through NumericListOperator's values array; getColor converts exactly three of
 * them to a java.awt.Color through Color2, buildOperands passes them to a SetFillColor collection,
 * and toString lists them as text.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.colorops.SetFillColor;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.Color2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

import java.awt.Color;

public class SetRgbStrokeColor extends NumericListOperator {

    /** {@inheritDoc} */
	@Override
	public Color getColor()
    {
        // Lengths other than three throw NotImplementedException2.
        if (this.values.length != 3){
            throw new NotImplementedException2();
        }
        // Each channel is 255 times the value, rounded and then passed through
        // ValueConverter.toBits; 0.5 becomes 127.5 before rounding.
        int r = ValueConverter.toBits(MathUtils.round(255 * values[0]), 14);
        int g = ValueConverter.toBits(MathUtils.round(255 * values[1]), 14);
        int b = ValueConverter.toBits(MathUtils.round(255 * values[2]), 14);
        Color color = Color2.fromRgb(r, g, b).toAwtColor();
        return color;
    }

    public SetRgbStrokeColor() {
        super(-1, null);
    }

    public SetRgbStrokeColor(int position, ElementCollection operands) {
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
        // A null values array selects the no-argument SetFillColor.
        if (this.values != null) {
            return new SetFillColor(this.values);
        }
        return new SetFillColor();
    }
    
    @Override
    public String toString() {
    	// Builds the text by joining each value, formatted with the current culture, through
    	// StringUtils.join, so the decimal separator follows the running locale and no operator
    	// keyword is appended.
    	String result = "";
    	for (double v : this.values) {
			result = StringUtils.join(result, DoubleMethods.toStringWithProvider(v, CultureInfo.getCurrent()), " ");
		}
    	return result;
    }
}
