/*
 * Interprets PostScript source by reading it token by token, turning each token into an operand
 * and handing it to OperandDispatcher. After each operand, the interpreter consults the shared
 * ExitState to decide whether to continue. The constructor wires a ProcessingContext around this
 * interpreter and the writer, builds the dispatcher over that context, and shares one ExitState
 * with LoopOperators. It then binds the ContextBinder and fills the initial dictionaries. execute
 * is the top-level entry: it refuses to start while a current item is set, stores a reader pair as
 * the current item, and clears both the pending exit and the current item when it finishes. The
 * nested entry points (executeAll, executeObjects, executeFile, executeStringOperand) leave the
 * current item alone, so they can run while execute is in progress. All of them use the same
 * dispatch-then-processOperand step.
 */
package com.belvovio.parser.internal.postscript;

import com.belvovio.parser.internal.core.shared.lib.engine.Exceptions.ApplicationException2;
import com.belvovio.parser.internal.core.shared.lib.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.shared.lib.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.charreader.CharReader;
import com.belvovio.parser.internal.c.a.i.t.content2.ContentWriter;
import com.belvovio.parser.internal.core.lib.impl.engine.interpreter.OperandDispatcher;
import com.belvovio.parser.internal.core.lib.impl.engine.interpreter.TokenParser;
import com.belvovio.parser.internal.c.a.i.t.context.ProcessingContext;
import com.belvovio.parser.internal.core.shared.lib.engine.state.DictionaryStack;
import com.belvovio.parser.internal.core.postscript.stacks.DictionaryStackInit;
import com.belvovio.parser.internal.c.a.i.t.operators.ContextBinder;
import com.belvovio.parser.internal.postscript2.PsReaderPair;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.c.a.i.t.tokens.TokenReader;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * PostScript interpreter implementation.
 */
public class PostScriptInterpreter {
    private final ContextBinder stack;
    private final ProcessingContext context;
    private final OperandDispatcher operandHandler;
    private final ExitState exitState;
    private final LoopOperators loops;
    private final DictionaryStack dictionaries;

    /**
     * The context is created before the dispatcher and before the bind, because both of them take
     * it.
     */
    public PostScriptInterpreter(ContentWriter contentWriter) {
        if (contentWriter == null)
            throw new ArgumentNullException2("apsContext");

        this.stack = new ContextBinder();
        this.context = new ProcessingContext(this, contentWriter);
        this.operandHandler = new OperandDispatcher(context);
        this.exitState = new ExitState();
        this.loops = new LoopOperators(exitState);
        this.dictionaries = new DictionaryStack();

        stack.bindContext(context);
        DictionaryStackInit.initialize(context.getSymbols(), stack.getRegistry());
    }

    public final ExitState getExitState() {
        return exitState;
    }

    public final LoopOperators getLoops() {
        return loops;
    }

    public final DictionaryStack getDictionaries() {
        return dictionaries;
    }

    public final void execute(String source) {
        if (StringHelper.isNullOrEmpty(source))
            throw new ArgumentException2("postScript");

        // A non-null current item means an execute call is in progress.
        if (context.getCurrentItem() != null)
            throw new ApplicationException2("PostScript is already interpreting. Call RunProcedure instead.");

        // scanSource stores the reader pair as the current item, which the next line reads back.
        scanSource(source);
        try {
            executeTokens(context.getCurrentItem().getTokenReader());
        } finally {
            // Runs even when dispatch throws, so a failed run does not leave a current item that
            // blocks the next execute.
            finishExecution();
        }
    }

    public final void executeAll(Iterable<Object> operands) {
        executeObjects(operands, false);
    }

    /**
     * Passes onlyExecutable to the dispatcher for each operand. It stops early when processOperand
     * reports an exit that the operand did not absorb.
     */
    public final void executeObjects(Iterable<Object> operands, boolean onlyExecutable) {
        if (operands == null)
            throw new ArgumentNullException2("operands");

        for (Object operand : operands) {
            operandHandler.dispatch(operand, onlyExecutable);
            if (processOperand(operand))
                break;
        }
    }

    public final void executeFile(PsReaderPair fileOperand) {
        if (fileOperand == null)
            throw new ArgumentNullException2("fileOperand");

        executeTokens(fileOperand.getTokenReader());
    }

    public final void executeStringOperand(PsString stringOperand) {
        if (stringOperand == null)
            throw new ArgumentNullException2("stringOperand");

        // Tokenizes the whole string up front, then runs the tokens as one sequence with
        // onlyExecutable false.
        executeAll(TokenParser.parsePostScript(stringOperand.toText()));
    }

    private void scanSource(String source) {
        CharReader charReader = new CharReader(source);
        TokenReader tokenReader = new TokenReader(charReader);
        context.setCurrentItem(new PsReaderPair(charReader, tokenReader));
    }

    private void finishExecution() {
        // Clears a pending exit so it does not carry over into the next execute call.
        if (exitState.isRunning())
            exitState.reset();

        context.setCurrentItem(null);
    }

    // Returns true when execution of the current sequence has to stop.
    private boolean processOperand(Object operand) {
        // With no exit pending, execution continues. If the operand just dispatched is a label,
        // for example "repeat" after enterLoop, it absorbs the exit: the state is reset and the
        // sequence goes on. Any other operand stops the sequence so the exit carries up to the
        // enclosing one.
        if (!exitState.isRunning())
            return false;

        if (exitState.isExitOperand(operand)) {
            exitState.reset();
            return false;
        }

        return true;
    }

    private void executeTokens(TokenReader tokenReader) {
        // One-element array that readToken fills as an out parameter.
        String[] token = { null };
        // readToken runs before the exit check, so stopping here has already consumed the next
        // token without executing it.
        while (tokenReader.readToken(token) && !exitState.isRunning()) {
            Object operand = TokenParser.parseToken(token[0]);
            operandHandler.dispatch(operand, false);
            if (processOperand(operand))
                break;
        }
    }
}
