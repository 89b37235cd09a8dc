package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;

import java.awt.Color;

/**
 * A content operator that can report its color as a java.awt.Color.
 */
public abstract class ColorOperator extends ContentOperator {
	
	// METHODS //
	
	public abstract Color getColor();

    // CONSTRUCTORS //

    /// <summary>
    /// Initializes a new instance of the <see cref="ColorOperator"/> class.
    /// </summary>
    /// <param name="position">The position.</param>
    /// <param name="operands">The operands.</param>
    ColorOperator(int position, ElementCollection operands) {
        // Package-private, so only subclasses in this package can extend it.
        super(position, operands);
    }

}
