/*
 * Exchanges the two topmost values: popping yields the top first, and pushing it first puts it
 * under the former second value.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stackops;

import com.belvovio.parser.internal.c.a.pd.internal.stack.StackOperation;
import com.belvovio.parser.internal.c.a.pd.internal.stack.StackValue;
import com.belvovio.parser.internal.c.a.pd.internal.stack.ValueStack;

/**
 * Swaps two top-most elements in the stack
 */
public class Swap extends StackOperation {

    @Override
    public void apply(ValueStack stack) {
        StackValue value1 = stack.pop();
        StackValue value2 = stack.pop();
        stack.push(value1);
        stack.push(value2);
    }
}
