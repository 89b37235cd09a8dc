/*
 * Numeric less-than node: ComparisonExpr holds the operands; this class gives the operator text
 * and the < test.
 */
package com.aspose.email.internal.blocks;

class LessThanExpr extends ComparisonExpr {
    public LessThanExpr(Expression l, Expression r) {
        super(l, r);
    }

    @Override
    protected String operator() {
        return StringDecrypter.decrypt("");
    }

    @Override
    public boolean compare(double a, double b) {
        return a < b;
    }
}
