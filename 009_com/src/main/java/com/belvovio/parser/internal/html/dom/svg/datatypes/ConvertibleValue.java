/*
 * Holds a base value of type T together with a converter function, and computes the converted form
 * on demand. When the base value can dispatch events, the constructor subscribes to it, so any
 * event it raises is reported as a "BaseVal" change of this wrapper; dispose(true) releases that
 * subscription. Subclasses supply copyWith so that deepClone can rebuild an instance of the
 * concrete type. Type metadata for the instance, and for its generic argument, is resolved lazily
 * and then cached.
 */
package com.belvovio.parser.internal.html.dom.svg.datatypes;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.TypeKey;
import com.belvovio.parser.internal.c.a.pd.internal.events.Sender;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.c.a.pd.internal.helpers.ValueConverter;
import com.belvovio.parser.internal.html.dom.EventDispatcher;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.BarcodeSymbol;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ActionObserver;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.EventObservables;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.SenderEvent;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ConvertibleValue<T> extends SvgDatatype {
    /**
     * Subscription to the base value's events; it stays null when the constructor's value was not
     * an EventDispatcher, and it is cleared again on disposal.
     */
    private Disposable binding;
    private T value;
    private Func1<T, T> converter;
    private TypeKey ownTypeInfo = null;
    private TypeKey superTypeInfo = null;

    public ConvertibleValue(T value, Func1<T, T> converter) {
        this.converter = converter;
        this.value = value;

        // A value that tryCast does not turn into an EventDispatcher gets no subscription, so
        // plain values raise no forwarded events.
        EventDispatcher eventDispatcher = ValueConverter.tryCast(this.value, EventDispatcher.class);
        if (eventDispatcher != null) {
            this.binding = EventObservables.observe(eventDispatcher).subscribe(ActionObserver.create(new Callback() {
                public void handle(SenderEvent<Sender> ev) {
                    // Every event from the wrapped value, whatever its content, is re-raised as a
                    // BaseVal change on this object, so listeners see inner mutations as changes
                    // of the wrapper.
                    notifyChange(ConvertibleValue.this, "BaseVal");
                }

                @Override
                public void invoke(Object arg) {
                    handle((SenderEvent) arg);
                }
            }));
        }
    }

    public T getBaseValue() {
        return value;
    }

    public void setBaseValue(T value) {
        // A value is stored and announced only when it differs by ElementNameUtil.areEqual, so
        // setting the same value twice raises a single notification.
        if (!ElementNameUtil.areEqual(this.value, value)) {
            this.value = value;
            this.onPropertyChanged("BaseVal");
        }
    }

    public T getConvertedValue() {
        // The converter runs on every call and nothing is cached, so each call reflects the
        // current base value.
        return this.converter.invoke(this.getBaseValue());
    }

    @Override
    protected void dispose(boolean disposing) {
        // Releasing only when disposing is true and then nulling the field makes a second dispose
        // call do nothing.
        if (disposing && this.binding != null) {
            this.binding.dispose();
            this.binding = null;
        }
    }

    @Override
    public Object deepClone() {
        Object clonedValue = this.value;
        // The value is cloned only when it is a BarcodeSymbol or an SvgDatatype; any other value
        // is shared between the original and the clone.
        if (ValueConverter.isInstanceOf(clonedValue, BarcodeSymbol.class)) {
            clonedValue = ((BarcodeSymbol) clonedValue).deepClone();
        } else if (ValueConverter.isInstanceOf(clonedValue, SvgDatatype.class)) {
            clonedValue = ValueConverter.tryCast(clonedValue, SvgDatatype.class).deepClone();
        }
        // The converter function is passed along as is, so the original and the clone share it.
        return copyWith((T) clonedValue, this.converter);
    }

    public abstract Object copyWith(T value, Func1<T, T> converter);

    @Override
    public TypeKey getMetadata() {
        // The key is computed on the first call and reused afterwards.
        if (ownTypeInfo == null) {
            ownTypeInfo = TypeKey.of(this.getClass());
        }
        return ownTypeInfo;
    }

    public TypeKey getSuperTypeInfo() {
        if (superTypeInfo == null) {
            // first generic type argument of the concrete subclass's superclass
            Type superType = this.getClass().getGenericSuperclass();
            // Requires the concrete class's direct superclass to be parameterized with a class as
            // its first argument; for example, a subclass declared as extending
            // ConvertibleValue<SvgLength> yields the key for SvgLength.
            superTypeInfo = TypeKey.of((Class) ((ParameterizedType) superType).getActualTypeArguments()[0]);
        }
        return superTypeInfo;
    }
}
