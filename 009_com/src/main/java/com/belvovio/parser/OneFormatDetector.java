/*
 * Recognizes OneNote files by MIME type and extension, and by actually loading the stream. A
 * successful load counts as protected only when a non-empty password was supplied. A password
 * error still confirms the format and marks it protected. Any other parser error gives the unknown
 * result.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.BelvoVioParserException;
import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.options.FileInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

final class OneFormatDetector extends FormatDetectorBase {
    public OneFormatDetector() {
        mimeTypes.set_Item("APPLICATION/MSONENOTE", FileType.ONE);
        extensionTypes.set_Item(".ONE", FileType.ONE);
    }

    @Override
    public FileInfo detect(com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream document, LoadOptions options) {
        if (document == null) {
            throw new IllegalArgumentException("document");
        }

        try {
            // The loaded document is discarded; only success or the type of exception matters
            // here.
            OneNoteLoader.loadDocument(document, options);
            return new FileInfo(FileType.ONE, document.getLength(), options != null && !com.belvovio.parser.internal.core.runtime.ms.System.Strings.isNullOrEmpty(options.getPassword()));
        } catch (InvalidPasswordException ex) {
            return new FileInfo(FileType.ONE, document.getLength(), true);
        } catch (BelvoVioParserException ex) {
            return unknownFileInfo;
        }
    }
}
