/*
 * Numeric less-or-equal node: ComparisonExpr holds the operands; this class gives the operator
 * text and the <= test.
 */
package com.aspose.email.internal.blocks;

class LessEqualExpr extends ComparisonExpr {
    public LessEqualExpr(Expression l, Expression r) {
        super(l, r);
    }

    @Override
    protected String operator() {
        return StringDecrypter.decrypt("");
    }

    @Override
    public boolean compare(double a, double b) {
        return a <= b;
    }
}
