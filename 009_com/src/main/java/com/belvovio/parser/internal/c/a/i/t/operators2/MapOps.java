/*
 * Operators over named resources kept in groups, each returned as a Runnable: defining, removing,
 * fetching or creating, testing presence, and running a procedure for each enumerated entry.
 * String operands are popped top first, so the operand a program writes last is the first one read
 * here. Results go back onto the same operand stack, and lookupAsync hands the stack to a
 * KeyedCallback so the loop can push keys onto it.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.resource.ResourceFactory;
import com.belvovio.parser.internal.core.common.lib.runtime.collections.Generic.ItemList;

public class MapOps extends OperatorBase {

    /**
     * Defines the operator
     */
    public final Runnable putValue() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                // The name is on top, the value below it and the group below that; the value is
                // pushed back after define, so it stays on the stack.
                String name = stack.popString();
                Object value = stack.pop();
                String group = stack.popString();
                getResources().define(name, group, value);
                stack.push(value);
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable removeValue() {
        return new Runnable() {
            @Override
            public void run() {
                // The key is on top, above the table name.
                String key = getOperandStack().popString();
                String table = getOperandStack().popString();
                getResources().undefine(key, table);
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable getOrAddValue() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                String type = stack.popString();
                String table = stack.popString();
                Object[] ref0;
                // tryFind reports through a one-slot array: the slot receives any found value and
                // r0 says whether one was found.
                Object r0 = getResources().tryFind(type, table, ref0 = new Object[]{null});
                Object value = ref0[0];
                // On a miss a new resource is built from the type name and defined under that type
                // and table, so a later call finds it instead of creating another; either way the
                // value is pushed.
                if (!(boolean) r0) {
                    value = ResourceFactory.create(type);
                    getResources().define(type, table, value);

                }
                stack.push(value);
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable containsKey() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                String table = stack.popString();
                String name = stack.popString();
                // On a hit three values are pushed, 0, -1 and then true on top; on a miss only
                // false, so a program must test the boolean before popping anything more.
                if (getResources().contains(table, name)) {
                    stack.push(0);
                    stack.push(-1);
                    stack.push(true);
                } else {
                    stack.push(false);
                }
            }
        };
    }

    /**
     * Defines the operator
     */
    public final Runnable lookupAsync() {
        return new Runnable() {
            @Override
            public void run() {
                OperandStack stack = getOperandStack();
                // Pops in this order: table name, buffer string, procedure array, key; a buffer or
                // procedure of another type raises ClassCastException at the cast.
                String table = stack.popString();
                PsString buffer = (PsString) stack.pop();
                PsArray code = (PsArray) stack.pop();
                String key = stack.popString();
                ItemList list = getResources().enumerate(table, key);
                // Each enumerated entry goes to one KeyedCallback that reuses the popped buffer
                // and procedure for every key.
                getExecutor().getLoops().forEach(list, new KeyedCallback(MapOps.this, buffer, stack, code));
            }
        };
    }
}
