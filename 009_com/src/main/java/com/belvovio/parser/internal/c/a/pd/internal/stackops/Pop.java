/*
 * Discards the top value of the stack; nothing is pushed back.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stackops;

import com.belvovio.parser.internal.c.a.pd.internal.stack.StackOperation;
import com.belvovio.parser.internal.c.a.pd.internal.stack.ValueStack;

public class Pop extends StackOperation {

    @Override
    public void apply(ValueStack stack) {
        stack.pop();
    }
}
