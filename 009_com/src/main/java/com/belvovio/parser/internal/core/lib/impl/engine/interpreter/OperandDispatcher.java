/*
 * Sends each PostScript object either to execution or onto the context's value stack. Names are
 * resolved through the context's symbol table, operators run at once, marked arrays and marked
 * strings are handed back to the interpreter, and everything else is pushed. The forcePush
 * argument of dispatch becomes the safe flag, which decides whether arrays with their flag set,
 * such as procedures built by TokenParser, run or are pushed.
 */
package com.belvovio.parser.internal.core.lib.impl.engine.interpreter;

import com.belvovio.parser.internal.c.a.i.t.context.ProcessingContext;
import com.belvovio.parser.internal.c.a.i.t.delegates.Func1;
import com.belvovio.parser.internal.c.a.i.t.graphics2.ValueConverter;
import com.belvovio.parser.internal.postscript2.PsArray;
import com.belvovio.parser.internal.postscript2.PsBaseObject;
import com.belvovio.parser.internal.postscript2.PsName;
import com.belvovio.parser.internal.postscript2.PsOperator;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ApplicationException2;
import com.belvovio.parser.internal.core.lib.impl.engine.Exceptions.ArgumentNullException2;

/**
 * Postscript operand dispatcher
 * <p/>
 */
public class OperandDispatcher {
    private final ProcessingContext context;

    public OperandDispatcher(ProcessingContext context) {
        if (context == null) {
            throw new ArgumentNullException2("context");
        }
        this.context = context;
    }

    public final void dispatch(Object operand, boolean forcePush) {
        if (operand == null) {
            throw new ArgumentNullException2("operand");
        }
        if (TypeHelper.isInstance(operand, PsName.class)) {
            this.processName((PsName) operand);
            return;
        }
        if (this.tryHandlers(operand, forcePush)) {
            return;
        }
        this.pushOperand(operand);
    }

    private void processName(PsName name) {
        // Only marked or executable names are looked up; any other name is pushed as a copy of
        // itself.
        if (name.getMarked() || name.getExecutable()) {
            Object[] sym = new Object[]{null};
            boolean noSymbol = !this.context.getSymbols().tryGetValue(name.getValue(), sym);
            Object o2 = sym[0];
            if (noSymbol) {
                throw new ApplicationException2(StringHelper.formatWithArgs("Unknown name '{0}'", new Object[]{name.getValue()}));
            }
            // An executable name always pushes the looked-up value without running it. A marked
            // name passes the value through the handlers with safe set to true, so a procedure
            // array stored under it runs, and only a value no handler accepts is pushed. A null
            // value is pushed as it is.
            if (o2 == null || name.getExecutable() || !this.tryHandlers(o2, true)) {
                this.pushOperand(o2);
            }
        } else {
            this.pushOperand(name);
        }
    }

    private boolean tryHandlers(Object operand, boolean safe) {
        // The order is operators first, then arrays, then strings. The first handler that accepts
        // the operand ends the chain, and the caller then pushes nothing.
        return OperandDispatcher.tryClosed(operand) || this.tryArray(operand, safe) || this.tryLiteral(operand);
    }

    private static boolean tryClosed(Object operand) {
        return ValueConverter.tryAccept(PsOperator.class, operand, new Callback<PsOperator>() {
            @Override
            public void invoke(PsOperator psOperator) {
                psOperator.execute();
            }
        });
    }

    private boolean tryArray(Object operand, final boolean safe) {
        return OperandDispatcher.tryMatch(PsArray.class, operand, new Func1() {
            public Boolean accepts(PsArray psArray) {
                // With safe false, an array whose flag is set (TokenParser sets it on every
                // procedure) is refused and ends up pushed as data; with safe true, any marked
                // array runs.
                return safe || !psArray.getFlag();
            }

            @Override
            public Object invoke(Object value) {
                return this.accepts((PsArray) value);
            }
        }, new Callback<PsArray>() {
            @Override
            public void invoke(PsArray psArray) {
                OperandDispatcher.this.context.getInterpreter().execute(psArray);
            }
        });
    }

    private boolean tryLiteral(Object operand) {
        return OperandDispatcher.tryMatch(PsString.class, operand, new Func1() {
            public Boolean accepts(PsString psString) {
                return true;
            }

            @Override
            public Object invoke(Object value) {
                return this.accepts((PsString) value);
            }
        }, new Callback<PsString>() {
            @Override
            public void invoke(PsString psString) {
                OperandDispatcher.this.context.getInterpreter().execute(psString);
            }
        });
    }

    private static <T extends PsBaseObject> boolean tryMatch(Class<T> clazz, Object operand, Func1<T, Boolean> allowed, Callback<T> action) {
        if (!TypeHelper.isInstance(operand, clazz)) {
            return false;
        }
        PsBaseObject item1 = (PsBaseObject) operand;
        // Only marked objects qualify here; an unmarked array or string is left for pushOperand.
        if (item1.getMarked()) {
            if (((Boolean) ((Func1) allowed).invoke(item1)).booleanValue()) {
                ((Callback) action).invoke(item1);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    private void pushOperand(Object operand) {
        if (operand instanceof PsString) {
            PsString s = (PsString) operand;
            // Strings and names are pushed through their copy() method, while any other object,
            // such as an array or number, is pushed as the same reference.
            this.context.getValueStack().push(s.copy());
        } else
            if (operand instanceof PsName) {
                PsName name = (PsName) operand;
                this.context.getValueStack().push(name.copy());
            } else {
                this.context.getValueStack().push(operand);
            }
    }
}
