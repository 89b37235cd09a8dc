/*
 * Saves image bytes as numbered files inside the folder given by filePath, and gives back a
 * reference made of that folder's last path segment and the file name. saveImage works out a kind
 * code from the source type (and, for type 0, from the raster format code). It names the file from
 * a running counter plus the extension ImageFormats gives for that kind, writes the bytes, and
 * reports the reference through an out array. The counter belongs to the instance, so names are
 * unique only within one exporter.
 */
package com.aspose.html.writer;

import com.aspose.rendering.imageformat.ImageFormats;
import com.aspose.slides.binaryio.compression.ScaledAreaRecord;
import com.aspose.slides.format.util.RasterImage;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.platform.convert.StringUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.FileStream;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;

public class ImageExporter {
    private final String filePath;
    private final String directory;
    /**
     * Starts at 1 and only nextImageName advances it.
     */
    private int imageCounter = 1;

    public ImageExporter(String filePath) {
        this.filePath = filePath;
        // Keeps the part after the last backslash, so "out\\page_files" gives "page_files".
        directory = StringUtils.substring(this.filePath, StringUtils.lastIndexOf(this.filePath, '\\') + 1);
    }

    public String nextImageName() {
        // Post-increment: the first call formats 1 with pattern "00" and leaves the counter at 2,
        // so every call uses up a number.
        return StringUtils.concat("img_", IntConverter.formatInt(imageCounter++, "00"));
    }

    public int detectImageKind(byte[] data, int sourceType) {
        // source type 0 is decided by the raster format code, the other types map directly
        if (sourceType == 0) {
            RasterImage raster = new RasterImage(data);
            if (raster.getFormatCode() == 5) {
                return 1;
            }
            if (raster.getFormatCode() == 4) {
                return 0;
            }
            if (raster.getFormatCode() == 7) {
                return 3;
            }
            if (raster.getFormatCode() == 6) {
                return 2;
            }
            if (raster.getFormatCode() == 8) {
                return 4;
            }
        } else if (sourceType == 1) {
            return 5;
        } else if (sourceType == 2) {
            return 6;
        }
        // Also reached for any source type other than 0, 1 or 2.
        throw new ApplicationException("Unsupported image type");
    }

    public String writeImageEntry(byte[] data, int sourceType, int[] kind) {
        // The kind is detected before nextImageName runs, so an unsupported image throws without
        // using up a counter value.
        kind[0] = detectImageKind(data, sourceType);
        return StringUtils.concat(nextImageName(), ImageFormats.getExtension(kind[0]));
    }

    public void saveImage(byte[] data, int sourceType, String[] srcFile) {
        // Single-element array used as an out parameter, which writeImageEntry fills with the
        // detected kind.
        int kind[] = new int[] { 0 };
        String fileName = writeImageEntry(data, sourceType, kind);
        int imageKind = kind[0];
        // Combines the target folder with the generated name, so a second exporter on the same
        // folder would make the same names again.
        FileStream fileStream = new FileStream(PathUtils.combinePath(filePath, fileName), 2);
        try {
            // source type 2 is written through a compressing stream
            if (sourceType == 2) {
                ScaledAreaRecord gzipStream = new ScaledAreaRecord(fileStream, 0);
                try {
                    gzipStream.write(data, 0, ArrayUtil2.wrap(data).size());
                } finally {
                    // The compressing stream is disposed before the outer finally disposes the
                    // file stream.
                    if (gzipStream != null)
                        gzipStream.dispose();
                }
            } else {
                fileStream.write(data, 0, ArrayUtil2.wrap(data).size());
            }
        } finally {
            if (fileStream != null)
                fileStream.dispose();
        }
        // Set only after the write has finished, so a failed write leaves srcFile unchanged; for
        // example "page_files/img_01" plus the extension.
        srcFile[0] = StringUtils.concat(directory, "/", fileName);
    }
}
