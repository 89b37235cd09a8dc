/*
 * Chooses how a RenderTarget fill is painted. createContext2 combines the device matrix with the
 * fill's own transform and, for small visible areas or simple shapes, returns a ShaderPaintContext
 * directly. Otherwise the fill is rendered once into a bitmap tile sized from the shape's bounds
 * and the transform's scale. A PatternPainter context then repeats that tile with a transform
 * mapping tile pixels back to device space. The tile is drawn through ShaderPaint, using a deep
 * clone of the fill whose transform is reset and whose origin is moved into tile space.
 */
package com.belvovio.parser.internal.rendering.engine.imaging.drawing.paint;

import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ElementInfo;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.bitmap.GraphicsContext;
import com.belvovio.parser.internal.bitmap.PatternPainter;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.c.a.i.t.geometry2.RenderTarget;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.hints.HintKeys;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Geometry;

import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

public class TiledPaintFactory {
    private RenderTarget source;
    private GraphicsPath imageSource;

    public TiledPaintFactory(RenderTarget source, GraphicsPath imageSource) {
        this.source = source;
        this.imageSource = imageSource;
    }

    public PaintContext createContext2(ColorModel model, Rectangle size, Rectangle2D clearRect, AffineTransform matrix, RenderingHints hints) {
        // Copying the matrix keeps concatenate from changing the caller's AffineTransform.
        BlackColor transform = BlackColor.fromAffine(new AffineTransform(matrix));
        transform.concatenate(source.getTransform());
        GraphicsPath transformedShape = ShapeTransformer.transformShape(imageSource, transform);
        if (hints.containsKey(HintKeys.TARGET)) {
            GraphicsContext targetContext = (GraphicsContext)hints.get(HintKeys.TARGET);
            Rectangle visibleRect = targetContext.getShape().getBounds().intersection(size);
            // Paints directly when the target shape's bounds, clipped to the requested area, cover
            // at most 1024 * 1024 = 1,048,576 pixels; a 1000 by 1000 intersection qualifies.
            if (visibleRect.getWidth() * visibleRect.getHeight() <= Math.pow(1024, 2))
                return new ShaderPaintContext(source, imageSource, transform, transformedShape);
        }
        // Without that hint, or with a larger area, shapes of at most 257 points after
        // transforming and flattening are still painted directly.
        if (transformedShape.getPoints().length <= 257)
            return new ShaderPaintContext(source, imageSource, transform, transformedShape);
        return createTiledContext(model, size, clearRect, hints, transform, transformedShape);
    }

    private PaintContext createTiledContext(ColorModel model, Rectangle size,
                                            Rectangle2D clearRect, RenderingHints hints,
                                            BlackColor transform, GraphicsPath transformedShape) {
        FloatPoint origin = source.getOrigin();

        // Bounds are taken in the original space and in transformed space, with the origin mapped
        // the same way, so computeTileSize can compare their areas.
        Rectangle3 originalBounds = computeTileBounds(imageSource, origin);
        Rectangle3 transformedBounds = computeTileBounds(transformedShape, Geometry.transform(source.getOrigin(), transform));
        ElementInfo tileSize = computeTileSize(originalBounds, transformedBounds, transform);
        BlackColor tileTransform = computeTileTransform(originalBounds, tileSize);
        GraphicsPath transformedImageSource = ShapeTransformer.transformShape(imageSource, tileTransform);
        FloatPoint tileOrigin = Geometry.transform(origin, tileTransform);

        RenderTarget tileSource = (RenderTarget)source.deepClone();
        // The tile transform already places the shape, so the clone's own transform is reset to
        // identity and its origin moved to tile coordinates.
        tileSource.setTransform(new BlackColor());
        tileSource.setOrigin(tileOrigin);
        Bitmap tile = renderTile(tileSize, tileSource, transformedImageSource);
        PatternPainter tileContext = createTileContext(tile, tileTransform, transform);
        // An identity transform is passed because the PatternPainter already carries the full
        // tile-to-device mapping.
        return tileContext.createContext(model, size, clearRect, new AffineTransform(), hints);
    }

    private Rectangle3 computeTileBounds(GraphicsPath shape, FloatPoint origin) {
        Rectangle2D rect = shape.getBounds2D();
        Rectangle3 tileBounds = new Rectangle3((float)rect.getX(), (float)rect.getY(),
                (float)rect.getWidth(), (float)rect.getHeight());

        // Only wrap mode 4 grows the bounds to include the origin; other modes use the plain shape
        // bounds.
        if(source.getWrapMode() != 4) return tileBounds;

        // Bounds at x=10 with width 20 and an origin at x=5 become x=5 with width 25; an origin at
        // x=40, past the right edge 30, gives width 30.
        if(origin.getX() < tileBounds.getLeft()) {
            float offset = tileBounds.getX() - origin.getX();
            tileBounds.setX(origin.getX());
            tileBounds.setWidth(tileBounds.getWidth() + offset);
        } else if(origin.getX() > tileBounds.getRight()) {
            float offset = origin.getX() - tileBounds.getRight();
            tileBounds.setWidth(tileBounds.getWidth() + offset);
        }

        if(origin.getY() < tileBounds.getTop()) {
            float offset = tileBounds.getY() - origin.getY();
            tileBounds.setY(origin.getY());
            tileBounds.setHeight(tileBounds.getHeight() + offset);
        } else if(origin.getY() > tileBounds.getBottom()) {
            float offset = origin.getY() - tileBounds.getBottom();
            tileBounds.setHeight(tileBounds.getHeight() + offset);
        }

        return tileBounds;
    }

