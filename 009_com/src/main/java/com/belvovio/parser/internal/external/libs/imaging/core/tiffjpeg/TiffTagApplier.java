/*
 * Copies shared decoder state into one page group: the image buffer when the group is a
 * TiffBufferedRenderer and the tag array when it is a TiffJpegPage. Each value comes from the
 * explicit argument when it is non-null, and otherwise from the master group if the master has the
 * same type. The two checks are independent, so a group of both types receives both.
 */
package com.belvovio.parser.internal.external.libs.imaging.core.tiffjpeg;

import com.belvovio.parser.internal.external.libs.imaging.core.reflection2.TypeUtils;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffBufferedRenderer;
import com.belvovio.parser.internal.c.a.i.t.tiffcompression.TiffJpegPage;
import com.belvovio.parser.internal.external.libs.imaging.core.tiffwriter.Group;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;

public final class TiffTagApplier {
    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Helper method to apply new tag data into pages read by the decoder.
     * </summary>
     * <param name="g">Page group.</param>
     * <param name="master">Image group.</param>
     * <param name="buffer">New image data buffer.</param>
     * <param name="tags">JPEG interchange format tags data.</param>
     * *
     * -----------------------------------------------------------------------------------------------------------
     */
    public static void applyTagData(Group g, Group master, byte[] buffer, TiffTag[] tags) {
        // A null result skips the buffer step entirely, leaving the page's buffer untouched.
        TiffBufferedRenderer bufferedRenderer = TypeUtils.safeCast(g, TiffBufferedRenderer.class);
        if (bufferedRenderer != null) {
            byte[] data = null;
            if (buffer != null) {
                data = buffer;
            } else if (TypeUtils.isInstance(master, TiffBufferedRenderer.class)) {
                data = ((TiffBufferedRenderer) master).getBuffer();
            }
            // This runs even when data is still null, that is, when no buffer was passed and the
            // master is not a buffered renderer. In that case the page's buffer is set to null.
            bufferedRenderer.setBuffer(data);
        }

        TiffJpegPage jpeg = TypeUtils.safeCast(g, TiffJpegPage.class);
        if (jpeg != null) {
            TiffTag[] jpegTags = null;
            if (tags != null) {
                jpegTags = tags;
            } else if (master instanceof TiffJpegPage) {
                jpegTags = ((TiffJpegPage) master).getTags();
            }
            // As with the buffer, the page's tags are set to null when neither the tags argument
            // nor a TiffJpegPage master supplies any.
            jpeg.setTags(jpegTags);
        }
    }
}
