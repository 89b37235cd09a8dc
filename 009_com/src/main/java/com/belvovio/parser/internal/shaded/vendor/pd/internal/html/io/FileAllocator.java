package com.belvovio.parser.internal.shaded.vendor.pd.internal.html.io;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.ms.System.IO.Stream;

/**
 * Represents the interface to create files.
 */
public interface FileAllocator extends Disposable {
    /**
     * Creates a file for the given name and extension.
     *
     * @param name
     * The base for the file name.
     * @param extension
     * The file extension.
     * @return The created file.
     */
    Stream createFile(String name, String extension);

    /**
     * Creates a file for the given name, extension and number.
     *
     * @param name
     * The base for the file name.
     * @param extension
     * The file extension.
     * @param number
     * The number to be used.
     * @return The created file.
     */
    Stream createNumberedFile(String name, String extension, int number);

    /**
     * Closes a file.
     *
     * @param stream
     * The file to be closed.
     */
    void closeFile(Stream stream);
}
