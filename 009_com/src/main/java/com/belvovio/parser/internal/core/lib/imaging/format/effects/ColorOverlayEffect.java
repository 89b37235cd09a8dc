/*
 * Fills a layer's area with one solid color while keeping each pixel's own alpha, blends that fill
 * back into the image, and writes its settings into a descriptor. applyEffect looks up the type-5
 * effect in the shared EffectResources. It records that effect's bounds, blend mode and opacity in
 * slot 5 through configureLayer. It then builds a color buffer over the overlap of the layer and
 * the drawn bounds and hands it to LayerBlender. writeBack is separate: it copies the fields into
 * the tagged items of layers, matched by their position in propertyKeys.
 */
package com.belvovio.parser.internal.core.lib.imaging.format.effects;

import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.WebpException;
import com.belvovio.parser.internal.core.lib.imaging.format.compositing.LayerBlender;
import com.belvovio.parser.internal.core.lib.imaging.format.compositing.Point3;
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
import com.belvovio.parser.internal.c.a.i.t.reflection2.KeywordIndex;

public class ColorOverlayEffect implements Effect
{
    private boolean enabled;
    private boolean present;
    private boolean showInDialog;
    private long classId;
    private Color2 overlayColor;
    private byte opacity;

    /**
     * Descriptor whose tagged items writeBack updates; writeBack reads it without a null check, so
     * it has to be set before that call.
     */
    private ObjectTag layers = null;

    @Override
    public final int getTypeId()
    {return 5;}

    @Override
    public final Point3<int[], Rectangle2> applyEffect(int[] originalImage, EffectResources resources, Rectangle2 doBounds, Point2 drawOffset, Point2 canvasSize, PsdLayer owner)
    {
        Point3<int[], Rectangle2> result;

        // A disabled overlay returns the input pixels and bounds unchanged before any resource
        // lookup, so a missing resource never causes an exception here.
        if (!this.enabled)
        {
            result = new Point3<>(originalImage, doBounds);
            return result;
        }

        // Type 5 is this effect's getTypeId and the ColorOverlay value in EffectType; the stored
        // instance must be a ColorOverlayEffect or the cast below fails.
        Effect settings = resources.getEffect(5);

        if (settings == null)
        {
            throw new WebpException("ColorOverlay effect resource is not already implemented");
        }

        ColorOverlayEffect colorOverlay = (ColorOverlayEffect) settings;

        int curSize = owner.getWidth() * owner.getHeight();

        // Slot 5 takes its blend mode and opacity from the instance found in resources, while the
        // pixel loop below uses this object's color.
        ColorOverlayEffect.configureLayer(
                colorOverlay,
                resources,
                owner.getWidth(),
                owner.getHeight()
        );

        int shadowColor = this.overlayColor.getArgb();

        int[] shadowChannel = new int[curSize];
        // Only pixels inside both the drawn bounds and the layer rectangle are touched; with no
        // overlap the input comes back unchanged.
        Rectangle2 intersectedBounds = Rectangle2.intersect(doBounds, new Rectangle2(owner.getLeft(), owner.getTop(), owner.getWidth(), owner.getHeight()));

        if (intersectedBounds.isEmpty())
        {
            return new Point3<>(originalImage, doBounds);
        }

        // maxX holds the right edge, maxY the top edge and numPixels the bottom edge, so x runs
        // over [left, right) and y over [top, bottom) of the intersection.
        int maxX = intersectedBounds.getRight();
        int maxY = intersectedBounds.getTop();
        int numPixels = intersectedBounds.getBottom();

        for (int iX = intersectedBounds.getLeft(); iX < maxX; iX++)
        {
            for (int iY = maxY; iY < numPixels; iY++)
            {
                // The source index uses the drawn bounds as origin and row width, while the buffer
                // index below uses the intersection, so the buffer is packed in intersection-local
                // rows; with drawn bounds at 0,0 and 200 wide and an intersection at 10,20 and 50
                // wide, pixel 12,21 reads index 4212 and writes index 52.
                int index = (iX - doBounds.getLeft()) + (iY - doBounds.getTop()) * doBounds.getWidth();

                int r = (shadowColor >> 16) & 0xFF;
                int g = (shadowColor >> 8) & 0xFF;
                int b = shadowColor & 0xFF;
                // Red, green and blue come from the overlay color and alpha from the source pixel,
                // so the fill keeps the layer's shape; source 0x80112233 with color 0xFFAABBCC
                // gives 0x80AABBCC.
                int a = (originalImage[index] >> 24) & 0xFF;

                int argb = (a & 0xFF);
                argb = (argb << 8 | r & 0xFF);
                argb = (argb << 8 | g & 0xFF);
                argb = (argb << 8 | b & 0xFF);

                shadowChannel[(iX - intersectedBounds.getLeft()) + (iY - maxY) * intersectedBounds.getWidth()] = argb;
            }
        }

        // The blend mode id and opacity byte passed here are this object's fields, the same pair
        // configureLayer stored in slot 5 when this object is the one held in resources.
        LayerBlender.blend(
                originalImage,
                doBounds,
                shadowChannel,
                intersectedBounds,
                this.classId,
                this.opacity
        );

        // The returned pixels are only the intersection region, cut from the image that was passed
        // to blend, and they are paired with the intersection as their bounds.
        int[] newPixels = LayerBlender.extractRegion(originalImage, doBounds, intersectedBounds);

        result = new Point3<>(newPixels, intersectedBounds);

        return result;
    }

