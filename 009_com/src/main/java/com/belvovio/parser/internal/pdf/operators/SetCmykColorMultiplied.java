/*
 * Parses the same four CMYK operands as the fill variant but rebuilds them as a stroke CMYK
 * operand collection, and getColor multiplies the inverted component by the inverted black instead
 * of subtracting.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.colorops.StrokeCmykColor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.Color2;

public class SetCmykColorMultiplied extends ColorOperator {
	private double cyan;
	private double magenta;
	private double yellow;
	private double black;
	
	@Override
	public java.awt.Color getColor() {
		// No clamping is applied here; example: cyan 0.2 and black 0.5 give 255 * 0.8 * 0.5 = 102
		// for red, where the subtractive fill variant gives 76.
		return Color2.fromRgb(
				(int)(255 * (1-cyan) * (1-black)),
				(int)(255 * (1-magenta) * (1-black)),
				(int)(255 * (1-yellow) * (1-black))).toAwtColor();
	}

    // CONSTRUCTORS //

    /// <summary>
    /// Initializes an instance of the <see cref="SetCmykColorMultiplied"/> class.
    /// </summary>
    /// <param name="position">The position.</param>
    /// <param name="operands">The operands.</param>
    public SetCmykColorMultiplied(int position, ElementCollection operands) {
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
    protected void parseOperands(ElementCollection operands) {
        // Each component is set only when its operand exists, so with three operands black stays
        // at its previous value, 0 on a new instance.
        if (operands.getCount() > 0) {
            this.cyan = operands.getItem(0).asDouble();
        }
        if (operands.getCount() > 1) {
            this.magenta = operands.getItem(1).asDouble();
        }
        if (operands.getCount() > 2) {
            this.yellow = operands.getItem(2).asDouble();
        }
        if (operands.getCount() > 3) {
            this.black = operands.getItem(3).asDouble();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected ElementCollection buildOperands() {
        return new StrokeCmykColor(this.cyan, this.magenta, this.yellow, this.black);
    }

}
