package com.belvovio.parser.internal.pdf.groupprocessor.creators;

import com.belvovio.parser.internal.pdf.groupprocessor.FontParser;
import com.belvovio.parser.internal.pdf.groupprocessor.interfaces.DocumentHandle;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;

import java.io.InputStream;

public class DocumentProcessorFactory {
    /**
     * Creates the document handle.
     *
     * @param inputStream The input stream.
     * @param passwords The passwords.
     * @param autoFix The auto fix flag.
     * @return The <code>DocumentHandle</code> object.
     */
    public DocumentHandle create(InputStream inputStream, int passwords, boolean autoFix) {
        return createFromStream(Stream.wrap(inputStream), passwords, autoFix);
    }

    DocumentHandle createFromStream(Stream stream, int passwords, boolean autoFix) {
        FontParser documentHandle = new FontParser();
        try {
            documentHandle.load(stream, passwords, autoFix);
        } catch (RuntimeException ignored) {
            documentHandle.loadFromStream(stream);
        }
        return documentHandle;
    }

    /**
     * Creates the document handle with the custom file name encoding.
     *
     * @param inputStream The input stream.
     * @param fileName The file name encoding.
     * @param passwords The passwords.
     * @param autoFix The auto fix flag.
     * @return The <code>DocumentHandle</code> object.
     */
    public DocumentHandle create(InputStream inputStream, String fileName, int passwords, boolean autoFix) {
        return createFromStream(Stream.wrap(inputStream), fileName, passwords, autoFix);
    }

    DocumentHandle createFromStream(Stream stream, String fileName, int passwords, boolean autoFix) {
        FontParser documentHandle = new FontParser();
        try {
            documentHandle.loadWithEncoding(stream, fileName, passwords, autoFix);
        } catch (RuntimeException ignored) {
            documentHandle.loadFromStreamAndName(stream, fileName);
        }
        return documentHandle;
    }

}
