/*
 * Draws a style's text items into an offscreen image and passes that image to a plot-area
 * renderer. It first scans the style's runs to decide whether anything visible exists and how tall
 * the image must be. It then allocates the image, clears it, lets the style's own renderer draw
 * into a RenderSurface over it, and draws the image through the caller's renderer. It returns true
 * only when all of this completes; any runtime failure is logged and reported as false.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.IntPoint;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.model.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.model.internal.workbook.Logger;
import com.belvovio.parser.internal.chart.render.model.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.model.ms.System.MathUtil;

import java.util.Iterator;

class ShapeImageRenderer {
    public static boolean renderShape(PlotArea renderer, Legend legend, GeometryShape shape, SolidFillStyle style) {
        if (TypeHelper.isType(renderer, RenderSurface.class)) {
            return false;
        }
        if (style.isEmpty()) {
            return false;
        }
        try {
            boolean showLine = false;
            boolean showTop = false;
            boolean showAxes = false;
            boolean showBottom = false;
            float lineWidth = 0;

            boolean showText = false;

            // The scan stops early: the inner loop exits once both a fill and a sized run are
            // found, and the outer loop exits once any fill has been seen. lineWidth keeps the
            // largest line width among runs whose size has nonzero width and height.
            Iterator<TextItem> itemEnumerator = style.getTextItems().getGenericEnumerator();
            try {
                while (itemEnumerator.hasNext()) {
                    TextItem item = itemEnumerator.next();
                    if (showText)
                        break;

                    Iterator<FormField> runEnumerator = item.getRuns().getGenericEnumerator();
                    try {
                        while (runEnumerator.hasNext()) {
                            FormField field = runEnumerator.next();
                            ShapeStyle2 properties = field.getProperties().getStyleProperties().getStyle();
                            showText = showText || properties.getFillFormat() != null;

                            if (properties.getSize() != null && properties.getSize().getWidth() != 0 && properties.getSize().getHeight() != 0) {
                                showLine = true;
                                lineWidth = MathUtil.max(lineWidth, (float) properties.getSize().getLineWidth());
                            }

                            if (showText && showLine) {
                                break;
                            }
                        }
                    } finally {
                        // The enumerators are disposed in finally blocks, so an exception during
                        // the scan still releases them.
                        if (TypeHelper.isInstance(runEnumerator, Disposable.class)) {
                            ((Disposable) runEnumerator).dispose();
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstance(itemEnumerator, Disposable.class)) {
                    ((Disposable) itemEnumerator).dispose();
                }
            }

            // When nothing visible is found, no image is allocated and the renderer is left
            // untouched.
            if (!showText && !showLine && !showTop && !showBottom) {
                return false;
            }

            int widthPx = TypeHelper.toIntFixed(shape.getWidth(), 13);
            int heightPx = TypeHelper.toIntFixed(shape.getHeight(), 13);
            // With a sized run, the height becomes twice the shape height plus three times the
            // widest line width, each converted with toIntFixed at 13. For example, a shape height
            // of 10 and a line width of 2 give the raw inputs 10, which is doubled, and 6.
            if (showLine)
                heightPx = 2 * heightPx + TypeHelper.toIntFixed(lineWidth * 3, 13);

            if (showBottom)
                heightPx += TypeHelper.toIntFixed(lineWidth * 3, 13);

            IntPoint image = new IntPoint(widthPx, heightPx, 2498570);
            try {
                image.setResolution(96, 96);
                RenderContext context = RenderContext.create(image);
                try {
                    // The clearing context is disposed before the surface is created, so the two
                    // never hold the image at the same time.
                    context.clear(Rgb.getDefault().toArgb());
                } finally {
                    if (context != null) {
                        context.dispose();
                    }
                }

                RenderSurface surface = new RenderSurface(image, image.getWidthPx(), image.getHeightPx());
                try {
                    style.renderer.draw(surface, legend);
                } finally {
                    surface.dispose();
                }

                // The render info is set before draw. finish runs even if draw throws, and the
                // image is disposed after both.
                renderer.setRenderInfo(RenderInfo.create(style.renderer, legend));
                try {
                    renderer.draw(image, 0, 0, widthPx, heightPx);
                } finally {
                    renderer.finish();
                }
            } finally {
                image.dispose();
            }

            return true;
        } catch (RuntimeException ex) {
            Logger.logException(ex);
            return false;
        }
    }
}
