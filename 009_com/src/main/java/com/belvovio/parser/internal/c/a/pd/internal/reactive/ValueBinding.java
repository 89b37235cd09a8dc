/*
 * Applies a value through a callback for the lifetime of the binding and puts the earlier value
 * back when the binding is disposed.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reactive;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.c.a.pd.internal.lifetime.Disposables;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DisposeHelper;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueRef;

public class ValueBinding<T> implements Disposable {
    private Disposable disposable = Disposables.empty();

    public ValueBinding(Condition<T> condition, Callback<T> onChange, T currentValue) {
        // The condition is read once, here, to capture the value in effect before the change.
        final ValueRef<T> ref = new ValueRef<T>(condition.invoke());
        // When the given value already equals the captured one, onChange is never called and
        // disposing does nothing, because disposable stays empty.
        if (!ElementNameUtil.areEqual(currentValue, ref.value)) {
            onChange.accept(currentValue);

            // Restores the original value when disposed.
            disposable = Disposables.create(new Callback<Object>() {
                @Override
                public void accept(Object next) {
                    onChange.accept(ref.value);
                }
            });
        }
    }

    @Override
    public void dispose() {
        disposeResources(true);
        DisposeHelper.suppressFinalize(this);
    }

    protected void disposeResources(boolean disposing) {
        if (disposable != null) {
            disposable.dispose();
        }

        // Clearing the field makes a second dispose a no-op, so the original value is restored at
        // most once.
        disposable = null;
    }
}
