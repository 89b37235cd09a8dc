/*
 * Keeps cyan, magenta, yellow and black read from up to four numeric operands, turns them into a
 * fill CMYK operand collection in buildOperands, and into an RGB color in getColor by subtracting
 * each component and black from one.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.colorops.FillCmykColor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

public class SetCmykColor extends ColorOperator {
	private double cyan;
	private double magenta;
	private double yellow;
	private double black;
	
	/**
	 * Pins a channel to 0..1 so the scaled value stays within the 0..255 range the Color
	 * constructor accepts.
	 */
	private double clamp(double x)
	{
		if (x < 0) return 0;
		if (x > 1) return 1;
		return x;
	}

	@Override
	public java.awt.Color getColor() {
		// Example: cyan 0.2 and black 0.5 give 1 - 0.2 - 0.5 = 0.3, and 255 * 0.3 = 76.5 truncates
		// to red 76; cyan 0.6 with black 0.5 gives -0.1, which clamps to 0.
		int R = (int)(255 * clamp(1 - cyan - black));
		int G = (int)(255 * clamp(1 - magenta - black));
		int B = (int)(255 * clamp(1 - yellow - black));
		return new java.awt.Color(R, G, B);
	}
	// CONSTRUCTORS //

    /// <summary>
    /// Initializes an instance of the <see cref="SetCmykColor"/> class.
    /// </summary>
    /// <param name="position">The position.</param>
    /// <param name="operands">The operands.</param>
    public SetCmykColor(int position, ElementCollection operands) {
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
        // Components are read by position; any missing operand leaves its field at its previous
        // value, 0 on a new instance.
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
        return new FillCmykColor(this.cyan, this.magenta, this.yellow, this.black);
    }

}
