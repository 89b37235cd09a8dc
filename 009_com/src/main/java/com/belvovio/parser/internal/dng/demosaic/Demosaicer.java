/*
 * Abstract DelegateBase subclass that declares one demosaic operation over raw planes, decoder
 * contexts and color profiles, leaving the work to subclasses.
 */
package com.belvovio.parser.internal.dng.demosaic;

import com.belvovio.parser.internal.imaging.dng.decoder.DecoderContext;
import com.belvovio.parser.internal.runtime.DelegateBase;

public abstract class Demosaicer extends DelegateBase {
    public Demosaicer() {
    }

    public abstract void demosaic(RawPlane[] planes, DecoderContext[] contexts, ColorProfile[] profiles);
}
