/*
 * Pops a shift j and then a count n, rotates the top n remaining values cyclically by j positions,
 * and pushes them back in the new order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stackops;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.stack.StackOperation;
import com.belvovio.parser.internal.c.a.pd.internal.stack.StackValue;
import com.belvovio.parser.internal.c.a.pd.internal.stack.ValueStack;

public class RollRotate extends StackOperation {

    @Override
    public void apply(ValueStack stack) {
        int direction = StackValue.toInt(stack.pop());
        int n = StackValue.toInt(stack.pop());
        // The count must be non-negative and no larger than the number of values left after both
        // operands are popped.
        if (n < 0 || stack.size() < n) {
            throw new PathException("Wrong precondition of roll");
        }

        StackValue[] values = new StackValue[n + 2];
        for (int i = n - 1; i >= 0; --i) {
            values[i] = stack.pop();
        }

        values[n] = new StackValue(n);
        values[n + 1] = new StackValue(direction);

        n = StackValue.toInt(values[values.length - 2]);
        int j = StackValue.toInt(values[values.length - 1]);
        // Java's remainder keeps the sign of j, so a shift of -4 over 3 values becomes -1; n=0
        // forces j to 0 and avoids a division by zero.
        j = (n == 0) ? 0 : j % n;

        StackValue[] src = new StackValue[n];
        System.arraycopy(values, 0, src, 0, n);

        // Index 0 holds the deepest value; each negative step moves it to the top end.
        if (j < 0) { //rotate down, counter clockwise
            StackValue v0;
            for (int i = MathUtils.abs(j); i > 0; --i) {
                v0 = src[0];
                System.arraycopy(src, 1, src, 0, n - 1);
                src[n - 1] = v0;
            }
        } else { //rotate up, clockwise
            // Each positive step moves the top value to the bottom; a,b,c with j=1 becomes c,a,b,
            // leaving b on top.
            StackValue vn;
            for (int i = j; i > 0; --i) {
                vn = src[n - 1];
                System.arraycopy(src, 0, src, 1, n - 1);
                src[0] = vn;
            }
        }

        for (StackValue v : src) {
            stack.push(v);
        }
    }
}
