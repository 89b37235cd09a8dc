/*
 * Wraps a path, keeping the text as given (or only its file-name part) plus its absolute form. The
 * constructor splits the absolute form once into a last element and a parent directory.
 * getFileName returns that last element, and toString returns the stored path.
 */
package com.belvovio.parser.internal.io.streams;

import com.belvovio.parser.internal.core.api.system.ms.System.ArrayMarker;
import com.belvovio.parser.internal.core.api.system.ms.System.Environment;
import com.belvovio.parser.internal.core.api.system.ms.System.StringHelper;

@ArrayMarker
public final class PathInfo extends BarcodeProduct {
    //
    //	Constructors:
    //

    public PathInfo(String path) {
        this(path, false);
    }

    /**
     * With useFileNameOnly true, toString shows only the file-name part, while fullPath still
     * holds the absolute form; splitPath reads fullPath, so it must run after that field is set.
     */
    PathInfo(String path, boolean useFileNameOnly) {
        write(path);
        this.fullPath = DiagramProduct.getFullPath(path);
        if (useFileNameOnly)
            this.path = DiagramProduct.getFileName(path);
        else
            this.path = path;
        splitPath();
    }

    // Splits the full path into the last path element and its parent directory.
    private void splitPath() {

        // length is the index of the last character; one trailing separator is skipped when length
        // > 1, so the last element of "/a/b/" is taken the same way as for "/a/b".
        int length = this.fullPath.length() - 1;
        if ((length > 1) && (fullPath.charAt(length) == DiagramProduct.separatorChar))
            length--;
        int startIndex = StringHelper.indexOfCharFrom(fullPath, DiagramProduct.separatorChar, length);
        // With no separator, or with the path being a lone separator, the whole full path becomes
        // the file name and there is no directory.
        if ((startIndex == -1) ||
                ((startIndex == 0) && (length == 0))) {
            fileName = this.fullPath;
            directoryName = null;
        } else {
            fileName = StringHelper.substring(fullPath, startIndex + 1, length - startIndex);
            // Outside Windows, an element directly under the root, as in "/x", gets the separator
            // itself as its directory rather than an empty string.
            if ((startIndex == 0) && !Environment.isWindows)
                directoryName = StringHelper.toSafeString(DiagramProduct.separatorChar);
            else
                directoryName = StringHelper.substring(fullPath, 0, startIndex);
            // A bare drive such as "C:" gets a trailing separator
            if ((Environment.isWindows) &&
                    (directoryName.length() == 2) &&
                    (directoryName.charAt(1) == ':') &&
                    Character.isLetter(directoryName.charAt(0)))
                directoryName = StringHelper.concatChar(directoryName, DiagramProduct.separatorChar);
        }
    }

    //
    //	File Name:
    //
    private String
            fileName,
            directoryName;

    /**
     * @return String
     */
    @Override
    public String getFileName() {
        return fileName;
    }

    /**
     * @return String
     */
    @Override
    public String toString() {
        return this.path;
    }


}
