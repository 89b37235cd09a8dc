/*
 * Numeric greater-than node: ComparisonExpr holds the operands, while this class gives the
 * operator text and the > test.
 */
package com.aspose.email.internal.blocks;

class GreaterThanExpr extends ComparisonExpr {
    public GreaterThanExpr(Expression l, Expression r) {
        super(l, r);
    }

    @Override
    protected String operator() {
        return LocalizedStrings.decrypt("");
    }

    @Override
    public boolean compare(double a, double b) {
        return a > b;
    }
}
