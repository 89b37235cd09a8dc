/*
 * Identifies ZIP archives by MIME type or extension, or by one of three four-byte PK signatures
 * from the ZIP format. Detected archives are never reported as password protected.
 */
package com.belvovio.parser;

import com.belvovio.parser.options.FileInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

final class ZipFormatDetector extends FormatDetectorBase {
    public ZipFormatDetector() {
        mimeTypes.set_Item("APPLICATION/ZIP", FileType.ZIP);
        extensionTypes.set_Item(".ZIP", FileType.ZIP);
        signatures.addItem(new Signature(FileType.ZIP, new byte[] { 0x50, 0x4B, 0x03, 0x04 }));
        signatures.addItem(new Signature(FileType.ZIP, new byte[] { 0x50, 0x4B, 0x05, 0x06 }));
        signatures.addItem(new Signature(FileType.ZIP, new byte[] { 0x50, 0x4B, 0x07, 0x08 }));
    }

    @Override
    public FileInfo detect(com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream document, LoadOptions options) {
        if (document == null) {
            throw new IllegalArgumentException("document");
        }

        FileType fileType = detectBySignature(document);
        // Only an explicit Unknown result maps to unknownFileInfo; any other result is reported
        // with the stream length.
        if (fileType != null && fileType.equals(FileType.Unknown)) {
            return unknownFileInfo;
        }

        return new FileInfo(fileType, document.getLength(), false);
    }
}
