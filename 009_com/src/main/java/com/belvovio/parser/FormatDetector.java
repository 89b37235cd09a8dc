/*
 * Picks a file type for a stream by asking format-specific detectors. formatDetectors maps each
 * FileFormat to one detector. typeDetectors maps some container types (ZIP, TXT, MHTML, XML, SVG)
 * to detectors that refine a first guess. detect uses the single detector the load options name,
 * or, when no format is given, searches all detectors and then refines. Each detector run rewinds
 * the stream and wraps it. MIME and extension lookups ask each detector in turn and take the first
 * answer that is not Unknown.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.options.FileFormat;
import com.belvovio.parser.options.FileInfo;
import com.belvovio.parser.options.FileType;
import com.belvovio.parser.options.LoadOptions;

import java.util.Iterator;

final class FormatDetector extends FormatDetectorBase
{
    public static final FormatDetector INSTANCE = new FormatDetector();
    private final FormatDetectorBase spreadsheetDetector = new SpreadsheetFormatDetector();
    /**
     * Each detector is created once per instance, and the same object is shared between
     * formatDetectors and typeDetectors.
     */
    private final FormatDetectorBase wordProcessingDetector = new WordFormatDetector();
    private final FormatDetectorBase presentationDetector = new PresentationDetector();
    private final FormatDetectorBase pdfDetector = new PdfFormatDetector();
    private final FormatDetectorBase noteDetector = new OneFormatDetector();
    private final FormatDetectorBase archiveDetector = new ZipFormatDetector();
    private final FormatDetectorBase markupDetector = new MarkupFormatDetector();
	private final FormatDetectorBase ebookDetector = new EbookFormatDetector();
    private final FormatDetectorBase emailDetector = new FileTypeDetector();
    private final FormatDetectorBase imageDetector = new FileTypeDetector2();

    private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<FileFormat, FormatDetectorBase> formatDetectors = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<>();


    /**
     * List order matters, because the first detector in a list to give a non-Unknown type wins;
     * for example, ZIP tries spreadsheet, then word processing, presentation and ebook.
     */
    private final com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<FileType, com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.i<FormatDetectorBase>> typeDetectors;

    public FormatDetector()
    {
        formatDetectors.set_Item(FileFormat.Markup, markupDetector);
        formatDetectors.set_Item(FileFormat.Image, imageDetector);
        formatDetectors.set_Item(FileFormat.Archive, archiveDetector);
        formatDetectors.set_Item(FileFormat.Spreadsheet, spreadsheetDetector);
        formatDetectors.set_Item(FileFormat.WordProcessing, wordProcessingDetector);
        formatDetectors.set_Item(FileFormat.Presentation, presentationDetector);
        formatDetectors.set_Item(FileFormat.Pdf, pdfDetector);
        formatDetectors.set_Item(FileFormat.Note, noteDetector);
        formatDetectors.set_Item(FileFormat.Ebook, ebookDetector);
        formatDetectors.set_Item(FileFormat.Email, emailDetector);

        typeDetectors = new com.belvovio.parser.internal.c.a.ms.System.Collections.Generic.b<>();
        typeDetectors.set_Item(FileType.ZIP, com.belvovio.parser.internal.c.a.ms.System.b.l(new FormatDetectorBase[] { spreadsheetDetector, wordProcessingDetector, presentationDetector, ebookDetector }));
        typeDetectors.set_Item(FileType.TXT, com.belvovio.parser.internal.c.a.ms.System.b.l(new FormatDetectorBase[] { markupDetector, imageDetector }));
        typeDetectors.set_Item(FileType.MHTML, com.belvovio.parser.internal.c.a.ms.System.b.l(new FormatDetectorBase[] { emailDetector }));
        typeDetectors.set_Item(FileType.XML, com.belvovio.parser.internal.c.a.ms.System.b.l(new FormatDetectorBase[] { imageDetector, ebookDetector, spreadsheetDetector, wordProcessingDetector, presentationDetector }));
        typeDetectors.set_Item(FileType.SVG, com.belvovio.parser.internal.c.a.ms.System.b.l(new FormatDetectorBase[] { markupDetector }));
    }

    @Override
    public FileType getFileTypeByMime(String mime)
    {
        Iterator iterator = formatDetectors.cUo().iterator();
        try {
            while (iterator.hasNext()) {
                FormatDetectorBase detector = (FormatDetectorBase) iterator.next();
                FileType type = detector.getFileTypeByMime(mime);
                // A null type counts as an answer and is returned as is; only Unknown passes to
                // the next detector.
                if (type == null || !type.equals(FileType.Unknown)) {
                    return type;
                }
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator, com.belvovio.parser.internal.c.a.ms.System.D.class)) {
                ((com.belvovio.parser.internal.c.a.ms.System.D) iterator).dispose();
            }
        }
        return FileType.Unknown;
    }

    @Override
    public FileType getFileTypeByExtension(String fileName)
    {
        Iterator iterator = formatDetectors.cUo().iterator();
        try {
            while (iterator.hasNext()) {
                FormatDetectorBase detector = (FormatDetectorBase) iterator.next();
                FileType type = detector.getFileTypeByExtension(fileName);
                if (type == null || !type.equals(FileType.Unknown)) {
                    return type;
                }
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator, com.belvovio.parser.internal.c.a.ms.System.D.class)) {
                ((com.belvovio.parser.internal.c.a.ms.System.D) iterator).dispose();
            }
        }

        // When no detector knows the name, falls back to FileType.fromExtension on a value taken
        // from the file name, or to Unknown when that value fails the check.
        String ext = com.belvovio.parser.internal.c.a.ms.System.U.sD(com.belvovio.parser.internal.c.a.ms.System.IO.k.rW(fileName));
        return com.belvovio.parser.internal.c.a.ms.System.U.sB(ext) ? FileType.Unknown : FileType.fromExtension(ext);
    }

    @Override
    public FileInfo detect(com.belvovio.parser.internal.c.a.ms.System.IO.l stream, LoadOptions loadOptions)
    {
        // Null options or an Unknown format start the full search across every detector.
        if ((loadOptions == null) || (loadOptions.getFileFormat() == FileFormat.Unknown)) {
            return detectFormat(stream, loadOptions);
        }

        // A format with no registered detector gets unknownFileInfo without the stream being read.
        if (!formatDetectors.containsKey(loadOptions.getFileFormat())) {
            return unknownFileInfo;
        }

        // With an explicit format, only that detector's result is returned, with no refinement and
        // no resolveFileType step.
        return detectWith(stream, loadOptions, formatDetectors.get_Item(loadOptions.getFileFormat()));
    }

    /**
     * Each detector gives a first guess. If typeDetectors lists refiners for that type, their
     * first non-Unknown answer is returned directly. Otherwise a non-Unknown first guess is
     * resolved and returned. For example, the archive detector reports ZIP, the spreadsheet
     * refiner says Unknown, and the word-processing refiner's type is returned.
     */
    private FileInfo detectFormat(com.belvovio.parser.internal.c.a.ms.System.IO.l stream, LoadOptions loadOptions)
    {
        Iterator iterator = formatDetectors.cUo().iterator();
        try {
            while (iterator.hasNext()) {
                FormatDetectorBase detector = (FormatDetectorBase) iterator.next();
                FileInfo info = detectWith(stream, loadOptions, detector);

                if ((info.getFileType() != null) && (typeDetectors.containsKey(info.getFileType()))) {
                    Iterator typeIterator = typeDetectors.get_Item(info.getFileType()).iterator();
                    try {
                        while (typeIterator.hasNext()) {
                            FormatDetectorBase typeDetector = (FormatDetectorBase) typeIterator.next();
                            FileInfo typeInfo = detectWith(stream, loadOptions, typeDetector);
                            if ((typeInfo.getFileType() == null) ||
                                (!typeInfo.getFileType().equals(FileType.Unknown))) {
                                return typeInfo;
                            }
                        }
                    } finally {
                        if (com.belvovio.parser.internal.c.a.ms.lang.c.l(typeIterator, com.belvovio.parser.internal.c.a.ms.System.D.class)) {
                            ((com.belvovio.parser.internal.c.a.ms.System.D) typeIterator).dispose();
                        }
                    }
                }
                FileType fileType;
                if ((info.getFileType() == null) ||
                    (!info.getFileType().equals(FileType.Unknown))) {
                    fileType = resolveFileType(info.getFileType(), loadOptions);
                    // The result is rebuilt with the full stream length and keeps the detector's
                    // encryption flag.
                    return new FileInfo(fileType, stream.getLength(), info.isEncrypted());
                }
            }
        } finally {
            if (com.belvovio.parser.internal.c.a.ms.lang.c.l(iterator, com.belvovio.parser.internal.c.a.ms.System.D.class)) {
                ((com.belvovio.parser.internal.c.a.ms.System.D) iterator).dispose();
            }
        }
        return unknownFileInfo;
    }

    private static FileType resolveFileType(FileType fileType, LoadOptions loadOptions)
    {
        // A null guess becomes Unknown instead of being passed on.
        if (fileType == null) {
            return FileType.Unknown;
        }

        FileType type = fileType;

        // The only remapping is ODS to OTP, and it happens only when the options ask for the
        // Presentation format.
        if (loadOptions != null && loadOptions.getFileFormat() != FileFormat.Unknown &&
                loadOptions.getFileFormat() == FileFormat.Presentation &&
                fileType != null && fileType.equals(FileType.ODS)) {
            type = FileType.OTP;
        }

        return type;
    }

    private static FileInfo detectWith(com.belvovio.parser.internal.c.a.ms.System.IO.l stream, LoadOptions loadOptions, FormatDetectorBase detector)
    {
        // Rewinds before each detector, so every detector sees the stream from the start whatever
        // earlier detectors read.
        stream.setPosition(0);
        StreamWrapper streamWrapper = new StreamWrapper(stream, true);
        try {
            return detector.detect(streamWrapper, loadOptions);
        } catch (InvalidPasswordException e) {
            // Password failures are rethrown so the caller sees them; any other exception is
            // swallowed, and the call ends with unknownFileInfo so the search goes on.
            throw e;
        } catch (Exception e) {
        } finally {
            // The wrapper is disposed whether detection returns or throws.
            if (streamWrapper != null)
                streamWrapper.dispose();
        }
        return unknownFileInfo;
    }
}
