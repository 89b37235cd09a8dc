/*
 * Renders pages of a loaded Presentation as images and copies the encoded bytes into a caller's
 * output stream. The constructor fixes the image format from the preview options. countPages
 * reports the size of the document's getStyles collection, which is indexed here as the page list.
 * writePage takes a 1-based page number, renders that page either at the requested size or at
 * scale 1.0, encodes it into an in-memory stream, and copies that stream to the output in
 * 4096-byte chunks.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.common.api.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.common.api.ms.System.Drawing.Imaging.ImageFormat;
import com.belvovio.parser.internal.common.api.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.common.api.ms.System.IO.Stream;
import com.belvovio.parser.internal.chart.render.Presentation;
import com.belvovio.parser.options.PreviewOptions;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

class PreviewRenderer2 extends PageRenderer {
    private final Presentation document;
    private final ImageFormat imageFormat;

    public PreviewRenderer2(PreviewOptions options, Presentation document) {
        super(options);
        this.document = document;
        // Png and Jpeg map to their own ImageFormat, and every other preview format falls back to
        // ImageFormat.getDefault().
        switch(options.getPreviewFormat()) {
            case Png:
                this.imageFormat = ImageFormat.getPng();
                break;
            case Jpeg:
                this.imageFormat = ImageFormat.getJpeg();
                break;
            default:
                this.imageFormat = ImageFormat.getDefault();
        }

    }

    @Override
    protected int countPages() {
        return this.document.getStyles().size();
    }

    @Override
    protected void writePage(int pageIndex, OutputStream stream) {
        BufferedImage image;
        // Page numbers are 1-based here.
        if(hasValidSize(this.getOptions())) {
            // When the options pass hasValidSize, the page is rendered to exactly the requested
            // width and height; otherwise it is rendered at scale 1.0 on both axes. Page number 3
            // reads item 2.
            image = this.document.getStyles().getItem(pageIndex - 1).renderToSize(new Dimension(this.getOptions().getWidth(), this.getOptions().getHeight()));
        } else {
            int scale = 1;
            image = this.document.getStyles().getItem(pageIndex - 1).renderScaled(1.0F, 1.0F);
        }

        Stream memoryStream = new MemoryStream();

        try {
            Bitmap bitmap = Bitmap.fromBufferedImage(image);
            bitmap.save(memoryStream, this.imageFormat);
            bitmap.dispose();
            // Saving leaves the position after the written bytes, so it is reset to 0 for the
            // reads below to copy the image from its start.
            memoryStream.setPosition(0L);
            byte[] buffer = new byte[4096];

            // The loop ends when read returns 0, so a 10000-byte image is written as 4096, 4096
            // and 1808 bytes.
            for(int count = memoryStream.read(buffer, 0, buffer.length); count > 0; count = memoryStream.read(buffer, 0, buffer.length)) {
                stream.write(buffer, 0, count);
            }
        } catch (Exception e) {
            // Checked failures from encoding or writing are rethrown unchecked, and the finally
            // block still closes the memory stream.
            throw new RuntimeException(e);
        } finally {
            memoryStream.close();
        }

    }
}
