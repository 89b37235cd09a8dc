/*
 * Keeps a static registry, guarded by one lock, that binds a StepHolder to a processor. Binding
 * installs a DirectRenderStep on the holder and files the processor under that holder when it is
 * IDisposable. A later attach with a null processor detaches the holder: it removes its entries,
 * clears its step and disposes its context, and only after the lock is released does it dispose
 * the processors it collected. A processor bound more than once to a holder is disposed once on
 * detach.
 */
package com.aspose.email.internal.imageutil;

import com.aspose.email.internal.codec.ArrayProcessor;
import com.aspose.email.internal.imagedata.DirectRenderStep;
import com.aspose.email.internal.imagedata.RasterImage;
import com.aspose.email.internal.imagedata.StepHolder;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

public class DisposableRegistry {
    /**
     * Maps each bound holder to itself; entries are added in bind and removed on detach.
     */
    private static final Dictionary<Object, Object> owners = new Dictionary<>();
    /**
     * Per-holder list of IDisposable processors that are waiting to be disposed when that holder
     * is detached.
     */
    private static final Dictionary<Object, List<Object>> disposablesByOwner = new Dictionary<>();
    private static final Object lock = new Object();

    // A null processor detaches the holder and disposes everything registered for it.
    public static void attach(StepHolder holder, Object processor) {
        // Each entry added here is a whole per-holder list, which is why the loop below walks two
        // levels and casts each item to List.
        List<Object> disposables = new List<>();

        synchronized (lock) {
            if (processor == null) {
                if (disposablesByOwner.containsKey(holder)) {
                    disposables.addItem(disposablesByOwner.get_Item(holder));
                    disposablesByOwner.removeItemByKey(holder);
                }
                owners.removeItemByKey(holder);
                holder.setStep(null);
                holder.getContext().dispose();
            } else {
                bind(holder, processor);
            }
        }

        // Disposal runs after the synchronized block, so no dispose call happens while the
        // registry lock is held.
        Iterator<Object> iterator = disposables.iterator();
        try {
            while (iterator.hasNext()) {
                Iterator<?> itemIterator = ((List<?>) iterator.next()).iterator();
                try {
                    while (itemIterator.hasNext()) {
                        ((IDisposable) itemIterator.next()).dispose();
                    }
                } finally {
                    if (TypeCaster.as(itemIterator, IDisposable.class) != null) {
                        ((IDisposable) itemIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeCaster.as(iterator, IDisposable.class) != null) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    /**
     * Runs only under the lock, from attach; the cast throws ClassCastException unless the
     * processor is an ArrayProcessor.
     */
    private static void bind(StepHolder holder, Object processor) {
        RasterImage context = holder.getContext();
        DirectRenderStep step = new DirectRenderStep(context, (ArrayProcessor) processor);
        owners.set_Item(holder, holder);
        holder.setStep(step);

        IDisposable disposable = TypeCaster.as(processor, IDisposable.class);
        if (disposable != null) {
            List<Object> disposableList;
            if (disposablesByOwner.containsKey(holder)) {
                disposableList = disposablesByOwner.get_Item(holder);
            } else {
                disposableList = new List<>();
                disposablesByOwner.set_Item(holder, disposableList);
            }

            // Rebinding the same processor leaves one entry, and a replaced processor stays listed
            // until the holder is detached.
            if (!disposableList.containsItem(disposable)) {
                disposableList.addItem(disposable);
            }
        }
    }
}