    private ElementInfo computeTileSize(Rectangle3 originalBounds, Rectangle3 transformedBounds, BlackColor tileTransform) {
        double width = 256;
        double height = 256;
        // Starts from a 256 by 256 tile and shrinks the shorter side to keep the bounds' aspect
        // ratio: 200 by 100 bounds give 256 by 128.
        double aspectRatio = originalBounds.getWidth() / originalBounds.getHeight();

        if (aspectRatio > 1) {
            height /=aspectRatio;
        } else {
            width = width * aspectRatio;
        }

        double originalTileArea = width * height;
        double transformedTileArea;
        double scaleFactor;

        // With shear, the product of the lengths of the mapped top and left sides is used in place
        // of the transformed bounding box.
        if(tileTransform.toAffine().getShearX() != 0|| tileTransform.toAffine().getShearY() != 0) {
            FloatPoint origCornerTopLeft       = new FloatPoint(originalBounds.getLeft(), originalBounds.getTop());
            FloatPoint transformedCornerTopLeft = Geometry.transform(origCornerTopLeft, tileTransform);
            FloatPoint origCornerTopRight       = new FloatPoint(originalBounds.getRight(), originalBounds.getTop());
            FloatPoint transformedCornerTopRight = Geometry.transform(origCornerTopRight, tileTransform);
            FloatPoint origCornerBottomLeft     = new FloatPoint(originalBounds.getLeft(), originalBounds.getBottom());
            FloatPoint transformedCornerBottomLeft = Geometry.transform(origCornerBottomLeft, tileTransform);
            double transformedTileWidth = Geometry.distance(transformedCornerTopLeft, transformedCornerTopRight);
            double transformedTileHeight = Geometry.distance(transformedCornerTopLeft, transformedCornerBottomLeft);
            transformedTileArea = transformedTileWidth * transformedTileHeight;
        } else {
            transformedTileArea = transformedBounds.getWidth() * transformedBounds.getHeight();
        }

        // A factor above 1 means the tile would have more pixels than the shape covers after
        // transforming, so both sides shrink by its square root: 256 by 128 (32768) against a
        // transformed area of 8192 gives 4 and a 128 by 64 tile. Smaller factors leave the size as
        // is.
        scaleFactor = originalTileArea / transformedTileArea;

        if (scaleFactor > 1) {
            width = width / Math.sqrt(scaleFactor);
            height = height / Math.sqrt(scaleFactor);
        }

        // Each side is at least 1 pixel.
        return new ElementInfo(Math.max(1, (int)Math.round(width)), Math.max(1, (int)Math.round(height)));
    }

    private BlackColor computeTileTransform(Rectangle3 originalBounds, ElementInfo tileSize) {
        // One scale serves both axes, the longer tile side over the longer bounds side: a
        // 256-pixel tile over 200 units gives 1.28. The translation moves the bounds' top-left
        // corner to the origin.
        float uniformScale = Math.max(tileSize.getWidth(), tileSize.getHeight()) / (float)Math.max(originalBounds.getWidth(), originalBounds.getHeight());
        float xOffset = -originalBounds.getX(), yOffset = -originalBounds.getY();
        BlackColor tileTransform = new BlackColor();
        tileTransform.scale(uniformScale, uniformScale);
        tileTransform.translate(xOffset, yOffset);
        return tileTransform;
    }

    private Bitmap renderTile(ElementInfo tileSize, RenderTarget source, GraphicsPath imageSource) {
        Bitmap tile = new Bitmap(tileSize.getWidth(), tileSize.getHeight(), 2498570);
        GraphicsContext g2d = GraphicsContext.create(tile);
        // Filling the whole bitmap with a ShaderPaint over the cloned fill shades every tile
        // pixel.
        g2d.getGraphics().setPaint(new ShaderPaint(source, imageSource));
        g2d.getGraphics().fill(new Rectangle(0, 0, tileSize.getWidth(), tileSize.getHeight()));
        return tile;
    }

    private PatternPainter createTileContext(Bitmap tile, BlackColor tileTransform, BlackColor transform) {
        // The inverted tile transform takes tile pixels back to shape space, and the appended
        // transform then takes them to device space.
        BlackColor shaderTransform = tileTransform.copy();
        shaderTransform.invert();
        shaderTransform.append(transform, 1);
        // The tile repeats using the fill's own wrap mode.
        PatternPainter tileContext = new PatternPainter(tile, source.getWrapMode());
        tileContext.setTransform(shaderTransform);
        return tileContext;
    }
}
