/*
 * Base for bindings that publish a host type T as a script function. init replaces the default
 * defineMembers path: it builds a FunctionBinding from this object, lets the subclass register
 * members through defineBody, and defines the binding as a global under getName(). toValue
 * converts host values into script values recursively, choosing a number, string, boolean, array
 * or wrapped object.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.binding;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.helpers.NumberConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.NumberParser;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.PropertyValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ScriptArray;

import java.util.Iterator;

import static com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter.asType;
import static com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter.isType;
import static com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter.typeOf;
import static com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter.unboxTo;

public abstract class ScriptFunctionBase<T> extends ScriptBinding {
    /**
     * Byte, Short, Integer, Long, NumberParser, Double and Float count as numeric; NumberConverter
     * checks the same set.
     */
    private static boolean isNumeric(Object i) {
        return isType(i, Byte.class) ||
                isType(i, Short.class) ||
                isType(i, Integer.class) ||
                isType(i, Long.class) ||
                isType(i, NumberParser.class) ||
                isType(i, Double.class) ||
                isType(i, Float.class);
    }

    private static boolean isString(Object i) {
        return isType(i, String.class) || isType(i, Character.class);
    }

    public String getPrototype() {
        return null;
    }

    @Override
    public void init() {
        // The FunctionBinding constructor reads the context, name and prototype, so setContext
        // must have run. A bad prototype name throws before defineBody or defineGlobal runs.
        FunctionBinding binding = new FunctionBinding(this);
        defineBody(binding);
        getContext().defineGlobal(getName(), binding);
    }

    protected abstract PropertyValue invokeBody(PropertyValue[] parameters);

    protected abstract void defineBody(MemberBinder<T> binding);

    public PropertyValue toValue(Object value) {
        // Null maps to null, not to an undefined value. Example: Integer 5 becomes Double 5.0
        // through NumberConverter and then a script number, while Character 'x' becomes the string
        // "x".
        if (value == null) return null;

        if (isNumeric(value))
            return createNumber(unboxTo(Convert.changeType(
                    NumberConverter.toDoubleIfNumeric(value),
                    typeOf(double.class)),
                    double.class).doubleValue());

        if (isString(value)) return createString(value.toString());
        if (isType(value, Boolean.class)) return createBoolean(unboxTo(value, boolean.class).booleanValue());

        // Array-like values become a ScriptArray whose items each pass back through toValue, so
        // nested arrays stay nested. The iterator is disposed in finally even when a conversion
        // throws.
        ArrayHelper ienum = asType(value, ArrayHelper.class);
        if (ienum != null) {
            Future2<PropertyValue> list = new Future2<>();
            Iterator i = ienum.getEnumerator();
            try {
                while (i.hasNext()) {
                    list.addItem(toValue(i.next()));
                }
            } finally {
                if (isType(i, Disposable.class)) {
                    ((Disposable) i).dispose();
                }
            }
            return new ScriptArray(getContext()).fromValues(list.toArray(new PropertyValue[0]));
        }

        // Any other value is wrapped as its toString() text rather than as the object itself.
        return createObject(value.toString());
    }

    /**
     * FunctionBinding.convertObject calls this hook on every converted value; it does nothing by
     * default.
     */
    protected void onResult(PropertyValue result) {
    }
}
