/*
 * Base for objects that contribute definitions to a ScriptRuntime. setContext stores the runtime
 * and immediately runs init, which by default calls defineMembers. The create helpers build script
 * values through the runtime's factories, so they need the context to be set first.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.binding;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.PropertyValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ScriptRuntime;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.UndefinedValue;

public abstract class ScriptBinding {
    private ScriptRuntime context;

    /**
     * Order matters here: context is assigned before init, so defineMembers and the factory
     * helpers can already use it.
     */
    public  void setContext(ScriptRuntime value) {
        context = value;

        init();
    }

    public  ScriptRuntime getContext() {
        return context;
    }

    /**
     * Returns null unless a subclass overrides it; ScriptFunctionBase registers its global under
     * this value.
     */
    public  String getName() {
        return null;
    }

    protected  PropertyValue getUndefined() {
        return UndefinedValue.instance;
    }

    public  void init() {
        defineMembers();
    }

    protected  void addStatement(ScriptBinding item) {
        // Registers another binding with the current runtime, so setContext must already have run.
        context.addBinding(item);
    }

    public abstract void defineMembers();

    protected PropertyValue createString(String s) {
        return getContext().stringFactory().fromString(s);
    }

    protected PropertyValue createNumber(double d) {
        return getContext().numberFactory().fromDouble(d);
    }

    protected PropertyValue createBoolean(boolean b) {
        return getContext().booleanFactory().fromBoolean(b);
    }

    protected PropertyValue createObject(Object object) {
        return getContext().objectFactory().wrap(object);
    }
}
