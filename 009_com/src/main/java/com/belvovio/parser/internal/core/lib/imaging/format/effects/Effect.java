/*
 * Contract shared by layer effects. getTypeId gives the number used to find the effect's settings
 * in EffectResources and matches EffectType. applyEffect returns rendered pixels with their
 * bounds. writeBack stores the effect's fields into its descriptor.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.format.compositing.Point3;
import com.belvovio.parser.internal.core.lib.imaging.format.layerresources.EffectResources;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;

public interface Effect
{
    int getTypeId();


    Point3<int[], Rectangle2> applyEffect(
            int[] originalImage,
            EffectResources resources,
            Rectangle2 doBounds,
            Point2 drawOffset,
            Point2 point,
            PsdLayer layer
    );

    void writeBack();
}
