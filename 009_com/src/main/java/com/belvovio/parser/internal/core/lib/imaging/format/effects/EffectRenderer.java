/*
 * Abstract fill provider: getRenderer supplies the fill, and complete finishes work after a
 * write-back.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.core.formats.fills.FillBase;

public abstract class EffectRenderer {
    public abstract FillBase getRenderer();

    public abstract void complete();

}
