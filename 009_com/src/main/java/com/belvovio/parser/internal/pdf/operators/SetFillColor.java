/*
 * Represents the nonstroking color operator, built on NameOperatorBase, which supplies the name
 * and values fields. accept dispatches to the visitor. createOperands builds a
 * SetStrokeColorNPattern element from whichever of name and values are present.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.pdf.internal.colorops.SetStrokeColorNPattern;
import com.belvovio.parser.internal.pdf.internal.ms.System.NotImplementedException;

import java.awt.Color;

/**
 * Same as SetStrokeColor but used for nonstroking operations.
 */
public class SetFillColor extends NameOperatorBase {

    @Override
    public Color getColor() {
        throw new NotImplementedException();
    }

    public SetFillColor(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
    }

    public SetFillColor() {
        super(-1, null);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands() {
        // The name takes priority and is sent together with the values. Without a name, null
        // values give an empty element and otherwise the values alone are used.
        if (this.name != null) {
            return new SetStrokeColorNPattern(this.values, this.name);
        } else if (this.values == null) {
            return new SetStrokeColorNPattern();
        } else {
            return new SetStrokeColorNPattern(this.values);
        }
    }
}
