/*
 * Maps a fill style to a renderer by its fill-type code. Color model values go through the
 * injected color converter. Resolution and matrix resources are handed only to the renderers that
 * need them. Each helper checks the texture's state before building a texture renderer, and
 * otherwise returns a hatch renderer. Every fallback hatch has its own color, so the output shows
 * which check failed.
 */
package com.belvovio.parser.internal.c.a.i.t.convert;

import com.belvovio.parser.internal.graphics.Resolution;
import com.belvovio.parser.internal.core.shared.imaging.Transform;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.specs.FillSpec;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.FillStyle;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.ModelValue;
import com.belvovio.parser.internal.imaging.cmx.objectmodel.styles.TextureStyle;
import com.belvovio.parser.internal.render.fill.BaseFillRenderer;
import com.belvovio.parser.internal.render.fill.FillRenderer;
import com.belvovio.parser.internal.render.fill.GradientFillRenderer;
import com.belvovio.parser.internal.render.fill.HatchFillRenderer;
import com.belvovio.parser.internal.render.fill.ImageFillRenderer;
import com.belvovio.parser.internal.render.fill.PatternFillRenderer;
import com.belvovio.parser.internal.render.fill.SolidFillRenderer;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.shared.engine.core.tools.cloning.MatrixHolder;

public class FillConverter implements Converter
{
    /**
     * Only the pattern renderer built by makeImageFill receives these resources.
     */
    private final MatrixHolder resources;
    private final Converter<ModelValue, Color2> colorConverter;
    /**
     * Passed to every texture-based renderer: base, pattern and image.
     */
    private final Resolution context;

    public FillConverter(Converter<ModelValue, Color2> colorConverter, Resolution context, MatrixHolder resources)
    {
        this.colorConverter = colorConverter;
        this.context = context;
        this.resources = resources;
    }

    /**
     * Cases: 2 gives a solid fill of the converted foreground, 5, 6 and 7 go to the helpers, and 3
     * passes the gradient with the converter itself. Code 8 gives a dark-orange hatch, and any
     * other code gives the fallback-colored hatch.
     */
    public final FillRenderer convertFill(FillStyle from)
    {
        // Produce result depending on fill type
        switch (from.getFillType())
        {
            case 2:
                return new SolidFillRenderer(this.colorConverter.convert(from.getForeground()));
            case 5:
                return makeTwoColorGradient(from.getTexture(), from.getExtra(), from.getForeground(), from.getBackground());
            case 3:
                return new GradientFillRenderer(from.getGradient(), this.colorConverter);
            case 8:
                return new HatchFillRenderer(Color2.DARK_ORANGE);
            case 6:
                return makeGradient(from.getTexture(), from.getExtra());
            case 7:
                return makeImageFill(from.getTexture(), from.getExtra());
            default:
                return new HatchFillRenderer(Color2.FALLBACK);
        }
    }

    /**
     * Code 6: needs a non-null, non-empty segment array. For example, segments of length 0 give a
     * green hatch, not a base renderer.
     */
    private FillRenderer makeGradient(TextureStyle texture, Transform extra)
    {
        // Just render texture if it has segments
        FillSpec[] segments = texture.getSegments();
        if (segments != null && segments.length != 0)
            return new BaseFillRenderer(texture, extra, this.context);
        // No renderer if texture not in valid state
        return new HatchFillRenderer(Color2.GREEN);
    }

    /**
     * Code 7: a texture with a null matrix yields an aquamarine hatch. Otherwise a pattern
     * renderer is built with the texture, the extra transform, the resolution and the resources.
     */
    private FillRenderer makeImageFill(TextureStyle texture, Transform extra)
    {
        // Create hatch renderer
        if (texture.getMatrix() == null)
            return new HatchFillRenderer(Color2.AQUAMARINE);
        // Create image renderer
        return new PatternFillRenderer(texture, extra, this.context, this.resources);
    }

    /**
     * Code 5: all four conditions must hold, or a yellow hatch is returned.
     */
    private FillRenderer makeTwoColorGradient(TextureStyle texture, Transform extra, ModelValue frontColor, ModelValue backColor)
    {
        // Just render texture if it has segments and both colors
        FillSpec[] segments = texture.getSegments();
        // Both colors are converted only after the null checks pass, so a missing color never
        // reaches the converter.
        if (segments != null && segments.length != 0 && frontColor != null && backColor != null)
            return new ImageFillRenderer(texture, extra, this.colorConverter.convert(frontColor), this.colorConverter.convert(backColor), this.context);
        // No renderer if texture not in valid state
        return new HatchFillRenderer(Color2.YELLOW);
    }

    @Override
    public Object convert(Object from)
    {
        // The untyped entry point casts, so a non-FillStyle argument throws ClassCastException.
        return convertFill((FillStyle) from);
    }
}
