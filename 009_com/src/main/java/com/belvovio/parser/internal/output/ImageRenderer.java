/*
 * Renders a drawing into a 24-bit metafile that is written to a stream, either from a Node2 walked
 * by a NodeVisitor or from an ApsNode written by an ApsWriter. Both methods size the metafile from
 * the requested DPI and set the same metafile modes. Each then gets a MetafileGraphics and scales
 * it from screen DPI to target DPI, so the drawing code can paint in screen units. Finally each
 * saves the metafile into the output and rewinds the output to position 0, so a caller can read it
 * from the start.
 */
package com.belvovio.parser.internal.output;

import com.belvovio.parser.internal.output.rendering.drawing.ApsNode;
import com.belvovio.parser.internal.output.rendering.drawing.ApsWriter;
import com.belvovio.parser.internal.output.rendering.drawing.ScreenResolution;
import com.belvovio.parser.internal.output.rendering.drawing.metafile.MetafileGraphics;
import com.belvovio.parser.internal.output.runtime.system.io.Stream;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;

class ImageRenderer
{
    /**
     * Image size is the node's width and height times the DPI, rounded up: a width of 2.5 at 96
     * DPI gives ceil(240.0) = 240 pixels.
     */
    public static void renderNode(Node2 node, Stream output, NodeVisitor visitor, RenderOptions options)
            throws java.lang.Exception
    {
        // Check node
        if (node == null)
        {
            throw new Exception("ArgumentNull node");
        }
        // Calculate image sizes in pixels
        int imageWidth = (int)Math.ceil(node.width * options.getDpiX());
        int imageHeight = (int)Math.ceil(node.height * options.getDpiY());
        Dimension frameSize = new Dimension(271, 203);
        // Frame size in millimetres converted to pixels
        Dimension referenceSize = new Dimension((int)Math.round(((double)frameSize.width / 25.4) * options.getDpiX()), (int)Math.round(((double)frameSize.height / 25.4) * options.getDpiY()));
        Rectangle imageBounds = new Rectangle(0, 0, imageWidth, imageHeight);
        com.belvovio.parser.internal.output.rendering.drawing.metafile.Metafile metafile = new com.belvovio.parser.internal.output.rendering.drawing.metafile.Metafile(
                imageBounds,
                referenceSize,
                frameSize, 
                new com.belvovio.parser.internal.output.rendering.drawing.metafile.MetafileHeader());
        metafile.setBitsPerPixel(24);
        metafile.setMapMode(1);
        metafile.setRop2(13);
        metafile.setBackgroundMode(1);
        metafile.setStretchMode(3);
        // Create graphics
        MetafileGraphics graphics = metafile.createGraphics();
        graphics.setRenderingHints(options.renderingHints);

        // The white fill runs before the scale call, so it covers the whole image in unscaled
        // pixel coordinates.
        if (!options.isTransparent())
        {
            // Set background color
            graphics.setPaint(Color.WHITE);
            graphics.fillRect(0, 0, imageWidth, imageHeight);
        }

        // Set scale for pixel conversion
        graphics.scale(options.getDpiX() / ScreenResolution.getDpi(), options.getDpiY() / ScreenResolution.getDpi());
        // Accept Node by NodeVisitor
        visitor.visit(node, graphics);
        // finish runs before save, so whatever the visitor completes there is already in the
        // metafile when it is written.
        visitor.finish();
        metafile.save(output.toOutputStream());
        output.setPosition(0L);
    }

    public static void renderSheet(ApsNode node, Stream output, RenderOptions options, int width, int height)
            throws java.lang.Exception
    {
        Dimension frameSize = new Dimension(1024, 768);
        Dimension refSize = new Dimension(271, 203);
        // 1024 divided by xScale equals dpiX times 271 / 25.4, so the rescaled frame matches
        // renderNode's reference size: at 96 DPI it comes to 1024 by 767.
        float xScale = (frameSize.width / (refSize.width / 25.4F)) / options.getDpiX();
        float yScale = (frameSize.height / (refSize.height / 25.4F)) / options.getDpiY();

        frameSize.width = (int)(frameSize.width / xScale + 0.5F);
        frameSize.height = (int)(frameSize.height / yScale + 0.5F);
        float pxXScale = options.getDpiX() / ScreenResolution.getDpi();
        float pxYScale = options.getDpiY() / ScreenResolution.getDpi();
        // The bounds are the sheet size scaled to target pixels, rounded, minus one: an 800 by 600
        // sheet at scale 1 gives bounds of 799 by 599.
        Rectangle imageBounds = new Rectangle(0, 0, (int)(width * pxXScale + 0.5F) - 1, (int)(height * pxYScale + 0.5F) - 1);
        com.belvovio.parser.internal.output.rendering.drawing.metafile.Metafile metafile = new com.belvovio.parser.internal.output.rendering.drawing.metafile.Metafile(
                imageBounds,
                frameSize,
                refSize, 
                new com.belvovio.parser.internal.output.rendering.drawing.metafile.MetafileHeader());
        metafile.setBitsPerPixel(24);
        metafile.setMapMode(1);
        metafile.setRop2(13);
        metafile.setBackgroundMode(1);
        metafile.setStretchMode(3);
        // Create graphics
        MetafileGraphics graphics = metafile.createGraphics();
        graphics.setRenderingHints(options.renderingHints);
        if (node == null)
        {
            throw new Exception("ArgumentNull node in saveApsToEmfStream ");
        }

        graphics.scale(pxXScale, pxYScale);
        OutputBuffer oMs1 = new OutputBuffer();
        ApsWriter dsWriter = new ApsWriter(oMs1);
        dsWriter.write(node, graphics);
        // The writer is flushed before the metafile is saved.
        dsWriter.flush();
        metafile.save(output.toOutputStream());
        output.setPosition(0L);
        graphics.dispose();
    }
    
}
