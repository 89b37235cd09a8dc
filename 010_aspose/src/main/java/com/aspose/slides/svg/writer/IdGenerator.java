/*
 * Names the side files for images written next to an output path and turns those names into link
 * targets. The directory and the file name without extension are taken once from the path. Each
 * nextId call then builds prefix, counter and extension.
 */
package com.aspose.slides.svg.writer;

import com.aspose.slides.binaryio.UriUtils;
import com.aspose.slides.imaging.codec.ImageCodec;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;

public class IdGenerator
{
    private String baseName;
    private String basePath;
    private String idPrefix;
    private int counter;

    public IdGenerator(String path)
    {
        if (path != null)
        {
            baseName = PathUtils.getDirectoryName(path);
            basePath = "";
            idPrefix = PathUtils.getFileNameWithoutExtension(path);
        }
        else
        {
            throw new UnsupportedOperationException("later");
        }
    }

    public String nextId(int kind)
    {
        // Incremented before formatting, so the first name uses 001. With prefix deck and
        // extension png, the third call gives deck.003.png, joined onto the path's directory.
        ++counter;
        String fileName = StringHelper.format("{0}.{1:D3}.{2}", idPrefix,
            new Integer(counter), ImageCodec.toExtension(kind));
        return PathUtils.joinPath(baseName, fileName);
    }

    public String resolveUri(String uri)
    {
        // Values with a scheme pass through; others keep only their file name, combined with
        // basePath, which the constructor sets empty.
        return UriUtils.hasScheme(uri)
            ? uri
            : UriUtils.combine(basePath, PathUtils.getFileName(uri));
    }
}
