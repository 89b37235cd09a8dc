/*
 * Duplicates the top stack value: it is popped once and the same StackValue reference is pushed
 * twice, so the stack grows by exactly one.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stackops;

import com.belvovio.parser.internal.c.a.pd.internal.stack.StackOperation;
import com.belvovio.parser.internal.c.a.pd.internal.stack.StackValue;
import com.belvovio.parser.internal.c.a.pd.internal.stack.ValueStack;

/**
 * Duplicates top element in the stack
 */
public class DuplicateTop extends StackOperation {

    @Override
    public void apply(ValueStack stack) {
        StackValue value = stack.pop();
        stack.push(value);
        stack.push(value);
    }
}
