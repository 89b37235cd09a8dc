/*
 * Represents the stroking color operator, built on NameOperatorBase, which supplies the name and
 * values fields. accept dispatches to the visitor. createOperands builds a SetStrokeColorN element
 * in the same three-way way as SetFillColor.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.colorops.SetStrokeColorN;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.internal.ms.System.NotImplementedException;

import java.awt.Color;

/**
 * Set the color for stroking operations.
 */
public class SetStrokeColor extends NameOperatorBase {

    @Override
    public Color getColor() {
        throw new NotImplementedException();
    }

    public SetStrokeColor(int id, ElementCollection operands) {
        super(id, operands);
    }

    public SetStrokeColor() {
        super(-1, null);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected ElementCollection createOperands() {
        // A present name is sent together with the values. Without one, null values give an empty
        // element and otherwise only the values are passed.
        if (this.name != null) {
            return new SetStrokeColorN(this.values, this.name);
        } else if (this.values == null) {
            return new SetStrokeColorN();
        } else {
            return new SetStrokeColorN(this.values);
        }
    }
}
