/*
 * Validates a file name and returns it URL-decoded, treating '+' as a space because it is turned
 * into %20 before decoding.
 */
package com.belvovio.parser.internal.watermark;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.LoadContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PixelSizeChunk;

public class FileNames {
    /**
     * Throws ArgumentNullException for a null or empty name, throws for a decoded name holding
     * invalid file-name characters, and otherwise returns the URL-decoded name.
     */
    public static String validateFileName(String fileName) {
        // Null and empty input are rejected before any decoding.
        if (StringUtils.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException();
        }
        String newFileName = LoadContext.urlDecode(StringUtils.replace(fileName, "+", "%20"));
        String fileNamePath = StringUtils.combine(PathConstants.getDirectoryName(new LoadContext(newFileName).getFullPath()), PathConstants.PARENT_DIR, PathConstants.CURRENT_DIR);
        // A name is rejected only when it differs from the path combined from its directory and
        // the parent and current directory markers, and it is also empty or holds an invalid
        // file-name character; a decoded name equal to that combined path passes.
        if (!StringUtils.isEqual(fileNamePath, newFileName) &&
                (StringUtils.isNullOrEmpty(newFileName) ||
                StringUtils.indexOfAny(newFileName, PathConstants.getInvalidFileNameChars()) > -1)) {
            throw new PixelSizeChunk("FileName not valid");
        }
        return newFileName;
    }
}
