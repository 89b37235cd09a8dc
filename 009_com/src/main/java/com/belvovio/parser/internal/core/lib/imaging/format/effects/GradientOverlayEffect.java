/*
 * Holds a gradient overlay's switches, blend mode, opacity and gradient fill, and writes them into
 * a descriptor. writeBack first sets the switch, blend mode and opacity items by their position in
 * propertyKeys. It then passes the gradient fill and the same descriptor to
 * ShadeParser.applyToFill.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.format.compositing.Point3;
import com.belvovio.parser.internal.serialization.tags.BooleanTag;
import com.belvovio.parser.internal.serialization.tags.EnumTag;
import com.belvovio.parser.internal.serialization.tags.IntDoubleTag;
import com.belvovio.parser.internal.serialization.tags.ObjectTag;
import com.belvovio.parser.internal.core.formats.fills.FillDelegate;
import com.belvovio.parser.internal.core.formats.fills.ShadeParser;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.core.lib.imaging.format.layerresources.DescriptorTag;
import com.belvovio.parser.internal.core.lib.imaging.format.layerresources.EffectResources;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;

public class GradientOverlayEffect implements Effect
{
    private boolean enabled;
    private boolean present;
    private boolean showInDialog;
    private long classId;
    private byte opacity;

    /**
     * Fill settings handed to ShadeParser at the end of writeBack.
     */
    private FillDelegate gradient;

    /**
     * Descriptor updated by writeBack; it must be set before that call, since it is read without a
     * null check.
     */
    private ObjectTag layers = null;


    public GradientOverlayEffect()
    {

    }

    @Override
    public final int getTypeId()
    {return 6;}

    @Override
    public final Point3<int[], Rectangle2> applyEffect(
            int[] originalImage,
            EffectResources resources,
            Rectangle2 doBounds,
            Point2 drawOffset,
            Point2 point,
            PsdLayer layer
    )
    {
        return null;
    }

    @Override
    public final void writeBack()
    {
        for (DescriptorTag item : this.layers.getItems())
        {
            // Case numbers are positions in propertyKeys, so changing the key order changes which
            // field each item receives.
            switch (GradientOverlayEffect.propertyKeys.indexOf(item.getKeyName().toText()))
            {
                case 0:
                    ((BooleanTag) item).setValue(this.enabled);
                    break;
                case 1:
                    ((BooleanTag) item).setValue(this.present);
                    break;

                case 2:
                    ((BooleanTag) item).setValue(this.showInDialog);
                    break;

                case 3:
                    ((EnumTag) item).setEnumName(new ClassIdentifier(ShadeParser.blendModeName(this.classId)));
                    break;

                case 4:
                    ((IntDoubleTag) item).setDoubleValue((double) (this.opacity & 0xFF) / 255.0 * 100.0);
                    break;
                default:
                    break;
            }
        }

        // Runs once after every item has gone through the switch, using the same descriptor.
        ShadeParser.applyToFill(gradient, this.layers);
    }

    /**
     * Positions here are writeBack's case numbers.
     */
    public static final KeywordIndex propertyKeys = new KeywordIndex(
            "enab",
            "present",
            "showInDialog",
            "Md  ",
            "Opct"
    );
}
