/*
 * Base class for operator presenters. It holds an ExecutionContext and an OperatorHandler, and its
 * final getters expose the context's stacks and state. Subclasses build Runnables that call these
 * getters when they run, so setContext must be called before any of those Runnables runs.
 * invokeOperator hands the current operand stack to the handler's tryExecute and returns what it
 * reports.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.commands;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.graphics.GraphicsContext;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.resources.ResourceEntry;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.postscript.PostScriptInterpreter;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.values.ColorTable;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.values.EntryValue;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.operators.OperatorHandler;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.colorspace.ColorSpaceState;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.state.Group;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.state.TextState;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.util.Strings;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.collections.Stack;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

public abstract class CommandPresenterBase {
    /**
     * A single shared Runnable whose run does nothing.
     */
    protected static final Runnable NO_OP = new Runnable() {
        @Override
        public void run() {
        }
    };
    private OperatorHandler operatorHandler;
    private ExecutionContext context;

    protected CommandPresenterBase(OperatorHandler operatorHandler) {
        this.operatorHandler = operatorHandler;
    }

    /**
     * Leaves operatorHandler unset. invokeOperator dereferences the handler, so it needs a
     * presenter built with the other constructor.
     */
    protected CommandPresenterBase() {
    }

    /**
     * Each getter here reads this.context at call time. Before setContext has been called they
     * throw NullPointerException, and after a later setContext they see the new context.
     */
    public final ExecutionContext getContext() {
        return this.context;
    }

    public final PostScriptInterpreter getGraphicsState() {
        return this.context.getGraphicsState();
    }

    public final TextState getTextState() {
        return this.context.getTextState();
    }

    public final Group getOperandStack() {
        return this.context.getOperandStack();
    }

    public final Stack<ResourceEntry> getResourceQueue() {
        return this.context.getResourceQueue();
    }

    public final ColorSpaceState getColorSpaceState() {
        return this.context.getColorSpaceState();
    }

    public final EntryValue getPathState() {
        return this.context.getPathState();
    }

    public final ColorTable getDeviceState() {
        return this.context.getDeviceState();
    }

    public final GraphicsContext getGraphicsContext() {
        return this.context.getGraphicsContext();
    }

    /**
     * Rejecting null means that once a context is set it can only be replaced, never cleared.
     */
    public void setContext(ExecutionContext context) {
        if (context == null) {
            throw new ArgumentNullException("context");
        }
        this.context = context;
    }

    /**
     * A name that Strings.isNullOrEmpty flags throws before the handler is reached. Otherwise the
     * boolean comes straight from tryExecute.
     */
    public final boolean invokeOperator(String operatorName) {
        if (Strings.isNullOrEmpty(operatorName)) {
            throw new ArgumentException("operatorName");
        }
        return this.operatorHandler.tryExecute(operatorName, this.getOperandStack());
    }
}
