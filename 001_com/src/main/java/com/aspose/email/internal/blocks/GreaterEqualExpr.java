/*
 * Numeric greater-or-equal node: ComparisonExpr holds the operands, while this class gives the
 * operator text and the >= test.
 */
package com.aspose.email.internal.blocks;

class GreaterEqualExpr extends ComparisonExpr {
    public GreaterEqualExpr(Expression l, Expression r) {
        super(l, r);
    }

    @Override
    protected String operator() {
        return CipherHelper.decrypt("");
    }

    @Override
    public boolean compare(double a, double b) {
        return a >= b;
    }
}
