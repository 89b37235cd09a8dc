/*
 * Recognizes CHM, FB2 and EPUB e-books, both by registering their MIME types and extensions in the
 * base class maps and by probing the stream contents. detect wraps the stream, tries the three
 * probes in a fixed order and reports the first match together with the stream length, or the
 * shared unknown result when none accepts it.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.port.ms.System.IO.BinaryStream;
import com.belvovio.parser.options.FileInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

final class EbookFormatDetector extends FormatDetectorBase
{
    public EbookFormatDetector()
    {
        this.mimeTypes.set_Item("APPLICATION/VND.MS-HTMLHELP", FileType.CHM);
        this.mimeTypes.set_Item("APPLICATION/X-FICTIONBOOK+XML", FileType.FB2);
        this.mimeTypes.set_Item("APPLICATION/EPUB+ZIP", FileType.EPUB);
        this.extensionTypes.set_Item(".CHM", FileType.CHM);
        this.extensionTypes.set_Item(".FB2", FileType.FB2);
        this.extensionTypes.set_Item(".EPUB", FileType.EPUB);
    }

    @Override
    public FileInfo detect(BinaryStream document, LoadOptions options)
    {
        if (document == null)
            throw new IllegalArgumentException("document");

        StreamWrapper wrapper = new StreamWrapper(document, true);
        try
        {
            // The first probe that accepts the wrapped stream decides the type and later probes
            // are not run, so changing the order can change the result for ambiguous input.
            FileType type;

            //determine file type
            if (ChmReader.isChmFile(wrapper))
                type = FileType.CHM;
            else if (Fb2Parser.isFictionBook(wrapper))
                type = FileType.FB2;
            else if (EpubArchive.isEpub(wrapper))
                type = FileType.EPUB;
            else
                return unknownFileInfo;

            return new FileInfo(type, document.getLength(), false);
        }
        finally
        {
            // Runs on every exit path, including the early return for unknown files and any probe
            // exception.
            if (wrapper != null)
                wrapper.dispose();
        }
    }
}
