/*
 * Draws a stroke around a layer's pixels in one of three ways picked by mode, and writes its
 * settings back into a keyed descriptor. applyEffect dispatches on mode to a private pass. That
 * pass builds StrokeEffect objects from the renderer's fill and the size, and runs them over the
 * pixel array in place. Modes 1 and 2 then composite the result with a LayerCompositor using color
 * and opacity. writeBack updates the descriptor's child tags and then calls renderer.complete(),
 * so renderer must be set before either applyEffect or writeBack runs.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.core.common.imaging.PixelSource;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;
import com.belvovio.parser.internal.core.common.imaging.formats.descriptors.LayerInfo;
import com.belvovio.parser.internal.core.formats.fills.FillBase;
import com.belvovio.parser.internal.core.formats.fills.ShadeParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.annotation.appearance.LayerCompositor;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.core.common.imaging.formats.pixels.Canvas;
import com.belvovio.parser.internal.core.common.imaging.formats.pixels.PixelResult;
import com.belvovio.parser.internal.serialization.tags.BooleanTag;
import com.belvovio.parser.internal.serialization.tags.EnumTag;
import com.belvovio.parser.internal.serialization.tags.IntDoubleTag;
import com.belvovio.parser.internal.serialization.tags.ObjectTag;

public class StrokeEffect2 implements Effect {
    /**
     * Names are matched against the descriptor's child tags. writeBack handles only indexes 0 to
     * 4, so tags with the later keys are left as they are.
     */
    public static final KeywordIndex KEYS =
            new KeywordIndex("enab",
                    "present",
                    "showInDialog",
                    "Md  ",
                    "Opct",
                    "InsF",
                    "CtrF",
                    "OutF",
                    "SClr",
                    "GrFl",
                    "Ptrn");
    private boolean enabled;
    private long color;
    private byte opacity;
    private boolean present;
    private boolean showInDialog;
    private ObjectTag layerList;
    /**
     * Selects the pass in applyEffect; only 0, 1 and 2 change pixels.
     */
    private int mode;
    /**
     * Stroke width handed to StrokeEffect; mode 1 splits it into two equal halves.
     */
    private int size;
    private EffectRenderer renderer;

    public final FillBase obtainRenderer() {
        // Throws NullPointerException if renderer was never set.
        return renderer.getRenderer();
    }

    public final byte getOpacity() {
        return opacity;
    }

    @Override
    public final int getTypeId() {
        return 8;
    }

    @Override
    public final PixelResult<int[], Rectangle2> applyEffect(int[] lPixels, LayerInfo lLayer, Rectangle2 lBounds,
            Point2 lDrawingOffset, Point2 lContentOffset, PsdLayer lPsdLayer) {
        // Mode is narrowed to short before matching, so for example 65536 is treated as 0. Bounds
        // and offsets are passed as copies rather than the caller's objects.
        switch ((short) mode) {
            case 0:
                return applyFirstPass(lPixels, lBounds.copy(), lDrawingOffset.copy(), lContentOffset.copy());
            case 1:
                return applyShadowPass(lPixels, lBounds.copy(), lDrawingOffset.copy(), lContentOffset.copy());
            case 2:
                return applyShadowPassOnCanvas(lPixels, lBounds.copy(), lDrawingOffset.copy(), lContentOffset.copy(), lPsdLayer);
        }

        // Any other mode leaves the pixels untouched and returns them with a copy of the bounds.
        return new PixelResult<int[], Rectangle2>(lPixels, lBounds.copy());
    }

    private PixelResult<int[], Rectangle2> applyFirstPass(int[] pixels, Rectangle2 bounds, Point2 drawingOffset, Point2 contentOffset) {
        // A single pass with stroke mode 0 and the full size, with no compositing step.
        StrokeEffect lStrokeEffect = new StrokeEffect(obtainRenderer(), (short) 0, size);
        lStrokeEffect.applyEffect(bounds.copy(), pixels, drawingOffset.copy(), contentOffset.copy());
        return new PixelResult<int[], Rectangle2>(pixels, bounds.copy());
    }

    private PixelResult<int[], Rectangle2> applyShadowPass(int[] pixels, Rectangle2 bounds, Point2 drawingOffset, Point2 contentOffset) {
        // Both passes get half the size, so size 5 gives two passes of 2.5 each.
        double lInnerSize = size / 2d;
        double lOuterSize = size / 2d;

        StrokeEffect lIStrokeEffect = new StrokeEffect(obtainRenderer(), (short) 0, lInnerSize);
        lIStrokeEffect.applyEffect(bounds.copy(), pixels, drawingOffset.copy(), contentOffset.copy());

        // The canvas is filled from the pixels as they stand after the first pass, before the mode
        // 2 pass runs on the same array.
        Canvas lCustomCanvas = new Canvas(bounds.getWidth(), bounds.getHeight());
        lCustomCanvas.setPixels(bounds.copy(), pixels);
        StrokeEffect lOStrokeEffect = new StrokeEffect(obtainRenderer(), (short) 2, lOuterSize);
        lOStrokeEffect.applyEffect(bounds.copy(), pixels, drawingOffset.copy(), contentOffset.copy());
        // Composites from that canvas onto the array, using the canvas bounds, the color value and
        // the opacity byte.
        LayerCompositor lLayerCompositor = new LayerCompositor((PixelSource) lCustomCanvas, lCustomCanvas.getBounds().copy(), color, getOpacity());
        lLayerCompositor.applyEffect(bounds.copy(), pixels, drawingOffset.copy(), contentOffset.copy());
        return new PixelResult<int[], Rectangle2>(pixels, bounds.copy());
    }

    private PixelResult<int[], Rectangle2> applyShadowPassOnCanvas(int[] pixels, Rectangle2 bounds, Point2 drawingOffset, Point2 contentOffset, PsdLayer layer) {
        // Unlike applyShadowPass, this uses the full size and composites from the supplied
        // PsdLayer and its bounds rather than a canvas. Arguments are used directly because
        // applyEffect already passed copies.
        StrokeEffect lOStrokeEffect = new StrokeEffect(obtainRenderer(), (short) 2, size);
        lOStrokeEffect.applyEffect(bounds, pixels, drawingOffset, contentOffset);
        LayerCompositor lLayerCompositor = new LayerCompositor(layer, layer.getBounds(), color, opacity);
        lLayerCompositor.applyEffect(bounds, pixels, drawingOffset, contentOffset);
        return new PixelResult<int[], Rectangle2>(pixels, bounds);
    }

    @Override
    public final void writeBack() {
        for (KeyedBlock t : layerList.getChildren()) {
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

        // Called once, after all matching child tags have been updated.
        renderer.complete();
    }
}
