/*
 * Registration surface passed to ScriptFunctionBase.defineBody. Through it a binding declares
 * methods, properties, add/remove accessor pairs and constants for host type T. FunctionBinding
 * implements it on a script prototype.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.binding;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.PropertyValue;

public interface MemberBinder<T> {
    void addMethod(String name, Func2<T, PropertyValue[], PropertyValue> function);

    void addVoidMethod(String name, Action2<T, PropertyValue[]> action);

    /**
     * In FunctionBinding, flags bit 1 enables the getter and bit 2 the setter.
     */
    void addIndexedProperty(String name, int flags, Func1<T, PropertyValue> getter, Action2<T, PropertyValue> setter);

    void addAccessorProperty(String name, Action2<T, PropertyValue> adder, Action2<T, PropertyValue> remover);

    void addConstant(String name, PropertyValue value);
}
