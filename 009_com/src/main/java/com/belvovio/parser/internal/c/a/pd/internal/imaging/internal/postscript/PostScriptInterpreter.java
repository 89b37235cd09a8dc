/*
 * Runs PostScript text. executePostScript wraps the string in a StringSource and TokenReader and
 * stores them as the context's current file; executeParsed then turns each token into an operand
 * and dispatches it. The constructor wires the shared parts once: ExecutionContext holds this
 * interpreter and the render context, OperatorDispatcher runs operands against that context, and
 * ControlStack with its LoopHelper decides when execution leaves a loop or stopped scope. After
 * each dispatched operand, shouldStop consults the control stack. finishExecution always resets
 * the stack and clears the current file so that a later run can start.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.postscript;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.binding.ResourceBinder;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.execution.ExecutionContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.operands.CompoundItem;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.operands.EntryValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.operators.OperandFactory;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.operators.OperatorDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.p279.ImageHandlerRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.sources.StringSource;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.state.GraphicsState;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.tokenizing.TokenReader;

public class PostScriptInterpreter {
    // Programming Context
    private final ImageHandlerRegistry operandStack;
    private final ExecutionContext executionContext;
    private final OperatorDispatcher operatorDispatcher;
    private final ControlStack controlStack;
    private final LoopHelper loopHelper;
    private final GraphicsState graphicsState;

    public PostScriptInterpreter(RenderContext apsContext) {
        if (apsContext == null)
            throw new ArgumentNullException2("apsContext");

        // The registry is created before the context but receives it only after the dispatcher and
        // control stack exist; binding the context's resources to the registry comes last.
        operandStack = new ImageHandlerRegistry();
        executionContext = new ExecutionContext(this, apsContext);
        operatorDispatcher = new OperatorDispatcher(executionContext);
        controlStack = new ControlStack();
        loopHelper = new LoopHelper(controlStack);
        graphicsState = new GraphicsState();

        // Set up the handler registry
        operandStack.applyContext(executionContext);

        // Bind to the operator handler registry
        ResourceBinder.bind(executionContext.getResources(), operandStack.getRegistry());
    }

    public final ControlStack getControlStack() {
        return controlStack;
    }

    public final LoopHelper getLoopHelper() {
        return loopHelper;
    }

    public final GraphicsState getGraphicsState() {
        return graphicsState;
    }

    /**
     * Only one top-level run can happen at a time, because a non-null current file acts as a busy
     * flag; nested PostScript goes through the other execute methods. Null or empty text throws
     * ArgumentException2.
     */
    public final void executePostScript(String postScript) {
        if (Strings.isNullOrEmpty(postScript))
            throw new ArgumentException2("postScript");

        if (executionContext.getCurrentFile() != null)
            throw new InvalidOperationException2("PostScript is already interpreting. Call RunProcedure instead.");

        try {
            this.parseAndRun(postScript);
            // parseAndRun only sets up the reader; the tokens are read and executed here from the
            // stored current file.
            this.executeParsed(executionContext.getCurrentFile().getOperand());
        } finally {
            // Runs even when a dispatched operator throws, so neither the active scope nor the
            // current file outlives a failed run.
            this.finishExecution();
        }
    }

    public final void executeAllOperands(Iterable<Object> operands) {
        executeOperands(operands, false);
    }

    // Executes all the operations in the collection
    public final void executeOperands(Iterable<Object> operands, boolean executableOnly) {
        if (operands == null)
            throw new ArgumentNullException2("operands");

        // executableOnly is passed straight to the dispatcher. After each operand, shouldStop
        // decides whether the rest of the collection is skipped.
        for (Object operand : operands) {
            operatorDispatcher.dispatch(operand, executableOnly);

            if (this.shouldStop(operand))
                break;
        }
    }

    /**
     * Continues reading from the file operand's own token reader, with the same stop checks as a
     * top-level run.
     */
    public final void executeFile(EntryValue fileOperand) {
        if (fileOperand == null)
            throw new ArgumentNullException2("fileOperand");

        this.executeParsed(fileOperand.getOperand());
    }

    public final void executeString(CompoundItem stringOperand) {
        if (stringOperand == null)
            throw new ArgumentNullException2("stringOperand");

        // Tokenises the string's value into operands and runs all of them, with executableOnly
        // false.
        this.executeAllOperands(OperandFactory.createOperands(stringOperand.getValue()));
    }

    /**
     * Must run first, because executeParsed reads the reader back from the current file set here.
     */
    private void parseAndRun(String postScript) {
        StringSource source = new StringSource(postScript);
        TokenReader tokenReader = new TokenReader(source);

        executionContext.setCurrentFile(new EntryValue(source, tokenReader));
    }

    private void finishExecution() {
        if (controlStack.isActive()) {
            controlStack.exitScope();
        }

        executionContext.setCurrentFile(null);
    }

    /**
     * Returns false while no scope is active. While one is active, an operand naming one of the
     * scope's own operators closes the scope and execution goes on; for example, in a loop scope
     * an operand named "repeat" triggers exitScope and returns false. Any other operand while a
     * scope is active tells the caller to stop.
     */
    private boolean shouldStop(Object operand) {
        if (!controlStack.isActive())
            return false;

        if (controlStack.matchesStopOperator(operand)) {
            controlStack.exitScope();
            return false;
        }

        return true;
    }

    // Deals with an executable PostScript file
    private void executeParsed(TokenReader tokenReader) {
        String[] currentToken = {null};
        // Each pass reads one token and then checks the control stack, so the loop ends either
        // when the reader has no more tokens or when a scope is active.
        while (tokenReader.readToken(currentToken) && !controlStack.isActive()) {
            // Pass the parsed token to the operand factory for conversion to a relevant operand
            Object operand = OperandFactory.createOperand(currentToken[0]);

            this.operatorDispatcher.dispatch(operand, false);

            if (shouldStop(operand)) {
                break;
            }
        }
    }
}
