/*
 * Content operator printed as EMC, visited through an OperatorVisitor, whose operand collection is
 * an EndMarkedContent.
 */
package com.belvovio.parser.internal.pdf.operators;

import com.belvovio.parser.internal.pdf.annotations.ContentOperator;
import com.belvovio.parser.internal.pdf.annotations.OperatorVisitor;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.core.lib.pd.internal.markedcontent.EndMarkedContent;

public class EndMarkedContentOperator extends ContentOperator {
    public EndMarkedContentOperator(int name, ElementCollection data) {
        super(name, data);
    }

    /**
     * Uses a -1 command code and a null operand collection.
     */
    public EndMarkedContentOperator() {
        super(-1, null);
    }

    @Override
    public void accept(OperatorVisitor visitor) {
        visitor.visit(this);
    }

    /**
     * Always yields EMC, whatever the command code or operands.
     */
    @Override
    public String toString() {
        return "EMC";
    }

    /**
     * A new EndMarkedContent is made per call.
     */
    @Override
    protected ElementCollection createOperands() {
        return new EndMarkedContent();
    }
}
