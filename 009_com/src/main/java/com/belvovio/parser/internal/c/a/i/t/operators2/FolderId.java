/*
 * Supplies control-flow operators as Runnables over the operand stack and the interpreter.
 * executeTop pops one operand and picks a handler by its runtime type, testing PsString, PsArray,
 * PsOperator and PsReaderPair in that order and wrapping anything else in a one-item list to
 * execute. Conditionals pop their procedures before the Boolean beneath them, loops hand
 * procedures to the interpreter's loop runner, and three operators only set exit, stop or quit
 * requests on the execution control, which checkPath reads back through wasStopped.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.vendor.document.platform.interpreter.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsOperator;
import com.belvovio.parser.internal.postscript2.PsReaderPair;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.vendor.document.platform.runtime.collections.Generic.ItemList;

/**
 * Control-flow operators: execution by operand type, conditionals, loops and stop handling.
 */
public class FolderId extends OperatorBase {
    
    public final Runnable executeTop() {
        return new Runnable() {
            public void run() {
                Object input = FolderId.this.getOperandStack().pop();
                if (TypeHelper.IsInstance(input, PsString.class))
                    FolderId.this.applyPending((PsString)input);
                else if (TypeHelper.IsInstance(input, PsArray.class))
                    FolderId.this.applyPath((PsArray)input);
                else if (TypeHelper.IsInstance(input, PsOperator.class))
                    FolderId.this.runCallable((PsOperator)input);
                else if (TypeHelper.IsInstance(input, PsReaderPair.class))
                    FolderId.this.applyEvent((PsReaderPair)input);
                else
                    FolderId.this.applyObject(input);
            }
        };
    }

    public final Runnable runIfTrue() {
        return new Runnable() {
            public void run() {
                // The procedure is on top and the Boolean below it; a false condition still
                // consumes both operands.
                PsArray thenProc  = (PsArray)FolderId.this.getOperandStack().pop();
                boolean cond      = ((Boolean)FolderId.this.getOperandStack().pop()).booleanValue();
                if (cond)
                    FolderId.this.getInterpreter().execute(thenProc);
            }
        };
    }

    public final Runnable runIfElse() {
        return new Runnable() {
            public void run() {
                // Popped in reverse: else procedure on top, then the then procedure, then the
                // Boolean, so true [a] [b] runs a and only the chosen procedure executes.
                PsArray elseProc = (PsArray)FolderId.this.getOperandStack().pop();
                PsArray thenProc = (PsArray)FolderId.this.getOperandStack().pop();
                Boolean cond    = (Boolean)FolderId.this.getOperandStack().pop();
                FolderId.this.getInterpreter().execute(cond.booleanValue() ? thenProc : elseProc);
            }
        };
    }

    public final Runnable rollStack() {
        // Returns a SteppedLoopRunnable, which pops a procedure and three integers and runs a
        // counted loop.
        return new SteppedLoopRunnable(this);
    }

    public final Runnable copyElement() {
        // Returns a RepeatLoopRunnable, which pops a procedure and one integer count.
        return new RepeatLoopRunnable(this);
    }

    public final Runnable deferExecution() {
        return new Runnable() {
            public void run() {
                PsArray operand1 = (PsArray)FolderId.this.getOperandStack().pop();
                // The procedure is captured once and executed again on each pass runLoop makes;
                // when the loop ends is decided by runLoop.
                FolderId.this.getInterpreter().getLoopRunner().runLoop(new Runnable() {
                    public void run() {
                        FolderId.this.getInterpreter().execute(operand1);
                    }
                });
            }
        };
    }

    public final Runnable saveGraphicsState() {
        return new Runnable() {
            public void run() {
                // Only sets an exit request on the execution control and pops nothing, so any
                // effect depends on code that checks the request.
                FolderId.this.getInterpreter().getExecutionControl().requestExit();
            }
        };
    }

    public final Runnable restoreGraphicsState() {
        return new Runnable() {
            public void run() {
                // Sets a stop request instead of throwing; checkPath reads wasStopped from the
                // same execution control.
                FolderId.this.getInterpreter().getExecutionControl().requestStop();
            }
        };
    }

    public final Runnable checkPath() {
        return new Runnable() {
            public void run() {
                PsArray src = (PsArray)FolderId.this.getOperandStack().pop();
                // The procedure runs first and wasStopped is read afterwards, so the pushed
                // Boolean reflects the execution control's state after this procedure.
                FolderId.this.getInterpreter().execute(src);
                FolderId.this.getOperandStack().push(Boolean.valueOf(FolderId.this.getInterpreter().getExecutionControl().wasStopped()));
            }
        };
    }

    /** Unsupported operator; always throws. */
    public final Runnable throwUnsupported() {
        return new Runnable() {
            public void run() {
                throw new NotImplementedException2();
            }
        };
    }

    /** Unsupported operator; always throws. */
    public final Runnable throwUnsupportedText() {
        return new Runnable() {
            public void run() {
                throw new NotImplementedException2();
            }
        };
    }

    public final Runnable endPath() {
        return new Runnable() {
            public void run() {
                // Sets a quit request, the third kind alongside exit and stop.
                FolderId.this.getInterpreter().getExecutionControl().requestQuit();
            }
        };
    }

    /** Unsupported operator; always throws. */
    public final Runnable throwUnsupportedImage() {
        return new Runnable() {
            public void run() {
                throw new NotImplementedException2();
            }
        };
    }

    /**
     * Executes or pushes an operand depending on its type.
     */
    private void applyPending(PsString input) {
        // Only executable strings are run; a literal string goes back onto the operand stack
        // unchanged.
        if (input.isExecutable())        getInterpreter().execute(input);
        else                    getOperandStack().push(input);
    }

    private void applyPath(PsArray input) { getInterpreter().execute(input); }
    /**
     * A PsOperator runs itself directly instead of going through the interpreter.
     */
    private void runCallable(PsOperator input) { input.execute(); }
    private void applyEvent(PsReaderPair input) { getInterpreter().execute(input); }
    private void applyObject(Object obj) {
        // Any other value, for example an Integer 5, is wrapped in a one-item list [5], and that
        // list is what the interpreter executes.
        ItemList<Object> closure = new ItemList<Object>();
        closure.addItem(obj);
        getInterpreter().execute(closure);
    }
}
