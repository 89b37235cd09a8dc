/*
 * Paints a polygon pixel by pixel for AWT. The constructor splits the outline into one region per
 * edge, each spanning the transformed origin and that edge. It pads the fill colors to one per
 * outline point and picks a ColorShader from the blend and offset settings. getRaster maps every
 * device pixel through the PointMapper, finds the region holding it and asks the shader for its
 * color. hasGradient must be set before buildRegions and createShader, and stopColors before
 * createShader, because both read them. Pixels outside every region, or that the shader returns
 * null for, become transparent zero.
 */
package com.belvovio.parser.internal.rendering.engine.imaging.drawing.paint;

import com.belvovio.parser.internal.bitmap.Color2;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geometry2.Blend;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geometry2.PathSegments;
import com.belvovio.parser.internal.c.a.i.t.geometry2.RenderTarget;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders.ColorShader;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders.EdgeShader;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders.ListGradientShader;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders.OffsetListShader;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders.OffsetShader;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders.SingleStopShader;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders.StopListShader;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders.TriGradientShader;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders.TriListShader;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.shaders.TriStopShader;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.regions.EdgeRegion;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.regions.Region;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.regions.ShadeRegion;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.mapping.PointMapper;
import com.belvovio.parser.internal.rendering.engine.imaging.drawing.geom.Geometry;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class ShaderPaintContext implements PaintContext {
    private RenderTarget source;
    private GraphicsPath shape;
    private PathSegments shapeOutline;
    private FloatPoint origin;
    /**
     * True when at least two neighbouring fill colors differ; it selects the gradient kinds of
     * region and shader.
     */
    private boolean hasGradient = false;
    private PointMapper pointMapper;
    private ColorShader shader;
    private List<Region> regions;
    /**
     * One color per outline point, filled by expandColors.
     */
    private Color2[] stopColors;

    ShaderPaintContext(RenderTarget source, GraphicsPath imageSource, BlackColor transform,
                       GraphicsPath shape) {
        this.source = source;

        this.shape = shape;
        this.shapeOutline = this.shape.getSegments();

        this.origin = Geometry.transform(source.getOrigin(), transform);

        hasGradient = hasVariedColors(this.source);
        stopColors = expandColors(this.source, shapeOutline);
        regions = buildRegions(this.source, shapeOutline, stopColors);

        // Maps device pixels into the coordinate space in which the regions are built and tested.
        pointMapper = new PointMapper(source, imageSource, transform);

        shader = createShader();
    }

    @Override
    public void dispose() {
        // nothing to do here
    }

    @Override
    public ColorModel getColorModel() { return ColorModel.getRGBdefault(); }

    @Override
    public Raster getRaster(int x, int y, int w, int h) {
        // The raster comes from the default RGB model, whose four bands are red, green, blue and
        // alpha in that order, which is the order the samples are written below.
        WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
        int[] pixels = new int[w * h * 4];
        // One point is reused for every pixel instead of allocating one per pixel.
        FloatPoint destPoint = new FloatPoint();
        for(int curY = 0; curY < h; curY++)
            for(int curX = 0; curX < w; curX++) {
                destPoint.setX(x + curX);
                destPoint.setY(y + curY);
                Color2 c = shadeAt(destPoint);
                // Masking keeps each sample within 0 to 255 even if a getter returns a negative
                // byte value.
                int red = c.getRed() & 0xff;
                int green = c.getGreen() & 0xff;
                int blue = c.getBlue() & 0xff;
                int alpha = c.getAlpha() & 0xff;
                // Samples are row-major with four per pixel: for w=4, the pixel at curX=2, curY=1
                // starts at (1*4+2)*4 = 24.
                int pixelIndex = (curY * w + curX) * 4;
                pixels[pixelIndex] = red; pixels[pixelIndex + 1] = green;
                pixels[pixelIndex + 2] = blue; pixels[pixelIndex + 3] = alpha;
            }
        // Raster coordinates are relative, so writing starts at 0,0 even though shading used
        // x+curX and y+curY.
        raster.setPixels(0, 0, w, h, pixels);
        return raster;
    }

    private Color2 shadeAt(FloatPoint destPoint) {
        // Regions and shaders work in the mapped coordinates, not in device ones.
        FloatPoint mappedPoint = pointMapper.map(destPoint);
        Region region = findRegion(mappedPoint.getX(), mappedPoint.getY());
        if (region == null) return Color2.fromArgbInt(0);
        Color2 tripleShadeResults = shader.shadeAt(mappedPoint.getX(), mappedPoint.getY(), region);
        return tripleShadeResults == null ? Color2.fromArgbInt(0) : tripleShadeResults;
    }

    private boolean hasVariedColors(RenderTarget fill) {
        Color2[] colors = fill.getColors();
        // Each color is compared with the next, and the pre-increment inside equals moves curIndex
        // forward. With 0 or 1 colors nothing is compared and the result is false; for A, A, B the
        // second comparison differs and returns true.
        int curIndex = 0, numColors = colors.length;
        while(curIndex < numColors - 1)
            if(colors[curIndex].equals(colors[++curIndex])) continue;
            else return true;
        return false;
    }

    private Color2[] expandColors(RenderTarget fill, PathSegments outline) {
        // Colors beyond the point count are dropped and missing ones repeat the last color: 2
        // colors for 4 points give c0, c1, c1, c1. With no colors and at least one point, the read
        // at index numColors - 1 = -1 throws ArrayIndexOutOfBoundsException.
        Color2[] allColors = new Color2[outline.getPoints().length];
        Color2[] colors = fill.getColors();
        int numColors = colors.length;
        for(int curIndex = 0; curIndex < allColors.length; curIndex++)
            if(curIndex < numColors) allColors[curIndex] = colors[curIndex];
            else allColors[curIndex] = allColors[numColors - 1];
        return allColors;
    }

    private List<Region> buildRegions(RenderTarget fill, PathSegments outline, Color2[] allColors) {
        FloatPoint[] pts = outline.getPoints();
        List<Region> buildingRegions = new ArrayList<Region>();
        for(int curIndex = 0; curIndex < pts.length; curIndex++) {
            int nextIndex;
            // The last point pairs with point 0 so the outline closes: 3 points give edges 0-1,
            // 1-2 and 2-0.
            if(curIndex < pts.length - 1) nextIndex = curIndex + 1;
            else nextIndex = 0;
            FloatPoint curPoint = pts[curIndex], nextPoint = pts[nextIndex];
            // This condition matches the offset branches in createShader, so EdgeShader,
            // OffsetShader and OffsetListShader receive EdgeRegions and the other shaders receive
            // ShadeRegions.
            if (!hasGradient && hasOffset())
                buildingRegions.add(new EdgeRegion(origin, curPoint, nextPoint, allColors[curIndex], allColors[nextIndex], fill.getOffset()));
            else
                buildingRegions.add(new ShadeRegion(origin, curPoint, nextPoint, allColors[curIndex], allColors[nextIndex]));
        }

        return buildingRegions;
    }

    private ColorShader createShader() {
        Blend blend = source.getBlend();

        // With no blend, the gradient, offset and plain list shaders are tested in that order.
        if(blend == null) {
            if(hasGradient) return new TriStopShader(source);
            else if(hasOffset()) return new OffsetListShader(source);
            else return new ListGradientShader(source);
        }

        float[] factors = blend.getFactors(), positions = blend.getPositions();

        // A blend of exactly one factor 1 at position 0 chooses this group; any other blend falls
        // through to the shaders at the end.
        if(factors.length == 1 && factors[0] == 1 && positions.length == 1 && positions[0] == 0) {
            if(hasGradient) return new TriGradientShader(source);
            else if(hasOffset()) return new EdgeShader(source);
            else return new SingleStopShader(source, stopColors);
        }

        if(hasGradient) return new TriListShader(source);
        else if(hasOffset()) return new OffsetShader(source);
        return new StopListShader(source);
    }

    /**
     * An offset counts as present when either component is nonzero.
     */
    private boolean hasOffset() { return source.getOffset().getDx() != 0 || source.getOffset().getDy() != 0; }

    private Region findRegion(double x, double y) {
        // Search from the last region to the first for one that contains the point.
        ListIterator<Region> iterator = regions.listIterator(regions.size());
        while (iterator.hasPrevious()) {
            Region r = iterator.previous();
            if (r.contains(x, y)) return r;
        }

        // Failing that, take the last region that touches the point.
        iterator = regions.listIterator(regions.size());
        while (iterator.hasPrevious()) {
            Region r = iterator.previous();
            if (r.touches(x, y)) return r;
        }

        // Neither pass matched, and shadeAt turns this null into a transparent pixel.
        return null;
    }
}
