/*
 * Holds one flatness number, taken from the code constructor or the first operand, and rebuilds it
 * as a FlatnessValue operand collection.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.c.a.pd.internal.graphicsstate.FlatnessValue;

public class SetFlatness extends ContentOperator {

    // FIELDS //

    private double flatness;

    // CONSTRUCTORS //

    /**
     * Initializes a new instance of the {@link SetFlatness}
     *
     * @param flatness
     */
    public SetFlatness(double flatness) {
        // Code-built instance: position -1 and no operands, so the value comes only from the
        // argument.
        super(-1, null);
        this.flatness = flatness;
    }

    public SetFlatness(int position, ElementCollection operands) {
        super(position, operands);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    /** {@inheritDoc} */
    @Override
    protected void parseOperands(ElementCollection operands) {
        // Without an operand the field keeps its previous value, 0 on a new instance.
        if (operands.getCount() > 0) {
            this.flatness = operands.getItem(0).asDouble();
        }
    }

    /** {@inheritDoc} */
    @Override
    protected ElementCollection buildOperands() {
        return new FlatnessValue(this.flatness);
    }

}
