/*
 * Relational, logical and shift operators that work on the operand stack of the inherited context.
 * The factories return Runnables that pass small function objects back into applyComparison,
 * applyObjectComparison, applyLogical or applyLogicalUnary. These helpers check only the top of
 * the stack to decide how both operands are popped, then push one result. Binary operands are
 * popped right-hand first, so the functions receive them in the order they were pushed.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.c.a.i.t.graphics2.ValueConverter;
import com.belvovio.parser.internal.postscript2.PsName;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class ComparisonOperators extends OperatorBase {

    public final Runnable greaterThan() {
        return new GreaterThanOperationRunnable(this);
    }

    public final Runnable greaterOrEqual() {
        return new GreaterOrEqualOperationRunnable(this);
    }

    public final Runnable lessThan() {
        return new LessThanOperationRunnable(this);
    }

    public final Runnable lessOrEqual() {
        return new LessOrEqualOperationRunnable(this);
    }

    public final Runnable equal() {
        return new EqualsOperationRunnable(this);
    }

    public final Runnable notEqual() {
        return new NotEqualsOperationRunnable(this);
    }

    public final Runnable and() {
        return new LogicalAndOpRunnable(this);
    }

    public final Runnable or() {
        return new OrFunctionRunnable(this);
    }

    public final Runnable xor() {
        return new XorFunctionRunnable(this);
    }

    public final Runnable not() {
        return new BooleanNotOperationRunnable(this);
    }

    /**
     * REL: Pushes true on the operand stack.
     */
    public final Runnable pushTrue() {
        return new Runnable() {
            @Override
            public void run() {
                getValueStack().push(true);
            }
        };
    }

    /**
     * REL: Pushes false on the operand stack.
     */
    public final Runnable pushFalse() {
        return new Runnable() {
            @Override
            public void run() {
                getValueStack().push(false);
            }
        };
    }

    /**
     * ARITH: Pops a shift count and a value; a positive count shifts the value
     * left, any other count shifts it right by the count's absolute value.
     */
    public final Runnable shift() {
        return new Runnable() {
            @Override
            public void run() {
                // The count is on top, so the value must be pushed first: 12 then -2 gives 12 >> 2
                // = 3, and 1 then 3 gives 1 << 3 = 8.
                int shift = getValueStack().popInt();
                int value = getValueStack().popInt();
                // A count of zero takes the right-shift branch. Java uses only the low five bits
                // of an int shift count, so a count of 33 shifts by 1.
                if (shift > 0) {
                    getValueStack().push(value << shift);
                } else {
                    getValueStack().push(value >> MathHelper.abs(shift));
                }
            }
        };
    }

    void applyComparison(Functions.Func2<Double, Double, Boolean> numericOp, Functions.Func2<String, String, Boolean> stringOp) {
        // Only the top operand's type is checked. If it is a PsString, both operands are popped as
        // strings, rhs first, and stringOp gets (lhs, rhs).
        if (getValueStack().peekIs(PsString.class)) {
            String rhs = getValueStack().popString();
            String lhs = getValueStack().popString();
            getValueStack().push(stringOp.invoke(lhs, rhs));
        } else {
            // Each operand is cast to Number, so a non-numeric value here throws
            // ClassCastException. Pushing 2 then 5 makes lhs 2.0 and rhs 5.0, and numericOp
            // receives (2.0, 5.0).
            Double rhs = ((Number) getValueStack().pop()).doubleValue();
            Double lhs = ((Number) getValueStack().pop()).doubleValue();

            getValueStack().push(numericOp.invoke(lhs, rhs));
        }
    }

    void applyObjectComparison(Functions.Func2<Object, Object, Boolean> op) {
        Object rhs, lhs;
        // The top value picks one branch for both pops. PsString or PsName reads strings, and a
        // non-null numeric value reads doubles. Anything else, null included, is compared as the
        // raw objects.
        Object test = getValueStack().peek();
        if (TypeHelper.IsInstance(test, PsString.class)
                || TypeHelper.IsInstance(test, PsName.class)
                ) {
            rhs = getValueStack().popString();
            lhs = getValueStack().popString();
        } else if (test != null && ValueConverter.isNumericValue(test)) {
            rhs = getValueStack().popDouble();
            lhs = getValueStack().popDouble();
        } else {
            rhs = getValueStack().pop();
            lhs = getValueStack().pop();
        }
        getValueStack().push(op.invoke(lhs, rhs));
    }

    final void applyLogical(Functions.Func2<Boolean, Boolean, Boolean> booleanOp, Functions.Func2<Integer, Integer, Integer> integerOp) {
        // A Boolean on top selects the boolean function. Anything else is cast to Integer for both
        // operands, so a value of another type throws ClassCastException.
        if (getValueStack().peekIs(Boolean.class)) {
            Boolean rhs = (Boolean) getValueStack().pop();
            Boolean lhs = (Boolean) getValueStack().pop();
            getValueStack().push(booleanOp.invoke(lhs, rhs));
        } else {
            Integer rhs = (Integer) getValueStack().pop();
            Integer lhs = (Integer) getValueStack().pop();
            getValueStack().push(integerOp.invoke(lhs, rhs));
        }
    }

    void applyLogicalUnary(Functions.Func1<Boolean, Boolean> booleanOp, Functions.Func1<Integer, Integer> integerOp) {
        // Works like applyLogical but for one operand: it pops a single value and pushes one
        // result, leaving the stack depth unchanged.
        if (getValueStack().peekIs(Boolean.class)) {
            Boolean value = (Boolean) getValueStack().pop();
            getValueStack().push(booleanOp.invoke(value));
        } else {
            Integer value = (Integer) getValueStack().pop();
            getValueStack().push(integerOp.invoke(value));
        }
    }
}
