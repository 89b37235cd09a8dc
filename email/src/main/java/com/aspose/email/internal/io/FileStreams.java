package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/**
 * Opens file streams for saving.
 */
public final class FileStreams
{
    private FileStreams()
    {
    }

    /**
     * Opens a file to save into: a writable stream that starts empty (an existing file is replaced).
     *
     * @param fileName the path of the file.
     * @return the stream.
     */
    public static FileStream open(String fileName)
    {
        return new FileStream(fileName, true, true);
    }

    /**
     * Creates a file (an existing file is replaced) and opens it for writing.
     *
     * @param fileName the path of the file.
     * @return the stream.
     */
    public static FileStream create(String fileName)
    {
        return new FileStream(fileName, true, true);
    }
}
