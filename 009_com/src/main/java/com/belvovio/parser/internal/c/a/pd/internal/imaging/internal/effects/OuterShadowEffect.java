/*
 * Renders a shadow through ShadowRenderer, blends it into a layer's pixels, and writes the
 * effect's settings back into a descriptor. applyEffect draws into a PixelCanvas sized to
 * scaleFactors. For the part of the source region that overlaps scaleFactors, it takes colour from
 * the canvas and alpha from the texture, then blends and crops to that overlap. The shadow
 * parameters live in renderState, which is written to the descriptor after the effect's own keys.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.effects;

import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.matrix.SourceRegion;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pixels.PixelOps;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.pixels.PixelResult;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.canvas.PixelCanvas;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.rendering.DescriptorHelper;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.rendering.RenderState;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.rendering.ShadowRenderer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.BooleanLayer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.KeyLayer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.LayerGroup;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.layers.UnitFloatLayer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.resources2.Key;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.resources2.Layer;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.resources2.RenderContext;
import com.belvovio.parser.internal.core.engine.pd.internal.imaging.internal.helpers.KeywordTable;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;

public class OuterShadowEffect implements Effect {
    private boolean enabled;
    private long blendMode;
    private byte opacity;
    private boolean present;
    private boolean showInDialog;
    private LayerGroup descriptor;
    private RenderState renderState;
    /**
     * writeToLayers depends on this order, from enab at 0 through Opct at 4.
     */
    public static final KeywordTable KEYS;

    static {
        KEYS = new KeywordTable("enab", "present", "showInDialog", "Md  ", "Opct");
    }

    public final RenderState getRenderState() {
        return renderState;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final int getType() {
        return 7;
    }

    @Override
    public final PixelResult<int[], RectangleBase> applyEffect(int[] texture, RenderContext context, RectangleBase scaleFactors, Vertex images, Vertex innerPoint, SourceRegion source) {
        int[] array = new int[source.getWidth() * source.getHeight()];
        RectangleBase rectangleBase = RectangleBase.intersect(scaleFactors, new RectangleBase(source.getX(), source.getY(), source.getWidth(), source.getHeight()));
        // With no overlap, the texture is returned unchanged with a copy of its bounds, before any
        // canvas is created.
        if (rectangleBase.isEmpty()) {
            return new PixelResult<int[], RectangleBase>(texture, scaleFactors.copy());
        }

        int width = scaleFactors.getWidth();
        PixelCanvas pixelCanvas = new PixelCanvas(source, width, scaleFactors.getHeight());
        // The finally block closes the canvas even if rendering or copying throws.
        try {
            new ShadowRenderer(pixelCanvas, scaleFactors, renderState).render(scaleFactors);
            int left = rectangleBase.getLeft();
            int top = rectangleBase.getTop();
            int right = rectangleBase.getRight();
            int bottom = rectangleBase.getBottom();
            int left2 = scaleFactors.getLeft();
            int top2 = scaleFactors.getTop();
            int width2 = rectangleBase.getWidth();

            // The canvas is read at absolute coordinates. texture is indexed relative to
            // scaleFactors' origin with scaleFactors' width as the row length, and the output
            // array is indexed relative to the overlap with the overlap's width; e.g. the
            // overlap's top-left pixel lands at array[0].
            for (int i = left; i < right; ++i) {
                for (int j = top; j < bottom; ++j) {
                    int r = pixelCanvas.getArgb(i, j);
                    // ~16777215 is 0xFF000000, so each output pixel keeps the texture's alpha and
                    // takes its red, green and blue from the canvas.
                    array[(i - left) + (j - top) * width2] = ((texture[(i - left2) + (j - top2) * width] & ~16777215) | (((r >> 16) & 255) << 16) | (((r >> 8) & 255) << 8) | (r & 255));
                }
            }
        } finally {
            pixelCanvas.close();
        }

        // The built pixels are blended into texture over the overlap, and the result is cropped to
        // that overlap.
        PixelOps.blendPixels(texture, scaleFactors, array, rectangleBase, blendMode, opacity);
        int[] result = PixelOps.cropPixels(texture, scaleFactors, rectangleBase);
        return new PixelResult<int[], RectangleBase>(result, rectangleBase);
    }

    @Override
    public final void writeToLayers() {
        // Needs descriptor to be set; children whose keys have no case are left unchanged.
        for (Layer layer : descriptor.getChildren()) {
            switch (KEYS.indexOf(layer.getKey().asString())) {
                case 0: {
                    ((BooleanLayer) layer).setValue(enabled);
                    break;
                }

                case 1: {
                    ((BooleanLayer) layer).setValue(present);
                    break;
                }

                case 2: {
                    ((BooleanLayer) layer).setValue(showInDialog);
                    break;
                }

                case 3: {
                    ((KeyLayer) layer).setKey(new Key(DescriptorHelper.toBlendKey(blendMode)));
                    break;
                }

                case 4: {
                    ((UnitFloatLayer) layer).setValue((opacity & 255) / 255.0d * 100.0d);
                    break;
                }

                default:
                    break;
            }
        }

        // Runs after the loop, so renderState's values are written once the effect's own keys are
        // done.
        DescriptorHelper.writeLayers(renderState, descriptor);
    }

}
