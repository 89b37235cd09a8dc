/*
 * Tracks whether the interpreter should leave the current loop or stopped scope. Entering a scope
 * fills operatorFlags with the operator names that close it, either the loop operators or
 * "stopped", and sets active; requestExit also sets active. The interpreter and LoopHelper poll
 * isActive to break out. matchesStopOperator tells whether the operand just run belongs to the
 * current scope, and when it does the interpreter calls exitScope.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.postscript;

import com.belvovio.parser.internal.c.a.pd.internal.collections.EntryList;
import com.belvovio.parser.internal.c.a.pd.internal.collections.TypeDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.drawing.CollectionHelper;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.operands.NameValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.operands.RectValue;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.runtime.ImageHelper;

public class ControlStack {
    /**
     * The loop operator names that enterLoopScope records; every instance uses this one list.
     */
    public static final Iterable<String> loopOperators;

    static {
        EntryList<String> operators = new EntryList<>();
        loopOperators = operators;
        operators.addItem("for");
        operators.addItem("forall");
        operators.addItem("loop");
        operators.addItem("repeat");
        operators.addItem("resourceforall");
    }

    /**
     * Only the keys are read; the stored false values are never consulted.
     */
    private final TypeDictionary<String, Boolean> operatorFlags = new TypeDictionary<>();
    /**
     * Set by requestExit; while it is set, matchesStopOperator answers false.
     */
    private boolean exitRequested;
    private boolean active;

    public final boolean isActive() {
        return active;
    }

    public final void enterLoopScope() {
        // Clearing first means a new scope replaces the previous one rather than nesting inside
        // it.
        operatorFlags.clear();

        CollectionHelper.visitAll(loopOperators, new Callback<String>() {
            @Override
            public void accept(String flag) {
                operatorFlags.addItem(flag, false);
            }
        });

        active = true;
    }

    public final void enterStoppedScope() {
        operatorFlags.clear();
        operatorFlags.addItem("stopped", false);

        active = true;
    }

    public final boolean isStopped() {
        // True only while a scope is active and was entered through enterStoppedScope, because
        // only that method adds the "stopped" key.
        return active && operatorFlags.containsKey("stopped");
    }

    public final void requestExit() {
        exitRequested = true;
        active = true;
    }

    public final void exitScope() {
        operatorFlags.clear();
        active = false;
    }

    /**
     * Accepts either a NameValue or a RectValue operand and checks its name against the current
     * scope's operator names. Other operand types never match.
     */
    public final boolean matchesStopOperator(Object operand) {
        if (operand == null)
            throw new ArgumentNullException2("operand");

        if (exitRequested)
            return false;

        NameValue name = ImageHelper.tryCast(operand, NameValue.class);
        if (name != null && operatorFlags.containsKey(name.getName()))
            return true;

        RectValue loopHelper = ImageHelper.tryCast(operand, RectValue.class);
        return loopHelper != null && operatorFlags.containsKey(loopHelper.getName());
    }
}
