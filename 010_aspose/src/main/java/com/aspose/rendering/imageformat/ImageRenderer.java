/*
 * Turns a single AnnotationNode into image bytes. renderImage picks by type: types 0 to 3
 * rasterise the node into a RasterImage sized to the node and save it with a fixed raster code,
 * type 4 exports it as SVG and cuts it down to the bare svg element, and any other type throws.
 * getFormatCode maps the same types to codes that ImageFormats accepts.
 */
package com.aspose.rendering.imageformat;

import com.aspose.svg.SvgExporter;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.MemoryStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;
import com.aspose.slides.foundation.core.xml.XmlNamespaceManager;
import com.aspose.slides.foundation.core.text.core.Regex;
import com.aspose.slides.ms.convert.text.CodePageEncoding;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.diagram.geometry.convert.core.ShapeRenderer;
import com.aspose.slides.format.util.RasterImage;
import com.aspose.slides.format.util.TransformWrapper;

public class ImageRenderer
{
    public static byte[] renderImage(AnnotationNode node, int type)
    {
        switch (type)
        {
        case 0:
            return renderRaster(node, 4);
        case 1:
            return renderRaster(node, 5);
        case 2:
            return renderRaster(node, 6);
        case 3:
            return renderRaster(node, 8);
        case 4:
            return renderSvgImage(node);
        default:
            throw new ApplicationException("Unsupported image format");
        }
    }

    /**
     * Type 3 jumps to 4 and type 4 to 5; ImageFormats maps 5 to image/svg+xml and .svg, matching
     * the SVG bytes renderImage produces for type 4.
     */
    public static int getFormatCode(int type)
    {
        switch (type)
        {
        case 0:
            return 0;
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 4;
        case 4:
            return 5;
        default:
            throw new ApplicationException("Unsupported image format");
        }
    }

    public static byte[] renderSvgImage(AnnotationNode node)
    {
        String xml = SvgExporter.exportToString(new AnnotationNode[] { node }, false);
        return normalizeSvg(xml);
    }

    public static byte[] normalizeSvg(String xml)
    {
        // The DOCTYPE declaration is removed before parsing, so loadXml never sees the DTD
        // reference.
        xml = new Regex("<!DOCTYPE[\\s\\S]+dtd[\\S\\S]+>").replace(xml, "");
        XmlDocument xdoc = new XmlDocument();
        xdoc.loadXml(xml);
        XmlNamespaceManager manager = new XmlNamespaceManager(xdoc.getNameTable());
        manager.addNamespace("ns", "http://www.w3.org/2000/svg");
        // Only the root svg element in the SVG namespace is kept, so the XML declaration and
        // anything else outside it are dropped before UTF-8 encoding.
        xml = xdoc.selectSingleNode("ns:svg", manager).getOuterXml();
        return CodePageEncoding.getUtf8Encoding().getBytes(xml);
    }

    private static byte[] renderRaster(AnnotationNode node, int format)
    {
        RasterImage image = new RasterImage(node.getWidth(), node.getHeight());
        try
        {
            TransformWrapper transform = new TransformWrapper(image);
            try
            {
                // Defaults are restored and smoothing enabled before the node is drawn through the
                // transform's handle.
                transform.restoreDefaults();
                transform.setSmoothing();

                ShapeRenderer renderer = new ShapeRenderer();
                renderer.render(node, transform.getHandle());
        
                MemoryStream stream = new MemoryStream();
                image.saveToStream(stream, format);
                byte[] bytes = stream.toByteArray();
                stream.close();

                return bytes;
            }
            finally
            {
                // Disposal runs inner first, so the transform is released before the image it was
                // created over.
                if (transform != null) transform.dispose();
            }
        }
        finally
        {
            if (image != null) image.dispose();
        }
    }
}
