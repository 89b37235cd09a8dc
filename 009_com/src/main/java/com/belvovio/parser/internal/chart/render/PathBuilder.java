/*
 * Records what a chart renderer draws instead of painting it, so callers can read the vector
 * shapes and text back afterwards. drawPath stores each filled or stroked path, with copies of its
 * fill and line formats, as a PathEntry. drawString turns text into a glyph outline and stores its
 * box and run alongside it. Both apply the inherited transformMatrix at record time, so stored
 * geometry is already in final coordinates. The recorded lists only grow.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.core.exceptions.NotImplementedException;
import com.belvovio.parser.internal.chart.render.core.internal.geometry.GraphicsPath;
import com.belvovio.parser.internal.chart.render.core.internal.graphics.Font;
import com.belvovio.parser.internal.chart.render.core.internal.graphics.FontFamily;
import com.belvovio.parser.internal.chart.render.core.internal.graphics.Image;
import com.belvovio.parser.internal.drawing.pen.RectangleF;

class PathBuilder extends GraphicsRenderer {

    /**
     * One entry per accepted drawPath call, in call order; getPaths hands out an array snapshot of
     * it.
     */
    private com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<PathEntry> paths;
    /**
     * glyphs, points and runs are parallel lists: drawString appends to all three, so index i in
     * each describes the same string.
     */
    private com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<GraphicsPath> glyphs;
    private com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<RectangleF> points;
    private com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextRun> runs;

    public PathBuilder(int width, int height, float globalFontScale, float plotTextFontScale) {
        super(width, height, globalFontScale, plotTextFontScale);
        this.setEngine(new com.belvovio.parser.internal.chart.render.core.internal.engine.PathEngine());
        this.glyphs = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<GraphicsPath>();
        this.points = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<RectangleF>();
        this.runs = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextRun>();
        this.paths = new com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<PathEntry>();
    }

    @Override
    public void drawPath(GraphicsPath path, LineFormat geom, FillFormat format) {
        // A fill whose type is 0 counts as no fill; any other fill is deep-copied so later changes
        // by the caller do not reach the recorded entry.
        if (format != null && format.getFillType() == 0) {
            format = null;
        } else if (format != null) {
            format = format.deepCopy();
        }

        LineFormat layout = null;
        // Only a visible line format is kept; an invisible one leaves layout null.
        if (geom != null && geom.isVisible()) {
            layout = geom.deepCopy();
        }

        if (path == null || path.getPointCount() <= 0) {
            return;
        }

        // A path is skipped only when the fill, after the type-0 check, and the original geom are
        // both null; an invisible line with no fill still yields an entry whose two formats are
        // null.
        if (format == null && geom == null) {
            return;
        }

        // The path is cloned before transforming so the caller's path keeps its original
        // coordinates.
        path = (GraphicsPath) path.deepClone();
        if (this.transformMatrix != null) {
            path.transform(com.belvovio.parser.internal.chart.render.core.internal.workbook.MatrixConverter.toMatrix(this.transformMatrix));
        }

        this.paths.addItem(new PathEntry(path, format, layout));
    }

    @Override
    public void drawImage(Image font, int width, int height) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(Image font, int x, int y, int width, int height) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(Image font, float x, float y, float width, float height) {
        throw new NotImplementedException();
    }

    @Override
    public void drawString(String text, RectangleF point, TextRun run) {
        // unitsPerEm holds the font's style value, which the FontFamily metric calls take to
        // select that style's metrics.
        Font fontMetrics = run.getFontInfo().toFont();
        int unitsPerEm = fontMetrics.getStyle();
        FontFamily fontStretch = fontMetrics.getFontFamily();
        float lineHeight = run.getFontSize();
        // clear is the ascent in pixels: the cell ascent as a fraction of the em height, times the
        // font height at the renderer's resolution.
        float clear = (float) fontStretch.getCellAscent(unitsPerEm) / fontStretch.getEmHeight(unitsPerEm) *
                fontMetrics.getHeight(resolution);
        // Moves the box up from the baseline by the ascent plus the baseline shift taken as a
        // percent of the font size; size 10 with shift 30 moves it up by ascent + 3, and a
        // negative shift moves it down. The caller's rectangle is changed in place.
        point.setY(point.getY() - (clear + lineHeight * run.getBaselineShift() / 100f));

        // shifted (super- or subscript) text is drawn smaller
        if (run.getBaselineShift() != 0) {
            // Runs after the offset is computed, so the shift uses the full size; a 10-point
            // shifted run is drawn at 6.6.
            lineHeight *= 0.66f;
        }

        GraphicsPath glyph = new GraphicsPath();
        glyph.addString(text, fontMetrics.getFontFamily(), unitsPerEm, lineHeight, point.getLocation().toPointF(),
                stringFormat);

        if (this.transformMatrix != null) {
            glyph.transform(com.belvovio.parser.internal.chart.render.core.internal.workbook.MatrixConverter.toMatrix(this.transformMatrix));
            // The box is transformed too, so the stored point stays aligned with the transformed
            // glyph outline.
            this.transformMatrix.transformRectangle(point.copy()).copyTo(point);
        }

        // A copy of the box is stored, so later edits to point by the caller do not alter the
        // recorded list.
        this.glyphs.addItem(glyph);
        this.points.addItem(point.copy());
        this.runs.addItem(run);
    }

    @Override
    public void drawSheet(ChartSheet chart, RectangleF point, RectangleF plot, DrawingContext graphics) {
        throw new NotImplementedException();
    }

    /**
     * Returns the live list, not a copy, unlike getPaths.
     */
    public final com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<GraphicsPath> getGlyphs() {
        return this.glyphs;
    }

    public final com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<RectangleF> getPoints() {
        return this.points;
    }

    /**
     * Clipping is not tracked: bounds always read as an empty rectangle and setClipBounds does
     * nothing.
     */
    @Override
    RectangleF getClipBounds() {
        return new RectangleF();
    }

    @Override
    void setClipBounds(RectangleF rect) {
    }

    public final com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList<TextRun> getRuns() {
        return this.runs;
    }

    public final PathEntry[] getPaths() {
        return paths.toArray(new PathEntry[0]);
    }

    /**
     * Its setters are private, so after construction the entry has no outside way to change; the
     * path is required, while style and layout may be null, meaning no fill or no outline.
     */
    static class PathEntry {

        private GraphicsPath path;

        private FillFormat style;

        private LineFormat layout;

        public PathEntry(GraphicsPath path, FillFormat style, LineFormat layout) {
            if (path == null) {
                throw new ArgumentNullException("path");
            }
            setPath(path);
            setStyle(style);
            setLayout(layout);
        }

        public final GraphicsPath getPath() {
            return path;
        }

        private void setPath(GraphicsPath value) {
            path = value;
        }

        public final FillFormat getStyle() {
            return style;
        }

        private void setStyle(FillFormat value) {
            style = value;
        }

        public final LineFormat getLayout() {
            return layout;
        }

        private void setLayout(LineFormat value) {
            layout = value;
        }
    }
}
