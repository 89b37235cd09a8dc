/*
 * Lays out and draws one glyph as a path placed relative to the first sibling text shape. layout
 * must run before draw: it builds the glyph path from the sibling's box height, shifts the
 * sibling, and stores the offset that draw applies.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shapes.internal.drawing.Pen;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.shapes.ms.System.MathUtil;

final class ShapeTextLayout extends ShapeTextBase {

    private final LayoutContext layoutContext = new LayoutContext();
    private PathHolder<GlyphPath> glyphPath;

    private float row;

    public ShapeTextLayout(GlyphElement glyph, TextFormat textFormat, LayoutContext fontSettings) {
        super(glyph, textFormat);

        // Links this instance's own layoutContext to the given settings; layout later reads its
        // font.
        fontSettings.attach(this.layoutContext);
        setup(glyph.getContent(), fontSettings.getFontSettings());
    }

    public final GlyphElement getCharacter2() {
        return (GlyphElement) element;
    }

    @Override
    public void draw(DrawContext context) {
        RenderContext g = context.renderContext;

        Pen[] customPen = new Pen[]{null};
        // When tryGetPen returns false no pen was found, so this flag is true and the context's
        // fallback pen is used instead.
        boolean isCustomPen = !getFontManager().tryGetPen(getCharacter2(), this.siblings.get_Item(0), customPen);
        Pen pen = customPen[0];
        if (isCustomPen) {
            pen = context.fallbackPen;
        }
        // The scope is disposed in finally, so it ends even when drawing throws.
        Disposable state = new RenderStateScope(g);
        try {
            g.translate(this.row, 0.0f);
            this.glyphPath.draw(g, pen);
        } finally {
            if (state != null) {
                state.dispose();
            }
        }
        super.render(context.getOptions());
    }

    @Override
    protected LayoutBox layout(ChartStyleItem parameter) {
        ShapeTextBase shape = this.siblings.get_Item(0);
        LayoutBox layoutBox = shape.getLayoutBox().copy();

        this.glyphPath = getFontManager().getPathCache().buildPath(getCharacter2().getCharacter(), layoutContext.font, layoutBox.height);
        GlyphPath glyph = this.glyphPath.getGlyph().getMetrics();

        float maxHeight = MathUtil.max(layoutBox.height, glyph.height);
        // Box height 10 and glyph height 6 give maxHeight 10 and row 2; a glyph taller than the
        // box gives row 0.
        this.row = (maxHeight - glyph.height) / 2;

        float dx = 0;
        float dy = glyph.row;

        shape.translate(dx, dy);

        layoutBox = layoutBox.copy();
        // The returned box grows by the glyph's row offset and takes maxHeight, the larger of box
        // and glyph height.
        layoutBox.offset.height += dy;
        layoutBox.height = maxHeight;

        return layoutBox;
    }
}
