/*
 * Pops a depth k and pushes a copy of the value k places below the top, leaving everything else in
 * place.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stackops;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.stack.StackOperation;
import com.belvovio.parser.internal.c.a.pd.internal.stack.StackValue;
import com.belvovio.parser.internal.c.a.pd.internal.stack.ValueStack;

/**
 * Copies the element at the given depth of the stack to the top.
 */
public class RollTop extends StackOperation {

    @Override
    public void apply(ValueStack stack) {
        int justMovedIdx = StackValue.toInt(stack.pop());
        // k must name an existing value, so it has to be strictly less than the remaining size;
        // k=0 copies the top.
        if (justMovedIdx < 0 || stack.size() <= justMovedIdx) {
            throw new PathException("Wrong precondition of roll");
        }

        StackValue[] values = new StackValue[justMovedIdx + 2];

        for (int i = justMovedIdx; i >= 0; --i) {
            values[i] = stack.pop();
        }

        values[justMovedIdx + 1] = new StackValue(justMovedIdx);

        int n = StackValue.toInt(values[values.length - 1]);
        StackValue[] dest = new StackValue[n + 2];
        // The popped values go back in their original order, then values[0], the one at depth k,
        // is added on top; a,b,c with k=2 ends a,b,c,a.
        System.arraycopy(values, 0, dest, 0, n + 1);
        dest[n + 1] = values[0];

        for (StackValue v : dest) {
            stack.push(v);
        }
    }
}
