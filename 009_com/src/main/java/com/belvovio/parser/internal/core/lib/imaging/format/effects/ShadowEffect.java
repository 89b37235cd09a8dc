/*
 * Stores a layer effect's flags, a color value, an opacity and a gradient fill. On writeBack it
 * pushes these into the keyed child tags of its descriptor object, then hands the fill and the
 * descriptor to ShadeParser. The fields are read only by writeBack.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;
import com.belvovio.parser.internal.core.common.imaging.formats.descriptors.LayerInfo;
import com.belvovio.parser.internal.core.formats.fills.GradientFill;
import com.belvovio.parser.internal.core.formats.fills.ShadeParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.core.common.imaging.formats.pixels.PixelResult;
import com.belvovio.parser.internal.serialization.tags.BooleanTag;
import com.belvovio.parser.internal.serialization.tags.EnumTag;
import com.belvovio.parser.internal.serialization.tags.IntDoubleTag;
import com.belvovio.parser.internal.serialization.tags.ObjectTag;

public class ShadowEffect implements Effect {

    private boolean enabled;
    private long color;
    private byte opacity;
    private boolean present;
    private boolean showInDialog;
    private ObjectTag layerList;
    private GradientFill canvas;
    /**
     * Key names in the order that writeBack's switch cases use. indexOf gives the case number, and
     * names not listed fall to the default branch.
     */
    public static final KeywordIndex KEYS =
            new KeywordIndex("enab",
                    "present",
                    "showInDialog",
                    "Md  ",
                    "Opct");

    @Override
    public final int getTypeId() {
        return 7;
    }

    @Override
    public final PixelResult<int[], Rectangle2> applyEffect(int[] pixels, LayerInfo layer, Rectangle2 bounds,
            Point2 drawingOffset, Point2 contentOffset, PsdLayer psdLayer) {
        return null;
    }

    @Override
    public final void writeBack() {
        for (KeyedBlock t : layerList.getChildren()) {
            // Matching is by exact key name, so any child tag not among these five keys is left
            // unchanged.
            switch (KEYS.indexOf(t.getKeyName().getName())) {
                case 0:
                    ((BooleanTag) t).setValue(enabled);
                    break;
                case 1:
                    ((BooleanTag) t).setValue(present);
                    break;
                case 2:
                    ((BooleanTag) t).setValue(showInDialog);
                    break;
                case 3:
                    ((EnumTag) t).setEnumName(new ClassIdentifier(ShadeParser.blendModeName(color)));
                    break;
                case 4:
                    ((IntDoubleTag) t).setDoubleValue((opacity & 0xff) / 255.0d * 100);
                    break;
                default:
                    break;
            }
        }

        // Runs once after the loop, when all matching child tags have been updated.
        ShadeParser.applyToGradient(canvas, layerList);
    }
}
