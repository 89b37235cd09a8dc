/*
 * Wraps an effect resource with type id 7, the id EffectCollection sends here, and holds it cast
 * to ShadowEffectResource.
 */
package com.belvovio.parser.internal.c.a.i.t.effects2;

import com.belvovio.parser.internal.core.engine.platform.formats.Exceptions.BaseException;
import com.belvovio.parser.internal.core.engine.platform.formats.effectresources.EffectResource;
import com.belvovio.parser.internal.core.engine.platform.formats.effectresources.ShadowEffectResource;

public class ShadowEffect implements Effect {
    private ShadowEffectResource shadow;

    ShadowEffect(EffectResource resource) {
        // Any other type id throws BaseException here, before the cast is attempted.
        if (resource.getTypeId() != 7) {
            throw new BaseException("Resource you have specified for effect creation is incorrect");
        } else {
            this.shadow = (ShadowEffectResource)resource;
        }
    }
}
