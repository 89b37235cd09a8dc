/*
 * Builds an expression whose left side yields a node set that the right side then filters.
 * Evaluation wraps the left result in a FilteredExpr, and the whole counts as constant only when
 * both sides are.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.StringUtil;

class BinaryExpr extends ComposableExpr {
    Expression left;
    Expression right;

    public BinaryExpr(Expression left, Expression right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public Expression simplify() {
        left = left.simplify();
        right = right.simplify();
        return this;
    }

    @Override
    public String toString() {
        return StringUtil.concatAll(new String[]{StringDecrypter.decrypt(""), left.toString(), StringDecrypter.decrypt(""), right.toString(), StringDecrypter.decrypt("")});
    }

    @Override
    public Object evaluate(EvalContext context) {
        // The right operand is not evaluated here; FilteredExpr receives it as an expression to
        // apply to these nodes.
        EvalContext nodes = left.evaluateNodeSet(context);
        return new FilteredExpr(nodes, right);
    }

    @Override
    boolean isConstant() {
        return left.isConstant() && right.isConstant();
    }

    @Override
    boolean isPositional() {
        // Positional status comes from the left side only, and a left operand that is not
        // composable counts as non-positional.
        ComposableExpr composable = left instanceof ComposableExpr ? (ComposableExpr) left : null;
        return composable != null && composable.isPositional();
    }
}
