/*
 * Adapts a three-argument callback into a script-callable function. call picks a receiver, runs
 * the callback with the function name, receiver and arguments, then records the non-null result on
 * the series element and returns it. FunctionBinding creates one for each bound method and for
 * each accessor half.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.binding;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func3;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.EmptyValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ISeriesElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.LengthResolver;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ObjectValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.PropertyValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ScriptObject;

class BoundMethod extends LengthResolver {
    /**
     * The function name doubles as the member name; plain methods are bound this way.
     */
    public BoundMethod(String name, ScriptObject scope, Func3<String, PropertyValue, PropertyValue[], PropertyValue> function) {
        this(name, scope, function, name);
    }

    public BoundMethod(String name,
                       ScriptObject scope,
                       Func3<String, PropertyValue, PropertyValue[], PropertyValue> function,
                       String methodName) {
        super(scope);
        this.functionName = name;
        this.function = function;
        // methodName is the member looked up when the receiver has no host object. For accessors
        // it is the bare property name, while functionName carries the prefix: for example
        // get_width versus width.
        this.methodName = methodName;
    }

    @Override
    public PropertyValue call(ISeriesElement element, ObjectValue scope, PropertyValue[] parameters) {
        // without a host object, resolve the receiver through the named member
        if (scope.getHostObject() == null) {
            scope = scope.getMember(methodName).toObjectValue();
        }

        PropertyValue value = function.apply(getFunctionName(), scope, parameters);
        // A null from the callback becomes EmptyValue.instance, so neither the element nor the
        // caller sees null.
        if (value == null) {
            value = EmptyValue.instance;
        }

        // The value stored on the element is the same one returned to the caller.
        element.setResult(value);

        return value;
    }

    private Func3<String, PropertyValue, PropertyValue[], PropertyValue> function;
    private String methodName;
}
