/*
 * Applies an inner shadow to a layer's pixels and writes the effect's settings back into a
 * descriptor. applyEffect reads its parameters from the InnerShadowEffect resource in slot 1 of
 * the RenderContext rather than from this instance, and sets up that slot's geometry through
 * initLayer. It builds a canvas filled with the shadow colour, draws the source-shaped box onto it
 * at an offset, then chokes, blurs, contours and optionally adds noise before reading the result
 * back as a mask. The mask's alpha is multiplied by the source alpha and blended into the texture
 * over the part of the source region that overlaps scaleFactors. writeToLayers maps fields to
 * descriptor children by their four-character keys.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.matrix.SourceRegion;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pixels.PixelOps;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pixels.PixelResult;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.rendering.DescriptorHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.BooleanLayer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.KeyLayer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.LayerGroup;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.UnitFloatLayer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.ValueLayer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.resources2.Key;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.resources2.Layer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.resources2.RenderContext;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.utils.MathHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.helpers.KeywordTable;
import com.belvovio.parser.internal.core.engine.pd.internal.drawing.Color;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.c.a.pd.internal.errors.RecordWrapException;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.Exceptions.UnsupportedFormatException;

import java.util.Arrays;

public class InnerShadowEffect implements Effect {
    private boolean enabled;
    private long blendMode;
    private Color color;
    /**
     * Stored as a signed byte but read as 0 to 255 through & 0xFF; it is also passed as-is to
     * blendPixels and into the context's opacity slot.
     */
    private byte opacity;
    private int angle;
    private boolean useGlobalAngle;
    private int distance;
    private int choke;
    private int size;
    private byte[] contourTable;
    private boolean antiAliased;
    private int noise;
    private LayerGroup descriptor;
    /**
     * writeToLayers switches on each key's position here, so enab is 0 and Opct is 12; inserting a
     * key shifts every case after it.
     */
    private static final KeywordTable KEYS = new KeywordTable("enab", "lagl", "Dstn", "Ckmt", "blur", "Nose", "AntA", "uglg", "layerConceals", "TrnS", "Md  ", "Clr ", "Opct");

    public final byte[] getContourTable() {
        return contourTable;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final int getType() {
        // Matches the InnerShadow code 1 registered in EffectType.
        return 1;
    }

    @Override
    public final PixelResult<int[], RectangleBase> applyEffect(int[] texture, RenderContext context, RectangleBase scaleFactors, Vertex images, Vertex innerPoint, SourceRegion source) {
        // When disabled, the texture is returned unchanged with a copy of its bounds, and the
        // context is not touched.
        if (!enabled) {
            return new PixelResult<int[], RectangleBase>(texture, scaleFactors.copy());
        }

        // Settings come from resource slot 1 of the context, and a missing resource is an error
        // rather than a no-op.
        InnerShadowEffect shadow = ImageHelper.getResource(context.getResource(1), InnerShadowEffect.class);
        if (shadow == null) {
            throw new RecordWrapException("InnerShadow effect resource is not implemented yet");
        }

        PixelBuffer frontPixels = new PixelBuffer();
        PixelBuffer backPixels = new PixelBuffer();
        PixelBuffer shadowPixels = new PixelBuffer();

        // A global angle is taken as 90 degrees. The sine gives the horizontal offset, negated,
        // and the cosine gives the vertical one, each rounded after adding 0.5; at 90 degrees the
        // cosine is close to zero, so the shift is almost all horizontal.
        int angleValue = shadow.useGlobalAngle ? 90 : shadow.angle;
        int offsetX = -ImageHelper.round(shadow.distance * MathHelper.sin(3.141592653589793 * (angleValue / 180.0)) + 0.5);
        int offsetY = ImageHelper.round(shadow.distance * MathHelper.cos(3.141592653589793 * (angleValue / 180.0)) + 0.5);
        // The canvas gets a margin of size on one side and size plus the offset on the other; e.g.
        // a 100-pixel-wide source with size 5 and offsetX 3 gives canvasOffset 8 and canvasWidth
        // 100 + 5 + 8 = 113.
        int canvasOffset = shadow.size + offsetX;
        int canvasOffsetY = shadow.size + offsetY;
        int canvasWidth = source.getWidth() + shadow.size + canvasOffset;
        int canvasHeight = source.getHeight() + shadow.size + canvasOffsetY;

        // Must run before the noise step, which reads the left and top of slot 1 that this sets to
        // 0.
        initLayer(shadow, context, canvasWidth, canvasHeight);

        int[] shadowBuffer = new int[canvasWidth * canvasHeight];
        int fillColor = shadow.color.toArgb();
        // A zero colour matches the new array's default fill, so filling is skipped.
        if (fillColor != 0) {
            Arrays.fill(shadowBuffer, fillColor);
        }

        frontPixels.setWidth(source.getWidth());
        frontPixels.setHeight(source.getHeight());

        RectangleBase sourceBounds = new RectangleBase(source.getX(), source.getY(), source.getWidth(), source.getHeight());
        // Only the overlap of the source region and scaleFactors is copied and blended; if they do
        // not overlap, the texture is returned as it is.
        RectangleBase available = RectangleBase.intersect(sourceBounds.copy(), scaleFactors.copy()).copy();
        if (available.isEmpty()) {
            return new PixelResult<int[], RectangleBase>(texture, scaleFactors.copy());
        }

        int[] layerPixels = new int[source.getWidth() * source.getHeight()];
        // layerPixels is sized to the whole source region, and the overlapping part of texture is
        // copied into it.
        PixelOps.copyPixels(layerPixels, available.copy(), texture, scaleFactors.copy());
        frontPixels.setPixels(ImageHelper.cast(layerPixels, int[].class));

        int[] maskPixels = new int[source.getWidth() * source.getHeight()];

        shadowPixels.setWidth(source.getWidth());
        shadowPixels.setHeight(source.getHeight());
        shadowPixels.setPixels(ImageHelper.cast(maskPixels, int[].class));

        backPixels.setWidth(canvasWidth);
        backPixels.setHeight(canvasHeight);
        backPixels.setPixels(shadowBuffer);

        // One-element arrays let the LayerUtils calls put a different buffer in place, which is
        // why slot 0 is read back after them.
        PixelBuffer[] shadowBoxHolder = new PixelBuffer[1];
        shadowBoxHolder[0] = shadowPixels;
        LayerUtils.fill(shadowBoxHolder, shadow.color);
        LayerUtils.drawOver(shadowBoxHolder, frontPixels);
        PixelBuffer shadowBox = shadowBoxHolder[0];

        PixelBuffer[] target = new PixelBuffer[1];
        target[0] = backPixels;
        // The source-shaped box is drawn onto the colour-filled canvas at (size + offsetX, size +
        // offsetY).
        LayerUtils.drawOffset(target, shadowBox, canvasOffset, canvasOffsetY, color);

        // Choke is a percentage of size rounded to the nearest pixel; e.g. choke 30 and size 7
        // give (210 + 50) / 100 = 2 pixels of choke blur and then 7 - 2 = 5 pixels of plain blur,
        // so the two together add up to size.
        int chokeReduction = ((shadow.choke * shadow.size) + 50) / 100;
        int blurSize = shadow.size - chokeReduction;
        if (chokeReduction != 0) {
            LayerUtils.blur(target, chokeReduction);
            LayerUtils.fillEdges(target, true);
        }
        if (blurSize != 0) {
            LayerUtils.blur(target, blurSize);
        }
        LayerUtils.applyContour(target, shadow.getContourTable(), shadow.antiAliased, true);

        PixelBuffer noiseResult = target[0];
        if (shadow.noise > 0) {
            // Noise is placed from slot 1's origin, which initLayer set to 0, plus the source
            // origin, so the pattern follows the source position.
            int noiseX = context.getLeft()[1] + source.getX();
            int noiseY = context.getTop()[1] + source.getY();
            LayerUtils.spread(target, shadow.noise, noiseX, noiseY, context);
            noiseResult = target[0];
        }
        // Reading the canvas back at (size, size) after drawing at (size + offsetX, size +
        // offsetY) is what shifts the shadow by the offset.
        LayerUtils.compose(shadowBox, noiseResult, shadow.size, shadow.size);

        // maskPixels is stored by reference, so the alpha multiply below also changes what slot 1
        // holds.
        context.getBuffers()[1] = maskPixels;

        // Multiply the mask alpha by the source alpha, keeping the mask colour.
        for (int index0 = 0; index0 < layerPixels.length; ++index0) {
            // Integer division truncates: source alpha 128 and mask alpha 128 give 16384 / 255 =
            // 64.
            int alpha = (((layerPixels[index0] >> 24) & 0xFF) * ((maskPixels[index0] >> 24) & 0xFF)) / 255;
            maskPixels[index0] = (alpha << 24) | (maskPixels[index0] & 0xFFFFFF);
        }

        // The mask is blended into texture over the overlap only, and the returned pixels and
        // bounds are cropped to that same overlap.
        PixelOps.blendPixels(texture, scaleFactors.copy(), maskPixels, available.copy(), blendMode, opacity);
        int[] composite = PixelOps.cropPixels(texture, scaleFactors.copy(), available.copy());
        return new PixelResult<int[], RectangleBase>(composite, available.copy());
    }

    @Override
    public final void writeToLayers() {
        // Needs descriptor to be set. Each child is matched by its key's position in KEYS, and
        // keys without a case, such as TrnS at 9, are left unchanged.
        for (Layer layer : descriptor.getChildren()) {
            switch (KEYS.indexOf(layer.getKey().asString())) {
            case 0:
                ((BooleanLayer) layer).setValue(enabled);
                break;
            case 1:
                ((UnitFloatLayer) layer).setValue(angle);
                break;
            case 2:
                ((UnitFloatLayer) layer).setValue(distance);
                break;
            case 3:
                ((UnitFloatLayer) layer).setValue(choke);
                break;
            case 4:
                ((UnitFloatLayer) layer).setValue(size);
                break;
            case 5:
                ((UnitFloatLayer) layer).setValue(noise);
                break;
            case 6:
                ((BooleanLayer) layer).setValue(antiAliased);
                break;
            case 7:
                ((BooleanLayer) layer).setValue(useGlobalAngle);
                break;
            case 8:
                // layerConceals is not written; reaching it aborts the whole write with
                // UnsupportedFormatException, and children handled earlier in the loop keep their
                // new values.
                throw new UnsupportedFormatException();
            case 10:
                ((KeyLayer) layer).setKey(new Key(DescriptorHelper.toBlendKey(blendMode)));
                break;
            case 11:
                // The colour group's first three children take red, green and blue, each masked to
                // 0 to 255.
                LayerGroup colorGroup = (LayerGroup) layer;
                ((ValueLayer) colorGroup.getChildren()[0]).setValue(color.getRed() & 0xFF);
                ((ValueLayer) colorGroup.getChildren()[1]).setValue(color.getGreen() & 0xFF);
                ((ValueLayer) colorGroup.getChildren()[2]).setValue(color.getBlue() & 0xFF);
                break;
            case 12:
                ((UnitFloatLayer) layer).setValue((opacity & 0xFF) / 255.0d * 100.0d);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Points context slot 1 at a width by height area starting at 0,0 and records the shadow's
     * blend mode and opacity there.
     */
    private static void initLayer(InnerShadowEffect shadow, RenderContext context, int width, int height) {
        context.getLeft()[1] = 0;
        context.getTop()[1] = 0;
        context.getRight()[1] = context.getLeft()[1] + width;
        context.getBottom()[1] = context.getTop()[1] + height;
        context.getWidths()[1] = width;
        context.getHeights()[1] = height;
        context.getColors()[1] = shadow.blendMode;
        context.getOpacities()[1] = shadow.opacity;
    }

}
