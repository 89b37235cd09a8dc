/*
 * Draws a fill effect over the part of a layer that an opacity image covers, then blends it into
 * the layer's pixels. For each pixel, apply keeps the source pixel's alpha and takes its color
 * from the rendered fill. It then blends with the stored blend mode and fill opacity and returns
 * only the overlapping region. writeSettings copies the flag, blend mode and opacity fields back
 * into the descriptor by matching item keys, then saves it through the same context that apply
 * renders with.
 */
package com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.effects;

import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.matrix.LayerImage;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.layers.EffectContext;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.layers.EffectHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.layers.EffectRenderer;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.keywords.KeywordTable;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.resources2.DescriptorKey;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.resources2.DescriptorNode;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.DescriptorStructure;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.EnumItem;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.UnitFloatItem;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.pixels.BlendHelper;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.pixels.Pair;
import com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.rendering.PixelBuffer;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;

public class BackgroundColorChunk implements EndChunk {

    /**
     * writeSettings switches on positions in this table, so the order of the five keys must match
     * its cases 0 to 4.
     */
    public static final KeywordTable KEYWORDS = new KeywordTable("enab", "present", "showInDialog", "Md  ", "Opct");
    private boolean enabled;
    private boolean present;
    private boolean showInDialog;
    private long blendMode;
    /**
     * Treated as unsigned 0 to 255: writeSettings masks it with 255, so a stored byte of -1
     * becomes 255 and is written as 100 percent.
     */
    private byte fillOpacity;
    private DescriptorStructure descriptor;
    private EffectContext context;

    @Override // com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.effects.EndChunk
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override // com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.effects.EndChunk
    public final int getType() {
        return 6;
    }

    @Override // com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.effects.EndChunk
    public final com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.pixels.Pair<int[], RectangleBase> apply(int[] data, com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.resources2.LayerInfo info, RectangleBase layer, Vertex baseLocation, Vertex siblingLocation, LayerImage opacity) {
        int[] layerData = new int[opacity.getWidth() * opacity.getHeight()];
        // Only the overlap is processed; for example, a layer at (0,0,100,100) and an image at
        // (50,50,100,100) give dest (50,50,50,50).
        RectangleBase dest = RectangleBase.intersect(layer, new RectangleBase(opacity.getLeft(), opacity.getTop(), opacity.getWidth(), opacity.getHeight()));
        if (dest.isEmpty()) {
            // With no overlap the input pixels come back unchanged, paired with a copy of the
            // layer bounds.
            return new Pair<>(data, layer.copy());
        }
        // Disposed in the finally block, so it is released even when rendering throws.
        PixelBuffer back = new PixelBuffer(opacity, layer.getWidth(), layer.getHeight());
        try {
            EffectRenderer renderer = new EffectRenderer(back, layer, this.context);
            renderer.render(layer);
            // lx and ly are relative to the layer and index data and back; dx and dy are relative
            // to dest and index layerData. For example, x=60 with layer left 0 and dest left 50
            // gives lx 60 and dx 10.
            for (int x = dest.getLeft(); x < dest.getRight(); x++) {
                int lx = x - layer.getLeft();
                int dx = x - dest.getLeft();
                for (int y = dest.getTop(); y < dest.getBottom(); y++) {
                    int ly = y - layer.getTop();
                    int dy = y - dest.getTop();
                    int color = back.getPixel(lx, ly).toArgb();
                    // data is row-major with the layer width as its stride.
                    int originalColor = data[lx + (ly * layer.getWidth())];
                    // alpha from the source pixel, color from the rendered fill
                    layerData[dx + (dy * dest.getWidth())] = ((originalColor >> 24) & 255) << 24 | ((color >> 16) & 255) << 16 | ((color >> 8) & 255) << 8 | (color & 255);
                }
            }
        } finally {
            back.dispose();
        }
        // Extraction below reads data after this call, so it sees the blended pixels.
        com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.pixels.BlendHelper.blend(data, layer, layerData, dest, this.blendMode, this.fillOpacity);
        int[] layerAlphaData = BlendHelper.extract(data, layer, dest);
        // The bounds returned are those of the overlap, not the whole layer, so they match the
        // extracted pixels.
        return new Pair<>(layerAlphaData, dest.copy());
    }

    @Override // com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.effects.EndChunk
    public final void writeSettings() {
        for (DescriptorNode item : this.descriptor.getItems()) {
            // An item whose key matches none of the cases is left unchanged.
            switch (KEYWORDS.indexOf(item.getKey().getName())) {
                case 0:
                    ((com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.BooleanItem) item).setValue(this.enabled);
                    break;
                case 1:
                    ((com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.BooleanItem) item).setValue(this.present);
                    break;
                case 2:
                    ((com.belvovio.parser.internal.pdf.annotations.internal.imaging.internal.descriptors.BooleanItem) item).setValue(this.showInDialog);
                    break;
                case 3:
                    ((EnumItem) item).setValue(new DescriptorKey(EffectHelper.getBlendModeKey(this.blendMode)));
                    break;
                case 4:
                    ((UnitFloatItem) item).setValue(((double) (((long) this.fillOpacity) & 255)) / 255.0d * 100.0d);
                    break;
            }
        }
        // Saved only after every matching item has been updated.
        EffectHelper.saveDescriptor(this.context, this.descriptor);
    }
}
