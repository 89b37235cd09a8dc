package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.core.lib.interpreter.runtime.collections.Stack;
import com.belvovio.parser.internal.c.a.i.t.content2.ContentWriter;
import com.belvovio.parser.internal.c.a.i.t.context.ProcessingContext;
import com.belvovio.parser.internal.core.lib.interpreter.runtime.dispatch.EndChunk;
import com.belvovio.parser.internal.core.lib.interpreter.runtime.items.PendingItem;
import com.belvovio.parser.internal.postscript.PostScriptInterpreter;
import com.belvovio.parser.internal.postscript2.PsDictionary;
import com.belvovio.parser.internal.postscript2.PsReaderPair;
import com.belvovio.parser.internal.resource.ResourceStore;
import com.belvovio.parser.internal.core.postscript.stacks.DictionaryStack;
import com.belvovio.parser.internal.core.postscript.stacks.OperandStack;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Base class for the interpreter's operator sets.
 */
public abstract class OperatorBase {

    protected static final Runnable NO_OP = new Runnable() {
        @Override
        public void run() {
        }
    };

    protected OperatorBase(EndChunk endChunk) {
        this.endChunk = endChunk;
    }

    protected OperatorBase() {
    }

    private EndChunk endChunk;
    private ProcessingContext context;

    /**
     * Returns the context of this instance.
     */
    public final ProcessingContext getContext() {
        return context;
    }

    /**
     * Gets the interpreter of the context.
     */
    public final PostScriptInterpreter getInterpreter() {
        return context.getInterpreter();
    }

    /**
     * Gets the dictionary stack.
     */
    public final DictionaryStack getSymbols() {
        return context.getSymbols();
    }

    /**
     * Gets the operand stack.
     */
    public final OperandStack getValueStack() {
        return context.getValueStack();
    }

    /**
     * Gets the pending stack.
     */
    public final Stack<PendingItem> getPending() {
        return context.getPending();
    }

    /**
     * Gets the resource store of the context.
     */
    public final ResourceStore getResults() {
        return context.getResults();
    }

    /**
     * Gets the current item.
     */
    public final PsReaderPair getCurrentItem() {
        return context.getCurrentItem();
    }

    /**
     * Gets the current dictionary.
     */
    public final PsDictionary getCurrentCursor() {
        return context.getCurrentCursor();
    }

    /**
     * Gets the content writer of the context.
     */
    public final ContentWriter getApsContext() {
        return context.getApsContext();
    }

    public void setContext(ProcessingContext context) {
        if (context == null) {
            throw new com.belvovio.parser.internal.core.lib.interpreter.runtime.Exceptions.ArgumentNullException2("context");
        }
        this.context = context;
    }

    /**
     * Executes the named operator against the operand stack.
     *
     * @param operatorName The name of the operator to execute; must not be null or empty.
     * @return the result reported by the operator table
     */
    public final boolean execute(String operatorName) {
        if (StringHelper.isNullOrEmpty(operatorName)) {
            throw new com.belvovio.parser.internal.core.lib.interpreter.runtime.Exceptions.ArgumentException2("operatorName");
        }

        return endChunk.tryExecute(operatorName, getValueStack());
    }
}
