/*
 * Wraps an effect resource with type id 6, the id EffectCollection sends here, and holds it cast
 * to GradientOverlayEffect.
 */
package com.belvovio.parser.internal.c.a.i.t.effects2;

import com.belvovio.parser.internal.core.engine.platform.formats.Exceptions.BaseException;
import com.belvovio.parser.internal.core.engine.platform.formats.effectresources.EffectResource;
import com.belvovio.parser.internal.core.lib.imaging.format.effects.GradientOverlayEffect;

public class GradientEffect implements Effect {
    private GradientOverlayEffect gradient;

    GradientEffect(EffectResource resource) {
        // Any other type id throws BaseException here, before the cast is attempted.
        if (resource.getTypeId() != 6) {
            throw new BaseException("Resource you have specified for effect creation is incorrect");
        } else {
            this.gradient = (GradientOverlayEffect)resource;
        }
    }
}
