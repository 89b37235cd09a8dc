/*
 * Builds and keeps an array of Effect wrappers from the effect resources of an EffectSource. Both
 * create and the constructor go through update, which rebuilds only when the source or layer
 * options reference has changed. rebuild walks the source's resources and hands each one to
 * createEffect, which picks one wrapper class by type id. Any resource whose creation throws a
 * RuntimeException is left out. The public handlers collection is exposed but not used by this
 * class.
 */
package com.belvovio.parser.internal.c.a.i.t.effects2;

import com.belvovio.parser.internal.core.engine.platform.formats.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.core.engine.platform.formats.effectresources.EffectResource;
import com.belvovio.parser.internal.core.lib.imaging.format.effects.EffectType;
import com.belvovio.parser.internal.core.engine.platform.formats.handling.HandleCollection;
import com.belvovio.parser.internal.core.engine.platform.formats.layerinfo.EffectSource;
import com.belvovio.parser.internal.psd.layerinfo.LayerRecordBlock;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.runtime.EnumFormatter;
import com.belvovio.parser.internal.core.engine.platform.system.collections.Generic.ItemList;

import java.util.Iterator;

public class EffectCollection {
    /**
     * Last source passed to update; compared by reference to decide whether to rebuild.
     */
    private EffectSource source;
    /**
     * Last layer options passed to update; used only in the change check and never read by
     * rebuild.
     */
    private LayerRecordBlock options;
    /**
     * Starts empty, so callers get a zero-length array until a non-null source has been rebuilt.
     */
    private Effect[] effects = new Effect[0];
    public final HandleCollection<EffectHandle> handlers = new HandleCollection<>();

    public static EffectCollection create(EffectSource effectSource, LayerRecordBlock options) {
        return new EffectCollection(effectSource, options);
    }

    EffectCollection(EffectSource source, LayerRecordBlock options) {
        this.update(source, options);
    }

    public final void update(EffectSource source, LayerRecordBlock options) {
        // This compares references, so a new options object alone also triggers a rebuild from the
        // same source.
        if (source != this.source || options != this.options) {
            this.source = source;
            this.options = options;
            this.rebuild(source);
        }
    }

    private void rebuild(EffectSource source) {
        // A null source leaves the effects array unchanged.
        if (source == null) {
            return;
        }

        ItemList<Effect> ef = new ItemList<>();
        ItemList iEnum = source.getEffects();
        Iterator iterator = iEnum.getEnumerator();
        try {
            while (iterator.hasNext()) {
                EffectResource li = (EffectResource) iterator.next();
                // Each resource gets its own try, so one failing resource (for example an
                // unsupported type id 3) is skipped and the others are still added.
                try {
                    Effect res = createEffect(li);
                    ef.addItem(res);
                } catch (RuntimeException ignored) {
                    // effects that cannot be created are skipped
                }
            }
        } finally {
            // Disposes the iterator if it supports disposal, even when iteration throws.
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        // The array is replaced in a single assignment, so the new contents become visible only
        // once the list is complete.
        effects = (Effect[]) ef.toArray(new Effect[0]);
    }

    private static ImageEffect createImageEffect(EffectResource resource) {
        return new ImageEffect(resource);
    }

    private static SolidEffect createSolidEffect(EffectResource resource) {
        return new SolidEffect(resource);
    }

    private static Effect createGlowEffect(EffectResource resource) {
        return new GlowEffect(resource);
    }

    private static GradientEffect createGradientEffect(EffectResource resource) {
        return new GradientEffect(resource);
    }

    private static ShadowEffect createShadowEffect(EffectResource resource) {
        return new ShadowEffect(resource);
    }

    /**
     * For example, type id 7 maps to ShadowEffect. Ids 1 to 4 and any id outside 0 to 8 reach
     * default and throw NotSupportedException2. That exception is unchecked, because this method
     * declares no throws, so rebuild's catch drops the resource.
     */
    private static Effect createEffect(EffectResource resource) {
        Effect effect;
        switch (resource.getTypeId()) {
            case 0:
                effect = createSolidEffect(resource);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                throw new NotSupportedException2(StringHelper.concatAll(new String[]{"Creating of ", EnumFormatter.toString(EffectType.class, resource.getTypeId()), " is not supported"}));
            case 5:
                effect = createImageEffect(resource);
                break;
            case 6:
                effect = createGradientEffect(resource);
                break;
            case 7:
                effect = createShadowEffect(resource);
                break;
            case 8:
                effect = createGlowEffect(resource);
        }

        return effect;
    }

}
