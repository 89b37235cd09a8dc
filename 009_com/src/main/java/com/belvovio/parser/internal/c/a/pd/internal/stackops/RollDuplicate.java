/*
 * Pops a count n, then duplicates the top n remaining values as one block, keeping their order.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stackops;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.stack.StackOperation;
import com.belvovio.parser.internal.c.a.pd.internal.stack.StackValue;
import com.belvovio.parser.internal.c.a.pd.internal.stack.ValueStack;

public class RollDuplicate extends StackOperation {

    @Override
    public void apply(ValueStack stack) {
        int n = StackValue.toInt(stack.pop());
        // Rejects a negative count, or one larger than the depth left after popping it, before any
        // operand is popped.
        if (n < 0 || stack.size() < n) {
            throw new PathException("Wrong precondition of roll");
        }

        StackValue[] values = new StackValue[n + 1];

        // Filling from the back puts the deepest popped value at index 0; stack a,b,c with n=2
        // yields b,c, and b,c,b,c is pushed.
        for (int i = n - 1; i >= 0; --i) {
            values[i] = stack.pop();
        }

        values[n] = new StackValue(n);

        StackValue[] result = new StackValue[2 * n];
        for (int i = 0; i < n; ++i) {
            result[i] = values[i];
            result[n + i] = values[i];
        }

        for (StackValue v : result) {
            stack.push(v);
        }
    }
}
