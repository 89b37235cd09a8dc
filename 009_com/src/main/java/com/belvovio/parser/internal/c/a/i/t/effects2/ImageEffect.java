/*
 * Wraps an effect resource with type id 5, the id EffectCollection sends here, and holds it cast
 * to ColorOverlayEffect.
 */
package com.belvovio.parser.internal.c.a.i.t.effects2;

import com.belvovio.parser.internal.core.lib.imaging.format.effects.ColorOverlayEffect;
import com.belvovio.parser.internal.core.engine.platform.formats.effectresources.EffectResource;
import com.belvovio.parser.internal.c.a.i.t.imageerrors.ImageException2;

public class ImageEffect implements Effect {
    private ColorOverlayEffect image;

    ImageEffect(EffectResource resource) {
        // Any other type id throws ImageException2 here, before the cast is attempted.
        if (resource.getTypeId() != 5) {
            throw new ImageException2("Resource you have specified for effect creation is incorrect");
        } else {
            this.image = (ColorOverlayEffect)resource;
        }
    }
}
