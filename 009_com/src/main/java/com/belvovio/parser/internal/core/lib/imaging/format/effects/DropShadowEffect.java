/*
 * Renders a drop shadow for a layer. It builds a color-filled buffer larger than the layer by the
 * shadow size on every side and masks it with the layer's alpha. Blur, threshold, contour and
 * noise filters then shape it, and it is blended against the background. Settings come from the
 * type-0 effect stored in EffectResources, whose slot 0 also receives the shadow's bounds, size,
 * blend mode, opacity and final pixels. ShadowFilters works on one-element PixelBuffer arrays,
 * each step reading the buffer left by the step before. writeBack copies the fields into the
 * tagged items of layers by their position in propertyKeys.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.core.lib.imaging.format.compositing.LayerBlender;
import com.belvovio.parser.internal.core.lib.imaging.format.compositing.Point3;
import com.belvovio.parser.internal.imaging.pixels.ArrayUtils;
import com.belvovio.parser.internal.serialization.tags.BooleanTag;
import com.belvovio.parser.internal.serialization.tags.DoubleTag;
import com.belvovio.parser.internal.serialization.tags.EnumTag;
import com.belvovio.parser.internal.serialization.tags.IntDoubleTag;
import com.belvovio.parser.internal.serialization.tags.ObjectTag;
import com.belvovio.parser.internal.core.formats.fills.ShadeParser;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.core.lib.imaging.format.layerresources.DescriptorTag;
import com.belvovio.parser.internal.core.lib.imaging.format.layerresources.EffectResources;
import com.belvovio.parser.internal.annotation.appearance.PsdLayer;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.util.Arrays;

public class DropShadowEffect implements Effect
{
    private boolean enabled;
    private long classId;
    private Color2 shadowColor;
    private byte opacity;
    private int angle;
    private boolean useGlobalLight;
    private int distance;
    private int spread;
    private int size;
    private byte[] curve;
    private boolean antiAliased;
    private int noise;
    private boolean layerConceals;

    /**
     * Descriptor whose tagged items writeBack updates; it is read without a null check, so it must
     * be set before writeBack runs.
     */
    private ObjectTag layers = null;

    public final byte[] getCurve()
    {return this.curve;}


    @Override
    public final int getTypeId()
    {return 0;}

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
        // A disabled shadow returns the input unchanged, before the resource lookup can throw.
        if (!this.enabled)
        {
            return new Point3<>(originalImage, doBounds);
        }

        // Type 0 matches getTypeId and DropShadow in EffectType; the stored effect, not this
        // object, supplies every setting used below, and it must be a DropShadowEffect.
        Effect settings = resources.getEffect(0);

        if (settings == null)
        {
            throw new WebpException("DropShadow effect resource is not already implemented");
        }

        DropShadowEffect dropShadow = (DropShadowEffect) settings;
        Rectangle2 bounds = new Rectangle2(layer.getLeft(), layer.getTop(), layer.getWidth(), layer.getHeight());

        PixelBuffer src = new PixelBuffer();
        PixelBuffer shadow = new PixelBuffer();

        // With global light the angle is fixed at 90 degrees; otherwise the stored effect's own
        // angle is used.
        int angle = dropShadow.useGlobalLight ? 90 : dropShadow.angle;

        // The offset is the distance along the angle with x negated, and 0.5 is added before
        // conversion to int; for distance 10 at 90 degrees the x product is about 0 and the y
        // product 10, so the shadow moves down, not sideways.
        int shadowLeft = -(TypeHelper.ToFloatHelper((double) dropShadow.distance * MathHelper.cos(Math.PI * ((double) angle / 180.0)) + 0.5));
        int shadowTop = TypeHelper.ToFloatHelper((double) dropShadow.distance * MathHelper.sin(Math.PI * ((double) angle / 180.0)) + 0.5);

        // The buffer grows by size on each side to leave room for blurring: a 100 by 50 layer with
        // size 5 gives 110 by 60.
        int shadowWidth = layer.getWidth() + dropShadow.size * 2;
        int shadowHeight = layer.getHeight() + dropShadow.size * 2;

        // Slot 0 has to be filled before the noise step, which reads its left and top back.
        DropShadowEffect.setupShadowLayer(
                dropShadow,
                resources,
                shadowWidth,
                shadowHeight,
                shadowLeft,
                shadowTop
        );

        int shadowBorder = 0;
        int[] shadowArray = new int[shadowWidth * shadowHeight];
        resources.getWidths()[shadowBorder] = shadowWidth;
        resources.getHeights()[shadowBorder] = shadowHeight;

        int shadowColor = dropShadow.shadowColor.getArgb();
        Arrays.fill(shadowArray, shadowColor);

        src.setWidth(layer.getWidth());
        src.setHeight(layer.getHeight());

        Rectangle2 intersectedBounds = Rectangle2.intersect(bounds, doBounds);
        // The source buffer is layer-sized, and only the part of the layer inside the drawn bounds
        // is copied in from the original image.
        int[] pixelStorage = new int[layer.getWidth() * layer.getHeight()];
        LayerBlender.copyRegion(pixelStorage, intersectedBounds, originalImage, doBounds);
        src.setPixels(pixelStorage);

        shadow.setWidth(shadowWidth);
        shadow.setHeight(shadowHeight);
        shadow.setPixels(shadowArray);

        PixelBuffer currentImage;
        int inflationSize = 0;

        // the filters replace the image held in the one-element array
        if (dropShadow.size == inflationSize)
        {
            PixelBuffer[] images = {shadow};
            ShadowFilters.fillColor(images, dropShadow.shadowColor);
            ShadowFilters.applyAlphaMask(images, src);
            currentImage = images[0];
        }
        else
        {
            PixelBuffer[] images = {shadow};
            ShadowFilters.applyAlphaMaskAt(images, src, dropShadow.size, dropShadow.size);
            ShadowFilters.tintMask(images, dropShadow.shadowColor);
            currentImage = images[0];
        }

        // Spread splits size into a hardened part and a soft part, rounded to the nearest pixel:
        // spread 50 and size 10 give (500+50)/100 = 5 and 5; spread 0 leaves only a soft blur of
        // size, and spread 100 leaves only the hardened part.
        int thresholdPercent = (dropShadow.spread * dropShadow.size + 50) / 100;
        int borderSize = dropShadow.size - thresholdPercent;

        // The hardened part blurs by its radius and then thresholds the result; it is skipped when
        // zero.
        if (thresholdPercent != 0)
        {
            PixelBuffer[] images = {currentImage};
            ShadowFilters.blur(images, thresholdPercent);
            ShadowFilters.applyThreshold(images, true);
            currentImage = images[0];
        }

        // The soft part is a plain blur of the remaining radius, skipped when zero.
        if (borderSize != 0)
        {
            PixelBuffer[] images = {currentImage};
            ShadowFilters.blur(images, borderSize);
            currentImage = images[0];
        }

        byte[] contourMask = dropShadow.getCurve();

        PixelBuffer[] images = {currentImage};
        // The contour curve is applied on every run, whether or not noise follows.
        ShadowFilters.applyContour(images, contourMask, dropShadow.antiAliased, true);
        currentImage = images[0];

        int noiseMagnitude = dropShadow.noise;
        if (noiseMagnitude > 0)
        {
            // Noise receives the shadow's canvas position: slot 0's left and top plus the layer's
            // left and top.
            int leftX = resources.getLefts()[shadowBorder] + layer.getLeft();
            int topY = resources.getTops()[shadowBorder] + layer.getTop();

            ShadowFilters.addNoise(images, noiseMagnitude, leftX, topY, resources);
            currentImage = images[0];
        }

        // Slot 0 keeps the final shadow pixels; the returned array is produced from them by
        // duplicateInts.
        resources.getPixelArrays()[0] = currentImage.getPixels();

        int[] finalArgb = currentImage.getPixels();
        int[] duplicate = ArrayUtils.duplicateInts(finalArgb);
        // The shadow rectangle is the layer origin shifted by the offset and pulled back by size,
        // with the enlarged width and height; size 5, offset 0,10 and a layer at 20,30 give
        // 15,35,110,60.
        Point3<int[], Rectangle2> result = new Point3<>(
                duplicate,
                new Rectangle2(
                        -dropShadow.size + shadowLeft + layer.getLeft(),
                        -dropShadow.size + shadowTop + layer.getTop(),
                        shadowWidth,
                        shadowHeight
                )
        );

        // Only the part of that rectangle inside the drawn bounds is taken from the original image
        // as background.
        intersectedBounds = Rectangle2.intersect(
                new Rectangle2(
                        -dropShadow.size + shadowLeft + layer.getLeft(),
                        -dropShadow.size + shadowTop + layer.getTop(),
                        shadowWidth,
                        shadowHeight
                ),
                doBounds
        );

        int[] backgroundPixels = LayerBlender.extractRegion(originalImage, doBounds, intersectedBounds);
        // The shadow pixels and rectangle are the first operand and the background region the
        // second, with the layer's blend mode key and clipping value.
        LayerBlender.blend(result.getFirst(), result.getSecond(), backgroundPixels, intersectedBounds, layer.getBlendModeKey(), layer.getClipping());

        Point3<int[], Rectangle2> resultTmp = new Point3<>(result.getFirst(), result.getSecond());

        return resultTmp;
    }

    @Override
    public final void writeBack()
    {
        for (DescriptorTag item : this.layers.getItems())
        {
            // Case numbers are positions in propertyKeys; position 9 has no case, so that item
            // keeps its value, as does any index without a case.
            switch (DropShadowEffect.propertyKeys.indexOf(item.getKeyName().toText()))
            {
                case 0:
                    ((BooleanTag) item).setValue(this.enabled);
                    break;
                case 1:
                    ((IntDoubleTag) item).setDoubleValue(this.angle);
                    break;

                case 2:
                    ((IntDoubleTag) item).setDoubleValue(this.distance);
                    break;

                case 3:
                    ((IntDoubleTag) item).setDoubleValue(this.spread);
                    break;

                case 4:
                    ((IntDoubleTag) item).setDoubleValue(this.size);
                    break;

                case 5:
                    ((IntDoubleTag) item).setDoubleValue(this.noise);
                    break;

                case 6:
                    ((BooleanTag) item).setValue(this.antiAliased);
                    break;

                case 7:
                    ((BooleanTag) item).setValue(this.useGlobalLight);
                    break;

                case 8:
                    ((BooleanTag) item).setValue(this.layerConceals);
                    break;

                case 10:
                    ((EnumTag) item).setEnumName(new ClassIdentifier(ShadeParser.blendModeName(this.classId)));
                    break;

                case 11:
                {
                    ObjectTag objectTag = (ObjectTag) item;
                    ((DoubleTag) (objectTag.getItems())[0]).setValue(this.shadowColor.getRedByte() & 0xFF);
                    ((DoubleTag) (objectTag.getItems())[1]).setValue(this.shadowColor.getGreenByte() & 0xFF);
                    ((DoubleTag) (objectTag.getItems())[2]).setValue(this.shadowColor.getBlueByte() & 0xFF);
                }
                break;
                case 12:
                    ((IntDoubleTag) item).setDoubleValue((double) (this.opacity & 0xFF) / 255.0 * 100.0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Positions here are the case numbers writeBack switches on.
     */
    public static final KeywordIndex propertyKeys = new KeywordIndex(
            "enab",
            "lagl",
            "Dstn",
            "Ckmt",
            "blur",
            "Nose",
            "AntA",
            "uglg",
            "layerConceals",
            "TrnS",
            "Md  ",
            "Clr ",
            "Opct"
    );

    static final double[][] hermiteMatrix = new double[][]
            {
                    new double[]{-0.5, 1.5, -1.5, 0.5},
                    new double[]{1.0, -2.5, 2.0, -0.5},
                    new double[]{-0.5, 0.0, 0.5, 0.0},
                    new double[]{0.0, 1.0, 0.0, 0.0}
            };


    /**
     * Records the shadow box in slot 0 relative to the layer: left and top are the offset minus
     * size, and right and bottom add the enlarged size. Size 5, offset -3,10 and a 110 by 60
     * buffer give left -8, top 5, right 102, bottom 65. It also stores this shadow's blend mode
     * and opacity.
     */
    private static void setupShadowLayer(DropShadowEffect dropShadow, EffectResources resources, int shadowWidth, int shadowHeight, int shadowLeft, int shadowTop)
    {
        int SHADOW = 0;

        int[] channelLefts = resources.getLefts();
        int[] channelTops = resources.getTops();

        channelLefts[SHADOW] = (-dropShadow.size + shadowLeft);
        channelTops[SHADOW] = (-dropShadow.size + shadowTop);

        resources.getRights()[SHADOW] = channelLefts[SHADOW] + shadowWidth;
        resources.getBottoms()[SHADOW] = channelTops[SHADOW] + shadowHeight;
        resources.getBlendModes()[SHADOW] = dropShadow.classId;
        resources.getOpacities()[SHADOW] = dropShadow.opacity;
    }
}
