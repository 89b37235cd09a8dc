/*
 * Builds stack operators, each returned as a Runnable, that inspect or rewrite the top operand of
 * operandStack() from OperatorBase. The callback-based operators go through consumeTypedTop, which
 * runs a Callback on the top object and pushes that object back. The predicate operators go
 * through testTopType, which consumes the top and returns a boolean for the caller to push. The
 * text operators convert between PsString, PsName, PsOperator and numeric values using
 * toStringValue and copyAsString.
 */
package com.belvovio.parser.internal.c.a.i.t.operators2;

import com.belvovio.parser.internal.c.a.i.t.delegates.Functions;
import com.belvovio.parser.internal.core.postscript.types.TypeNames;
import com.belvovio.parser.internal.c.a.i.t.graphics2.ValueConverter;
import com.belvovio.parser.internal.postscript2.PsBaseObject;
import com.belvovio.parser.internal.postscript2.PsName;
import com.belvovio.parser.internal.postscript2.PsOperator;
import com.belvovio.parser.internal.postscript2.PsString;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;

public class StackOperators2 extends OperatorBase {
    /**
     * Replaces any top object with a PsName holding the type name that TypeNames reports for it.
     */
    public final Runnable pushStringOfTop() {
        return new Runnable() {
            @Override
            public void run() {
                String typeName = TypeNames.getTypeName(operandStack().pop());
                PsName name = new PsName(typeName);
                operandStack().push(name);
            }
        };
    }

    public final Runnable applyTopHandler() {
        return new Runnable() {
            @Override
            public void run() {
                consumeTypedTop(new FalseAssigner(this));
            }
        };
    }

    public final Runnable applyTopHandlerB() {
        return new Runnable() {
            @Override
            public void run() {
                consumeTypedTop(new TrueAssigner(this));
            }
        };
    }

    /**
     * Replaces the top with the value popDouble returns. pushIntValue does the same with popInt.
     */
    public final Runnable pushDoubleValue() {
        return new Runnable() {
            @Override
            public void run() {
                operandStack().push(operandStack().popDouble());
            }
        };
    }

    /**
     * Expects value dest on the stack. It pops the destination PsString, then the value, and
     * copies the value's text into dest from offset 0. It then pushes a PsString built from dest
     * with offset 0 and the copied length; for the value 42 that length is 2.
     */
    public final Runnable appendToBuffer() {
        return new Runnable() {
            @Override
            public void run() {
                PsString psString = (PsString) operandStack().pop();
                String stringValue = toStringValue(operandStack().pop());
                psString.copyFrom(stringValue, 0, stringValue.length());
                operandStack().push(new PsString(psString, 0, stringValue.length()));
            }
        };
    }

    public final Runnable pushIntValue() {
        return new Runnable() {
            @Override
            public void run() {
                operandStack().push(operandStack().popInt());
            }
        };
    }

    /**
     * Pops a PsString and pushes a PsName carrying its text and attributes, built by copyAsString.
     */
    public final Runnable pushStringCopy() {
        return new Runnable() {
            @Override
            public void run() {
                operandStack().push(copyAsString((PsString) operandStack().pop()));
            }
        };
    }

    /**
     * This operator and the two after it each consume the top and push a Boolean. An object that
     * is not a PsBaseObject yields false without calling the filter.
     */
    public final Runnable pushFilterMatch() {
        return new Runnable() {
            @Override
            public void run() {
                operandStack().push(testTopType(new BoolFlagSelector(this)));
            }
        };
    }

    public final Runnable pushHasType() {
        return new Runnable() {
            @Override
            public void run() {
                operandStack().push(testTopType(new TypeCheckPredicate(this)));
            }
        };
    }

    /**
     * Pushes true only when the top is a PsBaseObject whose depth is 3.
     */
    public final Runnable pushIsTypeThree() {
        return new Runnable() {
            @Override
            public void run() {
                operandStack().push(testTopType(new TypeThreeFilter(this)));
            }
        };
    }

    /**
     * Sets depth 1 on a PsBaseObject top and leaves it on the stack. Any other object is pushed
     * back unchanged.
     */
    public final Runnable setTypeOne() {
        return new Runnable() {
            @Override
            public void run() {
                consumeTypedTop(new SetOneAction(this));
            }
        };
    }

    /**
     * Same as setTypeOne, but sets depth 2.
     */
    public final Runnable setTypeTwo() {
        return new Runnable() {
            @Override
            public void run() {
                consumeTypedTop(new SetTwoAction(this));
            }
        };
    }

    public final Runnable applyUpdate() {
        return new Runnable() {
            @Override
            public void run() {
                consumeTypedTop(new ZeroAssigner(this));
            }
        };
    }

    // applies the callback to the top object and puts it back on the stack
    private void consumeTypedTop(Callback<PsBaseObject> callback) {
        // The original reference is pushed back whether or not the cast succeeded. So the stack
        // depth is unchanged, and values that are not PsBaseObject pass through untouched.
        Object obj = operandStack().pop();
        PsBaseObject object = TypeHelper.CastTo(obj, PsBaseObject.class);
        if (object != null) {
            callback.invoke(object);
        }
        operandStack().push(obj);
    }

    /**
     * Unlike consumeTypedTop, this does not push the popped object back. A null cast result
     * short-circuits to false, so func1 only ever sees PsBaseObject values.
     */
    private boolean testTopType(Functions.Func1<PsBaseObject, Boolean> func1) {
        PsBaseObject object = TypeHelper.CastTo(operandStack().pop(), PsBaseObject.class);
        return object != null && func1.invoke(object).booleanValue();
    }

    /**
     * Checks PsString, PsName and PsOperator in that order. Any other numeric value uses toString,
     * and everything else gets a fixed placeholder text.
     */
    private static String toStringValue(Object obj) {
        if (TypeHelper.IsInstance(obj, PsString.class)) {
            return ((PsString) obj).toText();
        }
        if (TypeHelper.IsInstance(obj, PsName.class)) {
            return ((PsName) obj).getValue();
        }
        if (TypeHelper.IsInstance(obj, PsOperator.class)) {
            return ((PsOperator) obj).getName();
        }
        return ValueConverter.isNumericValue(obj) ? obj.toString() : "--nostringval---";
    }

    /**
     * The new name carries both the string's text and its attributes.
     */
    private static PsName copyAsString(PsString psString) {
        PsName name = new PsName(psString.toText());
        name.setAttributes(psString.getAttributes());
        return name;
    }
}