    @Override
    public final void writeBack()
    {
        for (DescriptorTag item : this.layers.getItems())
        {
            // Case numbers are positions in propertyKeys, so reordering or inserting keys there
            // changes which field each tag receives; an index with no case leaves its item
            // untouched.
            switch (ColorOverlayEffect.propertyKeys.indexOf(item.getKeyName().toText()))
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
                {
                    // Requires the color object to hold at least three DoubleTag items in red,
                    // green, blue order; each gets a 0 to 255 channel value.
                    ObjectTag objectTag = (ObjectTag) item;
                    ((DoubleTag) (objectTag.getItems())[0]).setValue(this.overlayColor.getRedByte() & 0xFF);
                    ((DoubleTag) (objectTag.getItems())[1]).setValue(this.overlayColor.getGreenByte() & 0xFF);
                    ((DoubleTag) (objectTag.getItems())[2]).setValue(this.overlayColor.getBlueByte() & 0xFF);
                }
                break;
                case 5:
                    ((IntDoubleTag) item).setDoubleValue((double) (this.opacity & 0xFF) / 255.0 * 100.0);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The position of each key here is the case number writeBack uses for it.
     */
    public static final KeywordIndex propertyKeys = new KeywordIndex(
            "enab",
            "present",
            "showInDialog",
            "Md  ",
            "Clr ",
            "Opct"
    );

    /**
     * Left and top of slot 5 are set to zero, and right and bottom to the width and height.
     * A 100x50 layer gives 0, 0, 100, 50.
     */
    private static void configureLayer(ColorOverlayEffect overlayColor, EffectResources resources, int width, int height)
    {
        int COLOR_OVERLAY = 5;

        int[] channelLefts = resources.getLefts();
        int[] channelTops = resources.getTops();

        channelLefts[COLOR_OVERLAY] = 0;
        channelTops[COLOR_OVERLAY] = 0;
        resources.getRights()[COLOR_OVERLAY] = channelLefts[COLOR_OVERLAY] + width;
        resources.getBottoms()[COLOR_OVERLAY] = channelTops[COLOR_OVERLAY] + height;
        resources.getBlendModes()[COLOR_OVERLAY] = overlayColor.classId;
        resources.getOpacities()[COLOR_OVERLAY] = overlayColor.opacity;
    }
}
