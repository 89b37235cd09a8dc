/*
 * Wraps an effect resource with type id 8, the id EffectCollection sends here, and holds it cast
 * to StrokeEffect2.
 */
package com.belvovio.parser.internal.c.a.i.t.effects2;

import com.belvovio.parser.internal.core.engine.platform.formats.Exceptions.BaseException;
import com.belvovio.parser.internal.core.engine.platform.formats.effectresources.EffectResource;
import com.belvovio.parser.internal.core.lib.imaging.format.effects.StrokeEffect2;

public class GlowEffect implements Effect {
    private StrokeEffect2 glow;

    GlowEffect(EffectResource resource) {
        // Any other type id throws BaseException here, before the cast is attempted.
        if (resource.getTypeId() != 8) {
            throw new BaseException("Resource you have specified for effect creation is incorrect");
        } else {
            this.glow = (StrokeEffect2)resource;
        }
    }
}
