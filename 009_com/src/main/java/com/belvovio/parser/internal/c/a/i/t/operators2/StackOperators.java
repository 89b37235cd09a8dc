package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.postscript2.PsDictionary;

public class StackOperators extends OperatorBase {

    /**
     * Pops a dictionary from the operand stack and makes it the system
     * dictionary.
     */
    public final Runnable setSystemDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                getInterpreter().getDictionaries().setSystemDict((PsDictionary) getValueStack().pop());
            }
        };
    }

    /**
     * Pushes the system dictionary on the operand stack.
     */
    public final Runnable pushSystemDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                getValueStack().push(getInterpreter().getDictionaries().getSystemDict());
            }
        };
    }

    /**
     * Pops the top object from the operand stack and discards it.
     */
    public final Runnable popDiscard() {
        return new Runnable() {
            @Override
            public void run() {
                getValueStack().pop();
            }
        };
    }

    /**
     * Pushes a new dictionary on the operand stack.
     */
    public final Runnable pushNewDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                getValueStack().push(new PsDictionary());
            }
        };
    }
}
