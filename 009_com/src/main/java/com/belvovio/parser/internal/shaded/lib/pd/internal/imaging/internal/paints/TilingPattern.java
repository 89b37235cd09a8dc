/*
 * Pattern paint for tiled fills that uses the inherited PatternPaint rendering once the pattern
 * has contents. On a first render without contents, the tile form is drawn into a Tile and
 * rasterized. That image is then stored back into the pattern as its single content entry and
 * drawn again into a Tile sized to the requested bounds. Later render calls on the same pattern
 * take the inherited path, because contents is no longer null.
 */
package com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.paints;

import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.DrawingContext;
import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.Matrix;
import com.belvovio.parser.internal.shaded.lib.pd.internal.drawing2.RectangleF;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.resources.ImageResources;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.targets.RenderTargets;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.targets.TileRenderer;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.numerics.FloatHelper;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.Brush;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.brushes.Transform;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.shapes.Tile;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.renderers.PageRenderer;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.common.MathHelper;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.gdi.Bitmap;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.gdi.DimensionF;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.gdi.Graphics;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.gdi.ImageReader2;
import com.belvovio.parser.internal.shaded.lib.pd.internal.imaging.internal.images.ImageOps;
import com.belvovio.parser.internal.shaded.lib.pd.internal.forms.PdfForm;
import com.belvovio.parser.internal.shaded.lib.pd.internal.model.PdfPattern;
import com.belvovio.parser.internal.shaded.lib.pd.internal.contents.PdfContent;

public class TilingPattern extends PatternPaint {

    private final ImageResources imageResources;

    public TilingPattern(PdfPattern pattern, Matrix matrix, DrawingContext context, ImageResources imageResources) {
        super(pattern, matrix, context);
        this.imageResources = imageResources;
    }

    @Override
    public Brush render(RectangleF bounds) {
        if (pattern.contents() != null) {
            return super.render(bounds);
        } else {
            // rasterize the tile once and cache it as the pattern contents
            ImageReader2 image = rasterizeFill(pattern.tile());
            try {
                // Contents are set before drawTile runs, so they stay set even if drawing fails.
                // The image is disposed in finally after both uses.
                pattern.setContents(new PdfContent[] { ImageOps.toContent(image) });
                return drawTile(image, bounds);
            } finally {
                image.dispose();
            }
        }
    }

    private static ImageReader2 rasterize(Tile tile) {
        // The bitmap is one pixel smaller than the tile on each axis and drawing starts at (-1,
        // -1), so the drawing's first row and column fall outside the bitmap.
        Bitmap bitmap = new Bitmap(tile.getWidthPixels() - 1, tile.getHeightPixels() - 1);
        Graphics graphics = Graphics.forBitmap(bitmap);

        DimensionF size = null;
        try {
            graphics.setSmoothing(4);
            graphics.setQuality(3);

            // Java evaluates arguments left to right, so size is assigned before size.getWidth()
            // and size.getHeight() read it.
            new PageRenderer().draw(tile, size = tile.getSize(), graphics, -1.0F, -1.0F, size.getWidth(), size.getHeight());
        } finally {
            graphics.dispose();
        }

        return bitmap;
    }

    private <T> Tile drawTile(T source, RectangleF bounds) {
        // Each side is rounded to a whole number of pixels, and sx and sy stretch the bounds onto
        // that size. If a bound 10.3 wide gets an 11-pixel tile, sx is about 1.068.
        Tile tile = new Tile(
                (float)FloatHelper.roundTo(MathHelper.roundUp(bounds.getWidth()), 1.0),
                (float)FloatHelper.roundTo(MathHelper.roundUp(bounds.getHeight()), 1.0)
        );

        float sx = tile.getWidth() / bounds.getWidth();
        float sy = tile.getHeight() / bounds.getHeight();

        Transform transform = new Transform();
        // In the listed order, this maps the bottom edge y + height to row 0 and the top edge y to
        // row height times sy, which flips the y axis into tile coordinates.
        transform.translate(-bounds.getX(), -bounds.getY() - bounds.getHeight(), 1);
        transform.scale(sx, -sy, 1);

        TileRenderer renderer = new TileRenderer(context, imageResources);
        renderer.setMatrix(transform);
        RenderTargets.forSource(source).draw(renderer);
        renderer.finish();

        tile.setBitmap(renderer.getBitmap());
        return tile;
    }

    private ImageReader2 rasterizeFill(PdfForm form) {
        return rasterize(drawTile(form, form.getBounds()));
    }
}
