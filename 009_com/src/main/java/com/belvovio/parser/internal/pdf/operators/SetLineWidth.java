package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.textstate.SetCharSpacing;

/**
 * Visited on its own through accept rather than as a ParameterizedOperator.
 */
public class SetLineWidth extends MarkerOperatorC {
    // FIELDS //

    private double width;

    // CONSTRUCTORS //

    /// <summary>
    /// Initializes an instance of the <see cref="SetLineWidth"/> class.
    /// </summary>
    /// <param name="position">The position.</param>
    /// <param name="operands">The operands.</param>
    public SetLineWidth(int position, ElementCollection operands) {
        super(position, operands);
    }

    /**
     * For code-built operators: uses no operands and sets the width directly after the base
     * constructor.
     */
    public SetLineWidth(double width) {
        super(-1, null);
        this.width = width;
    }

    // PROPERTIES //

    /**
     * Gets the width.
     *
     * @return The width.
     */
    public double getWidth() {
        return width;
    }

    /**
     * Sets the width.
     *
     * @param value The width.
     */
    public void setWidth(double value) {
        this.width = value;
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
        // With no operand the width keeps its default of 0.
        if (operands.getCount() > 0) {
            this.setWidth(operands.getItem(0).asDouble());
        }
    }

    /** {@inheritDoc} */
    @Override
    protected ElementCollection buildOperands() {
        return new SetCharSpacing(this.getWidth());
    }

}
