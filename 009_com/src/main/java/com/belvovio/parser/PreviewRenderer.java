/*
 * Renders a single preview page for an image. renderPages saves the whole image into a memory
 * stream and then calls the base renderPages. writePage reopens that stream, resizes the image to
 * the requested width and height when both are positive and differ from the image, and encodes it
 * as BMP, JPEG or PNG. The memory stream is shared between the two methods and disposed when
 * renderPages ends, so writePage depends on being called while renderPages runs.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DocumentSettings;
import com.belvovio.parser.internal.c.a.i.tiffoptions.JpegEncoderOptions;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngOptions;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.core.runtime.ms.System.NotSupportedException;
import com.belvovio.parser.options.PreviewFormats;
import com.belvovio.parser.options.PreviewOptions;

import java.io.OutputStream;

class PreviewRenderer extends PageRenderer
{
    private final Image2 document;
    /**
     * Assigned by renderPages before the base rendering starts and disposed when it finishes; the
     * field still holds the disposed stream afterwards.
     */
    private BinaryStream previewStream;

    public PreviewRenderer(PreviewOptions options, Image2 document)
    {
        super(options);
        this.document = document;
    }

    @Override
    protected int countPages()
    {
        return 1;
    }

    @Override
    public void renderPages()
    {
        previewStream = saveToMemoryStream();
        // The stream created by this call is disposed in finally, even if rendering throws.
        final BinaryStream packResult = previewStream;

        try
        {
            super.renderPages();
        }
        finally
        {
            if (packResult != null)
                packResult.dispose();
        }
    }

    @Override
    protected void writePage(int pageIndex, OutputStream output)
    {
        renderPreview(previewStream, getOptions().getPreviewFormat(), getOptions().getWidth(), getOptions().getHeight(), output);
    }

    private static void renderPreview(BinaryStream stream, PreviewFormats imgFormat, int maxWidth, int maxHeight, OutputStream output)
    {
        ImageOptionsBase options = createEncoder(imgFormat);
        // StreamConverter rewinds the shared stream, so each call decodes the saved image from its
        // first byte.
        Image2 image = Image2.openStream(StreamConverter.toInputStream(stream));

        try
        {
            // Both limits must be above zero for a resize to happen; a 0 in either keeps the
            // original size. For example, 100 by 50 requested on a 100 by 50 image skips the
            // resize, while 200 by 50 resizes it to those two values.
            if (maxWidth > 0 && maxHeight > 0 && (image.getWidth() != maxWidth || image.getHeight() != maxHeight))
            {
                image.resize(maxWidth, maxHeight);
            }

            image.saveToStream(output, options);
        }
        finally
        {
            if (image != null)
                image.dispose();
        }
    }

    private static ImageOptionsBase createEncoder(PreviewFormats imgFormat)
    {
        ImageOptionsBase options;

        // Bmp is encoded with DocumentSettings as its options type. Any format other than Bmp,
        // Jpeg and Png throws NotSupportedException before an image is opened.
        switch (imgFormat)
        {
            case Bmp:
                options = new DocumentSettings();
                break;
            case Jpeg:
                options = new JpegEncoderOptions();
                break;
            case Png:
                options = new PngOptions();
                break;
            default:
                throw new NotSupportedException("Image format isn't supported");
        }

        return options;
    }

    private BinaryStream saveToMemoryStream()
    {
        MemoryStream packResult = new MemoryStream();
        document.save(StreamConverter.toOutputStream(packResult));
        // Seeks to offset 0 from the beginning so the saved bytes can be read back from the start.
        packResult.seek(0L, 0);
        return packResult;
    }
}
