/*
 * Tracks a pending exit from a PostScript loop or stopped context, and the operator names that can
 * absorb it. enterLoop and enterStopped fill the label set and mark the state as running.
 * requestExit also marks it running. reset clears the labels and the running flag. LoopOperators
 * polls isRunning to break out of its bodies, and PostScriptInterpreter asks isExitOperand whether
 * the operand it just dispatched absorbs the exit or whether the enclosing sequence must stop as
 * well.
 */
package com.belvovio.parser.internal.postscript;

import com.belvovio.parser.internal.core.shared.lib.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.graphics2.CollectionHelper;
import com.belvovio.parser.internal.postscript2.PsName;
import com.belvovio.parser.internal.postscript2.PsOperator;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.shared.lib.runtime.collections.Generic.ItemList;

/**
 * PostScript loop operator interruption state.
 */
public class ExitState {
    /**
     * Built once when the class loads. These five names become the labels each time enterLoop
     * runs.
     */
    public static final Iterable<String> loopOperatorNames;

    static {
        ItemList<String> names = new ItemList<String>();
        loopOperatorNames = names;

        names.addItem("for");
        names.addItem("forall");
        names.addItem("loop");
        names.addItem("repeat");
        names.addItem("resourceforall");
    }

    /**
     * Only the keys are consulted; every value stored is false.
     */
    private final Dictionary<String, Boolean> labels = new Dictionary<String, Boolean>();
    /**
     * Set only by requestExit. Nothing in this class clears it, and reset leaves it as it is.
     */
    private boolean exitRequested;
    private boolean running;

    public final boolean isRunning() {
        return running;
    }

    /**
     * Replaces any earlier labels with the five loop operator names.
     */
    public final void enterLoop() {
        labels.clear();
        CollectionHelper.forEachItem(loopOperatorNames, new Callback<String>() {
            @Override
            public void invoke(String s) {
                labels.addItem(s, false);
            }
        });

        running = true;
    }

    /**
     * Replaces any earlier labels with the single name "stopped", so loop operators no longer
     * match.
     */
    public final void enterStopped() {
        labels.clear();
        labels.addItem("stopped", false);

        running = true;
    }

    public final boolean isStopped() {
        return running && labels.containsKey("stopped");
    }

    public final void requestExit() {
        this.exitRequested = true;
        this.running = true;
    }

    public final void reset() {
        labels.clear();
        running = false;
    }

    /**
     * Matches a PsName by its value, or a PsOperator by its name, against the label keys. After
     * enterLoop, an operator named "repeat" matches; after enterStopped, only "stopped" does.
     */
    public final boolean isExitOperand(Object operand) {
        if (operand == null)
            throw new ArgumentNullException2("operand");

        // After requestExit, this returns false for any operand.
        if (exitRequested)
            return false;

        PsName nameOperand = TypeHelper.cast(operand, PsName.class);
        if (nameOperand != null && labels.containsKey(nameOperand.getValue()))
            return true;

        PsOperator operatorOperand = TypeHelper.cast(operand, PsOperator.class);
        return operatorOperand != null && labels.containsKey(operatorOperand.getName());
    }
}
