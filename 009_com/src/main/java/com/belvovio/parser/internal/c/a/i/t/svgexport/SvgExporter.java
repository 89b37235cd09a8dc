/*
 * Serializes a page to SVG text and writes it to a stream. The bytes are written as they are, or,
 * when isEvaluation reports true for the source, the SVG is loaded, rasterized with page settings
 * and exported back as SVG. The constructor fixes the target stream and serializer options. export
 * chooses the path, and writeImage carries out the raster one; writeImage is also callable on its
 * own with any Image.
 */
package com.belvovio.parser.internal.c.a.i.t.svgexport;

import com.belvovio.parser.internal.core.api.imaging.Image;
import com.belvovio.parser.internal.core.api.imaging.RasterImage;
import com.belvovio.parser.internal.graphics.Size2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.Jpeg2000Exception;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;
import com.belvovio.parser.internal.c.a.i.tiffoptions.SvgOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.MarginOptions;
import com.belvovio.parser.internal.imaging.pixels.EvaluationHelper;
import com.belvovio.parser.internal.encoding.EncodingProvider;
import com.belvovio.parser.internal.core.api.imaging.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.core.api.impl.tools.processing.EncryptionHandler;
import com.belvovio.parser.internal.core.api.impl.tools.processing.SvgSerializer;
import com.belvovio.parser.internal.imaging.formats.svg.SvgImage;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Contains logic for exporting to the SVG format
 */
public class SvgExporter
{
    private final Stream stream;
    private final EncryptionHandler svgOptions;

    /**
     * Creates and initializes a new instance of the {@link SvgExporter} class using a stream to store the SVG content.
     *
     * @param stream   The stream instance that will be used to store SVG raw content.
     * @param svgOptions The options passed to the SVG serializer.
     */
    public SvgExporter(Stream stream, EncryptionHandler svgOptions)
    {
        this.stream = stream;
        this.svgOptions = svgOptions;
        // Both fields are assigned before the check, but a null stream still aborts construction;
        // svgOptions is not checked and goes unchanged to the serializer.
        if (this.stream == null)
        {
            throw new ArgumentNullException2("stream");
        }
    }

    /**
     * Exports the specified page onto the stream.
     * @param page                  The page to be exported.
     * @param defaultDimentions     Passed to the SVG serializer.
     */
    public final void export(PageSize page, boolean defaultDimentions, SvgImage source, PageSettings pageDesc)
    {
        if (page == null)
        {
            throw new ArgumentNullException2("page");
        }

        String svgPage = SvgSerializer.serialize(page, false, svgOptions, defaultDimentions);
        // The bytes are built before the branch: the direct path writes them as they are, and
        // writeImage reloads them only when source is not an SvgImage.
        byte[] buff = EncodingProvider.getDefault().getBytes(svgPage);
        if (!EvaluationHelper.isEvaluation(source))
        {
            stream.write(buff, 0, buff.length);
            return;
        }
        SvgExporter.writeImage(source, buff, stream, pageDesc);
    }

    public static void writeImage(Image image, byte[] buff, Stream stream, PageSettings pageDesc)
    {
        if (image == null)
        {
            throw new Jpeg2000Exception("Image can not be empty");
        }
        // When this cast gives null, the page is reloaded from buff below.
        SvgImage svg = TypeHelper.castAs(image, SvgImage.class);
        MarginOptions margin = new MarginOptions();
        // Settings from pageDesc are copied into a fresh MarginOptions, so the page size set next
        // changes only this copy; margin is closed in the outer finally whichever way the method
        // ends.
        if (pageDesc != null)
        {
            pageDesc.copyTo(margin);
        }
        try
        {
            margin.setPageSize(Size2.fromSizeF(image.getSize()));
            boolean toClose = false;
            if (svg == null)
            {
                MemoryStream stm = new MemoryStream();
                try
                {
                    stm.write(buff, 0, buff.length);
                    // Rewinding to 0 is needed so load reads the bytes just written rather than
                    // starting at the end of the stream.
                    stm.setPosition(0L);
                    svg = SvgImage.load(stm);
                    svg.setTag(image.getTag());
                    // Only an image loaded here is marked for closing; an SvgImage passed in
                    // belongs to the caller and stays open.
                    toClose = true;
                }
                finally
                {
                    stm.dispose();
                }
            }
            try
            {
                svg.rasterize(margin);
                RasterImage rasterized = (RasterImage)svg.getRasterizedImage();
                if (rasterized == null)
                {
                    throw new Jpeg2000Exception("Image can not be empty");
                }
                SvgOptions options = new SvgOptions();
                options.setRasterizationOptions(margin);
                // The rasterization options carry the same margin settings used for rasterize, and
                // the source image's own options are passed along.
                SvgImage.exportSvg(stream, rasterized, options, image.getOptions());
            }
            finally
            {
                if (toClose)
                {
                    svg.close();
                }
            }
        }
        finally
        {
            margin.close();
        }
    }
}
