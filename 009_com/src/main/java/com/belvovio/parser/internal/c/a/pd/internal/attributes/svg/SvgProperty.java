/*
 * Holds the typed value behind an SVG attribute and keeps it in step with the attribute text in
 * both directions. getValue parses lazily on first use, and on later calls re-parses the current
 * text through updateFromAttribute. setValue stores a value and writes its serialized form back
 * with setAttributeValue. The isUpdating flag keeps these two paths from triggering each other.
 * bindDependencies subscribes to change events of event-dispatching values, so in-place edits are
 * also written back. Converters come from the document's FormatterProvider, keyed by value and
 * serialize types that are each computed once and then cached.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.svg;

import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.shaded.lib.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ActionObserver;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.EventObservables;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.SenderEvent;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.FormatterProvider;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.conversion2.ConversionContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.shaded.lib.pd.internal.notifications.ChangeNotification;
import com.belvovio.parser.internal.shaded.lib.pd.internal.disposables.Subscriptions;
import com.belvovio.parser.internal.shaded.lib.pd.internal.operators.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.ValueParser;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.html.dom.svg.AnimatedValue;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgDatatype;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public abstract class SvgProperty<T> extends SvgAttributeBase<T> {
    /**
     * This static lock is shared by every SvgProperty instance, so the first-time parsing of all
     * properties is serialized together.
     */
    private static Object lockObject = new Object();
    
    /**
     * Null means not yet parsed. If a parser returns null, the next getValue call parses again.
     */
    private T value;
    /**
     * Holds the combined subscription from the last bindDependencies call. A new binding or a
     * reset disposes it.
     */
    private Disposable subscription;
    /**
     * Set while writing the attribute or re-reading it, so that notifyChanged and
     * updateFromAttribute return at once instead of re-entering each other.
     */
    private boolean isUpdating;

    /**
     * Reads type argument 0 of the runtime class's first parameterized superclass. It is the
     * default for both the value type and the serialize type.
     */
    private Class valueType = getTypeArgument(0);
    private TypeKey cachedValueType;
    private TypeKey cachedSerializeType;

    protected SvgProperty(SvgElement element, String namespace, String name) {
        this(element, namespace, name, 0);
    }

    protected SvgProperty(SvgElement element,
                          String namespace,
                          String name,
                          int flags) {
        this(element, namespace, name, null, flags);
    }

    protected SvgProperty(SvgElement element,
                          String namespace,
                          String name,
                          String fallbackName,
                          int flags) {
        super(element, namespace, name, fallbackName, flags);
    }

    /**
     * Prefers the owner of the element's owner SVG, then the document of the element's owner
     * context. Services such as FormatterProvider and NodeFilter are resolved from this document.
     */
    protected HtmlDocument getStyleContext() {
        AnimatedValue styleSheet = ((SvgElement)getElement()).getOwnerSvg();
        if (styleSheet != null) {
            return styleSheet.getOwner();
        }
        return ((SvgElement)getElement()).ownerContext.getDocument();
    }

    /**
     * @noinspection DoubleCheckedLocking
     */
    public T getValue() {
        if(this.value == null) {
          synchronized (lockObject) { // for parallel use
            if(this.value == null) {
                this.value = parseValue(this.getAttributeValue());
                // Event bindings are made here and in setValue. In this class, re-parses through
                // updateFromAttribute go to setValueInternal and do not rebind.
                this.bindDependencies(this.value);
            }
          }
        }
        else {
            // Each later read re-parses the attribute text, so reads reflect direct edits to the
            // attribute. The subclass's setValueInternal decides whether the held object is
            // replaced or updated in place.
            this.updateFromAttribute();
        }
        return this.value;
    }

    @Override
    public void setValue(T value) {
        // The value and its bindings must be in place before notifyChanged serializes, because
        // serialization reads the field back through getValue.
        this.value = value;
        this.bindDependencies(value);
        this.notifyChanged();
    }

    @Override
    public String getDefaultValue() {
        // The default value is the invariant serialization of the current value, not the raw
        // attribute text that SvgAttributeBase returns.
        return this.getStringValue();
    }

    @SuppressWarnings("unchecked")
    public T parseValue(String value) {
        ValueParser<T> parser = (ValueParser<T>) getStyleContext().getService(FormatterProvider.class).getConverter(this.getValueType());
        try {
            // Null input is parsed as the initial value.
            if (value == null) {value = getInitialValue();}
            return parser.parse(getStyleContext(), value);
        } catch (RuntimeException ex) {
            // Any runtime failure is dropped and the initial value is parsed instead. If that
            // parse also throws, the exception reaches the caller.
            return parser.parse(getStyleContext(), getInitialValue());
        }
    }

    private void notifyChanged() {
        if (isUpdating) {return;}
        isUpdating = true;
        
        ConversionContext context = new ConversionContext();
        // Write-backs use a non-invariant context, while getStringValue uses an invariant one.
        context.setInvariant(false);
        // serializeValue calls getValue, whose updateFromAttribute returns at once while
        // isUpdating is set. The new value is therefore written, instead of being overwritten by
        // the old attribute text.
        setAttributeValue(serializeValue(context));

        isUpdating = false;
    }

    @Override
    protected void updateFromAttribute() {
        if (isUpdating) {return;}
        isUpdating = true;

        // The re-parsed value goes through setValueInternal, not setValue, so reading the
        // attribute never triggers a write-back.
        this.setValueInternal(this.parseValue(this.getAttributeValue()));

        isUpdating = false;
    }

    protected String serializeValue(ConversionContext context) {
        // When called outside a write-back, getValue here may first refresh the value from the
        // attribute.
        return getStyleContext().getService(FormatterProvider.class)
            .format(getValue(), getSerializeType(), context.copy());
    }

    protected String getStringValue() {
        ConversionContext context = new ConversionContext();
        context.setInvariant(true);
        return this.serializeValue(context);
    }

    protected void setValueInternal(T value) {
        this.value = value;
    }

    // re-serializes the attribute whenever one of the dependencies raises a change event
    protected void bindDependencies(Object... dependencies) {
        // Only the first dependency is checked. If it does not dispatch events, nothing is bound
        // and any earlier subscription is left in place.
        if(ValueConverter.asType(dependencies[0], EventDispatcher.class) == null) {
            return;
        }

        if (this.subscription != null) {
            this.subscription.dispose();
        }

        // There is one subscription per dependency. Each change event runs notifyChanged, which
        // rewrites the attribute from the current value.
        final Disposable[] disposables = new Disposable[dependencies.length];
        for(int i = 0; i < dependencies.length; i++) {
            disposables[i] = EventObservables.fromDomElement(ValueConverter.asType(dependencies[i], EventDispatcher.class))
                    .subscribe(ActionObserver.create(new Callback() {
                public void onChanged(SenderEvent<ChangeNotification> v) {
                    notifyChanged();
                }
                @SuppressWarnings("unchecked")
                @Override
                public void invoke(Object o) {
                    onChanged((SenderEvent<ChangeNotification>) o);
                }
            }));
        }

        // Disposing the combined subscription disposes every per-dependency subscription in index
        // order.
        this.subscription = Subscriptions.create(new Callback() {
            @Override
            public void invoke(Object o) {
                for(int i = 0; i < dependencies.length; i++) {
                    disposables[i].dispose();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected <TValue> Func1<TValue, TValue> createWrapper() {
        return new Func1<TValue, TValue>() {
            @SuppressWarnings("unchecked")
            @Override
            public TValue apply(TValue arg) {
                // Without an owner SVG, an SvgDatatype argument is replaced by its read-only clone
                // and any other argument passes through unchanged. With an owner SVG, the owner
                // resolves the animated value for this element and attribute name.
                if (((SvgElement)getElement()).getOwnerSvg() == null) {
                    SvgDatatype v = ValueConverter.asType(arg, SvgDatatype.class);
                    if(v != null) {
                        return (TValue) v.cloneReadOnly();
                    }
                    return arg;
                }
                return (TValue) ((SvgElement)getElement()).getOwnerSvg().resolveAnimatedValue(
                        (Object)arg,
                        (SvgElement)getElement(),
                        getAttributeName());
            }
        };
    }

    @Override
    protected void reset(boolean validate) {
        // Subscriptions are disposed before the base reset, so change events from the old value no
        // longer trigger write-backs.
        if (this.subscription != null) {
            this.subscription.dispose();
            this.subscription = null;
        }
        super.reset(validate);
    }

    protected TypeKey getValueType() {
        // Computed on first use and then cached, so an override of createValueType affects only
        // lookups from that point on.
        if (this.cachedValueType == null) {
            this.cachedValueType = createValueType();
        }
        return this.cachedValueType;
    }

    protected TypeKey getSerializeType() {
        if (this.cachedSerializeType == null) {
            this.cachedSerializeType = createSerializeType();
        }
        return this.cachedSerializeType;
    }

    protected TypeKey createValueType() {
        return TypeKey.of(this.valueType);
    }

    protected TypeKey createSerializeType() {
        return TypeKey.of(this.valueType);
    }

    // walks up the hierarchy to the first parameterized superclass
    public Class getTypeArgument(int index) {
        // Starts from the runtime class, so the result depends on the concrete subclass, not on
        // the class whose field initializer calls it.
        Class clazz = getClass();
        Class<T> targetClass = null;
        while (true) {
            Type genericSuper = clazz.getGenericSuperclass();
            if (genericSuper instanceof ParameterizedType) {
                // index must be below the number of type arguments of that superclass, or the
                // array access throws.
                Type arg = ((ParameterizedType) genericSuper).getActualTypeArguments()[index];
                // A type variable is replaced by its first bound, e.g. T extends SvgDatatype gives
                // SvgDatatype. A parameterized argument such as List<String> then becomes its raw
                // class List.
                while (arg instanceof TypeVariable) {
                    arg = ((TypeVariable) arg).getBounds()[0];
                }
                if (arg instanceof ParameterizedType) {
                    arg = ((ParameterizedType) arg).getRawType();
                }
                return (Class) arg;
            } else {
                clazz = clazz.getSuperclass();
            }
        }
    }
}
