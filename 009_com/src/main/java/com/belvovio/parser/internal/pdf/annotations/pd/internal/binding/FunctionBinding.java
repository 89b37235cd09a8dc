/*
 * Exposes a host type T to the script runtime as a constructor-like function object. The
 * constructor checks and builds the prototype scope from the owning ScriptFunctionBase's context
 * and prototype name, and it routes construction to the owner's invokeBody. The MemberBinder
 * methods wrap each host callback in a Func3 that casts the receiver's host object to T. That
 * Func3 is installed on the prototype object as a BoundMethod or inside an AccessorProperty.
 * convertObject wraps host objects and hands each result to the owner's onResult hook.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.binding;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Action2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func3;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.CallScope;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.AccessorProperty;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.EmptyValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.FunctionObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ISeriesElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.LengthResolver;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.PropertyValue;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ScriptException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ScriptObject;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.SyntaxNode;

public class FunctionBinding<T> extends FunctionObject implements MemberBinder<T>, ObjectConverter {
    public FunctionBinding(final ScriptFunctionBase<T> owner) {
        super(owner.getContext());

        this.owner = owner;
        setFunctionName(owner.getName());

        // A non-empty prototype name must resolve to a global that is a LengthResolver. Otherwise
        // construction fails with a ScriptException naming the function and the prototype, before
        // anything is defined.
        if (StringUtils.isNullOrEmpty(owner.getPrototype()) == false &&
                ValueConverter.asType(owner.getContext().getGlobal(owner.getPrototype()), LengthResolver.class) == null) {
            throw new ScriptException(StringUtils.format("The prototype of '{0}' - {1} is not defined.",
                    new Object[]{getFunctionName(), owner.getPrototype()}));
        }

        // inherit from the named prototype when one is given
        ScriptObject scope =
                StringUtils.isNullOrEmpty(owner.getPrototype()) == false
                        ? new ScriptObject(((LengthResolver) owner.getContext().getGlobal(owner.getPrototype())).getPrototypeObject())
                        : owner.getContext().objectFactory().createPrototype(this);

        // Construction delegates straight to the owner's body, so construct yields whatever
        // invokeBody returns.
        invoker = new Func1<PropertyValue[], PropertyValue>() {
            @Override
            public PropertyValue apply(PropertyValue[] args) {
                return owner.invokeBody(args);
            }
        };

        // The scope chosen above is stored under prototypeName with flags 7, the same flags value
        // used for bound methods.
        defineProperty(prototypeName, scope, 7);
    }

    @Override
    public void addMethod(String name, final Func2<T, PropertyValue[], PropertyValue> function) {
        // The name argument is ignored. The receiver's host object is cast to T and passed with
        // the raw arguments, and a null result is later turned into EmptyValue by BoundMethod.
        addMethodImpl(name, new Func3<String, PropertyValue, PropertyValue[], PropertyValue>() {
            @Override
            public PropertyValue apply(String s, PropertyValue propertyValue, PropertyValue[] propertyValues) {
                T o = (T) propertyValue.getHostObject();
                return function.apply(o, propertyValues);
            }
        });
    }

    @Override
    public void addVoidMethod(String name, final Action2<T, PropertyValue[]> action) {
        // This is the same adapter as addMethod, except that the action returns nothing, so every
        // call yields EmptyValue.instance.
        addMethodImpl(name, new Func3<String, PropertyValue, PropertyValue[], PropertyValue>() {
            @Override
            public PropertyValue apply(String s, PropertyValue propertyValue, PropertyValue[] propertyValues) {
                T o = (T) propertyValue.getHostObject();
                action.accept(o, propertyValues);
                return EmptyValue.instance;
            }
        });
    }

    private void addMethodImpl(String name, Func3<String, PropertyValue, PropertyValue[], PropertyValue> body) {
        // Each method becomes a BoundMethod whose member name equals its function name. It is
        // defined on the prototype object with flags 7.
        getPrototypeObject().defineMember(name, new BoundMethod(name, getPrototypeObject(), body), 7);
    }

    @Override
    public void addIndexedProperty(String name,
                                   int flags,
                                   final Func1<T, PropertyValue> getter,
                                   final Action2<T, PropertyValue> setter) {
        addPropertyImpl(
                name,
                flags,
                new Func3<String, PropertyValue, PropertyValue[], PropertyValue>() {
                    @Override
                    public PropertyValue apply(String s, PropertyValue propertyValue, PropertyValue[] propertyValues) {
                        T o = (T) propertyValue.getHostObject();
                        return getter.apply(o);
                    }
                },
                new Func3<String, PropertyValue, PropertyValue[], PropertyValue>() {
                    @Override
                    public PropertyValue apply(String s, PropertyValue propertyValue, PropertyValue[] propertyValues) {
                        T o = (T) propertyValue.getHostObject();
                        // A setter call with no arguments passes null to the host setter instead
                        // of failing on the empty array.
                        setter.accept(o, propertyValues.length != 0 ? propertyValues[0] : null);
                        return EmptyValue.instance;
                    }
                });
    }

    // flag 1 adds a getter, flag 2 a setter
    private void addPropertyImpl(String name,
                                 int flags,
                                 Func3<String, PropertyValue, PropertyValue[], PropertyValue> getter,
                                 Func3<String, PropertyValue, PropertyValue[], PropertyValue> setter) {
        // The accessor is created and defined even when flags sets neither bit; it then has no
        // getter and no setter.
        AccessorProperty accessor = new AccessorProperty(getRuntime(), this, name);

        // Example: flags 3 installs both halves, while flags 1 installs only a getter named get_
        // plus the name. The bare name is passed as methodName, so a receiver without a host
        // object is resolved through that member.
        if ((flags & 1) == 1) {
            accessor
                    .setGetter(new BoundMethod(StringUtils.concat("get_", name),
                            getPrototypeObject(),
                            getter,
                            name));
        }

        if ((flags & 2) == 2) {
            accessor
                    .setSetter(new BoundMethod(StringUtils.concat("set_", name),
                            getPrototypeObject(),
                            setter,
                            name));
        }

        // Getter and setter are attached to the accessor before it is defined on the prototype
        // object.
        getPrototypeObject().defineAccessor(accessor);
    }

    @Override
    public void addAccessorProperty(String name, final Action2<T, PropertyValue> adder, final Action2<T, PropertyValue> remover) {
        addAccessorImpl(
                name,
                new Func3<String, PropertyValue, PropertyValue[], PropertyValue>() {
                    @Override
                    public PropertyValue apply(String s, PropertyValue propertyValue, PropertyValue[] propertyValues) {
                        T o = (T) propertyValue.getHostObject();
                        // The adder reads the first argument without a length check, so an add
                        // call needs at least one argument. The remover instead falls back to null
                        // when none is given.
                        adder.accept(o, propertyValues[0]);
                        return EmptyValue.instance;
                    }
                },
                new Func3<String, PropertyValue, PropertyValue[], PropertyValue>() {
                    @Override
                    public PropertyValue apply(String s, PropertyValue propertyValue, PropertyValue[] propertyValues) {
                        T o = (T) propertyValue.getHostObject();
                        remover.accept(o, propertyValues.length != 0 ? propertyValues[0] : null);
                        return EmptyValue.instance;
                    }
                });
    }

    private void addAccessorImpl(String name,
                                 Func3<String, PropertyValue, PropertyValue[], PropertyValue> add,
                                 Func3<String, PropertyValue, PropertyValue[], PropertyValue> remove) {
        AccessorProperty accessor = new AccessorProperty(getRuntime(), this, name);

        // The add callback is installed as the accessor's setter under an add_ name, and the
        // remove callback as its getter under a remove_ name.
        accessor.setSetter(new BoundMethod(StringUtils.concat("add_", name), getPrototypeObject(), add, name));
        accessor.setGetter(new BoundMethod(StringUtils.concat("remove_", name), getPrototypeObject(), remove, name));

        getPrototypeObject().defineAccessor(accessor);
    }

    @Override
    public void addConstant(String name, PropertyValue value) {
        // Constants go onto this function object through putValue, not onto the prototype object
        // that methods and accessors use.
        putValue(name, value);
    }

    @Override
    public void visit(SyntaxNode node) {
    }

    @Override
    public ScriptObject construct(PropertyValue[] parameters, CallScope[] scopes, ISeriesElement element) {
        // The scopes and element arguments do not reach invokeBody. The cast means invokeBody must
        // return a ScriptObject whenever this path is used.
        return (ScriptObject) invoker.apply(parameters);
    }

    @Override
    public PropertyValue convertObject(Object object) {
        // wrapObject builds the script value first; the owner then sees every converted result
        // through onResult, which is empty unless overridden.
        PropertyValue result = wrapObject(object);
        owner.onResult(result);
        return result;
    }

    /**
     * The owner supplies the context, name, prototype and body; this field is set once in the
     * constructor.
     */
    private ScriptFunctionBase<T> owner;
    private Func1<PropertyValue[], PropertyValue> invoker;
}
