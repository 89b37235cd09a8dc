/*
 * Represents the inline image data operator, whose command name is "ID". A parser supplies the
 * operands through the public constructor, and createOperands builds an empty InlineImageContent
 * element when none exist.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;

/**
 * This is the inline image data operator.
 */
public class InlineImageData extends ContentOperator {

    /**
     * This constructor has package access, so code outside this package must use the public
     * constructor with an id and operands.
     */
    InlineImageData() {
        super(-1, null);
    }

    public InlineImageData(int id, com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection operands) {
        super(id, operands);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String getCommandName() {
        return "ID";
    }

    @Override
    protected com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection createOperands() {
        return new com.belvovio.parser.internal.pdf.internal.inline.InlineImageContent();
    }
}
