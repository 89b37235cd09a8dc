/*
 * Chooses and builds the parser for a document. A static table gives each supported FileType an
 * integer format code, and createParserForFile switches on that code to construct the matching
 * DocumentParserBase subclass around a StreamDocumentSource. For path input, the Database and
 * Email load formats are handled first; otherwise the type is taken from the file extension, the
 * file is opened, and content detection is used when the extension gives Unknown. Stream input
 * always uses content detection. Database and email connections can also be turned into parsers
 * directly.
 */
package com.belvovio.parser;

import com.belvovio.parser.exceptions.UnsupportedDocumentFormatException;
import com.belvovio.parser.options.EmailConnection;
import com.belvovio.parser.options.FileFormat;
import com.belvovio.parser.options.FileType;

import java.sql.Connection;

class ParserFactory2 {
    /**
     * The code values only need to be distinct and to match a case in createParserForFile; 52, the
     * XML code, is written as a literal in both places.
     */
    private static final int cellsFormat = 10;

    private static final int presentationFormat = 20;

    private static final int pdfFormat = 30;

    private static final int oneNoteFormat = 40;

    private static final int textFormat = 51;

    private static final int webDocumentFormat = 53;

    private static final int emailFormat = 61;

    private static final int personalStorageFormat = 62;

    private static final int chmFormat = 71;

    private static final int epubFormat = 72;

    private static final int fbFormat = 73;

    private static final int containerFormat = 81;

    private static final int previewFormat = 90;

    /**
     * Maps each supported FileType to its code; createParserForFile rejects any type missing here
     * with UnsupportedDocumentFormatException.
     */
    private static final com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.Dictionary<FileType, Integer> formatCodes;

    static {
        formatCodes = new com.belvovio.parser.internal.core.arrays.ms.System.Collections.Generic.Dictionary<FileType, Integer>();

        // FormatCode 0 => WordProcessingParser
        formatCodes.set_Item(FileType.DOC, 0);
        formatCodes.set_Item(FileType.DOCX, 0);
        formatCodes.set_Item(FileType.DOCM, 0);
        formatCodes.set_Item(FileType.DOT, 0);
        formatCodes.set_Item(FileType.DOTX, 0);
        formatCodes.set_Item(FileType.DOTM, 0);
        formatCodes.set_Item(FileType.ODT, 0);
        formatCodes.set_Item(FileType.OTT, 0);
        formatCodes.set_Item(FileType.RTF, 0);
        formatCodes.set_Item(FileType.TXT, 0);
        formatCodes.set_Item(FileType.TEXT, 0);
        // FormatCode 30 => PdfDocumentParser
        formatCodes.set_Item(FileType.PDF, pdfFormat);
        // FormatCode 52 => TextFeatureHandler
        formatCodes.set_Item(FileType.XML, 52);
        // FormatCode 51 => TextDocumentFeatures
        formatCodes.set_Item(FileType.MD, 51);
        // FormatCode 53 => WordDocumentExtractor
        formatCodes.set_Item(FileType.MHT, 53);
        formatCodes.set_Item(FileType.MHTML, 53);
        formatCodes.set_Item(FileType.XHTML, 53);
        formatCodes.set_Item(FileType.HTML, 53);
        formatCodes.set_Item(FileType.HTM, 53);

        // FormatCode 73 => TextExtractor
        formatCodes.set_Item(FileType.FB2, 73);
        // FormatCode 72 => EpubDocument
        formatCodes.set_Item(FileType.EPUB, 72);
        // FormatCode 71 => TextDocumentParser2
        formatCodes.set_Item(FileType.CHM, 71);
        // FormatCode 10 => PageParser
        formatCodes.set_Item(FileType.XLS, 10);
        formatCodes.set_Item(FileType.XLSX, 10);
        formatCodes.set_Item(FileType.XLSB, 10);
        formatCodes.set_Item(FileType.XLSM, 10);
        formatCodes.set_Item(FileType.XLT, 10);
        formatCodes.set_Item(FileType.XLTX, 10);
        formatCodes.set_Item(FileType.XLTM, 10);
        formatCodes.set_Item(FileType.XLA, 10);
        formatCodes.set_Item(FileType.XLAM, 10);
        formatCodes.set_Item(FileType.ODS, 10);
        formatCodes.set_Item(FileType.OTS, 10);
        formatCodes.set_Item(FileType.NUMBERS, 10);

        // CSV shares the spreadsheet code, so PageParser handles it like the workbook formats.
        formatCodes.set_Item(FileType.CSV, 10);

        // FormatCode 20 => TextDocumentParser
        formatCodes.set_Item(FileType.ODP, 20);
        formatCodes.set_Item(FileType.OTP, 20);
        formatCodes.set_Item(FileType.POT, 20);
        formatCodes.set_Item(FileType.POTM, 20);
        formatCodes.set_Item(FileType.POTX, 20);
        formatCodes.set_Item(FileType.PPS, 20);
        formatCodes.set_Item(FileType.PPSM, 20);
        formatCodes.set_Item(FileType.PPSX, 20);
        formatCodes.set_Item(FileType.PPT, 20);
        formatCodes.set_Item(FileType.PPTM, 20);
        formatCodes.set_Item(FileType.PPTX, 20);

        // FormatCode 61 => MsgDocumentParser
        formatCodes.set_Item(FileType.EML, 61);
        formatCodes.set_Item(FileType.EMLX, 61);
        formatCodes.set_Item(FileType.MSG, 61);
        // FormatCode 62 => PersonalStorageContainer
        formatCodes.set_Item(FileType.OST, 62);
        formatCodes.set_Item(FileType.PST, 62);

        // FormatCode 40 => OneNoteTextExtractor
        formatCodes.set_Item(FileType.ONE, 40);

        // FormatCode 81 => ImageContainerHandler
        formatCodes.set_Item(FileType.ZIP, containerFormat);

        // The image types share previewFormat and are handled by PreviewDocument.
        formatCodes.set_Item(FileType.BMP, previewFormat);
        formatCodes.set_Item(FileType.GIF, previewFormat);
        formatCodes.set_Item(FileType.JP2, previewFormat);
        formatCodes.set_Item(FileType.JPG, previewFormat);
        formatCodes.set_Item(FileType.JPEG, previewFormat);
        formatCodes.set_Item(FileType.PNG, previewFormat);
        formatCodes.set_Item(FileType.TIF, previewFormat);
        formatCodes.set_Item(FileType.TIFF, previewFormat);
    }

    /**
     * Builds a database parser straight from a connection, with no format detection.
     */
    public static DocumentParserBase createDatabaseParser(Connection connection, MemoryUsageTracker resourceLoader) {
        return new DatabaseParser(connection, resourceLoader);
    }

    /**
     * Builds an email parser straight from a connection, with no format detection.
     */
    public static DocumentParserBase createEmailParser(EmailConnection connection, MemoryUsageTracker resourceLoader) {
        return new EmailContainer(connection, resourceLoader);
    }

    /**
     * settings must not be null; the exception message for that says "options".
     */
    public static DocumentParserBase createParser(String filePath, ParserSettings2 settings) {
        if (settings == null) {
            throw new IllegalArgumentException("options");
        }
        // The Database load format bypasses the file: the path goes to DatabaseParser as given,
        // and no stream is opened.
        if ((settings.getLoadOptions() != null) && (settings.getLoadOptions().getFileFormat() == FileFormat.Database)) {
            return new DatabaseParser(filePath, settings.getResourceLoader());
        }
        // For the Email format, the path is tested with Strings.matches against
        // Platform.getDefault(). On a match it is parsed into an EmailConnection; otherwise it
        // falls through to file handling.
        if ((settings.getLoadOptions() != null) && (settings.getLoadOptions().getFileFormat() == FileFormat.Email) && com.belvovio.parser.internal.core.arrays.ms.System.Strings.matches(filePath, com.belvovio.parser.internal.core.arrays.ms.System.Platform.getDefault())) {
            EmailConnection connection = ConnectionStringParser.parse(filePath);
            return new EmailContainer(connection, settings.getResourceLoader());
        }

        FileType fileType = FormatDetector.INSTANCE.getFileTypeByExtension(filePath);
        com.belvovio.parser.internal.core.arrays.ms.System.IO.FileStream stream = com.belvovio.parser.internal.core.arrays.ms.System.IO.File2.openRead(filePath);
        {
            try {
                // Content detection on the opened stream runs only when the extension gives
                // Unknown. An Unknown result from detection as well ends in
                // UnsupportedDocumentFormatException.
                if ((fileType != null) && fileType.equals(FileType.Unknown)) {
                    fileType = FormatDetector.INSTANCE.detect(stream, settings.getLoadOptions()).getFileType();
                    if ((fileType != null) && fileType.equals(FileType.Unknown)) {
                        throw new UnsupportedDocumentFormatException();
                    }
                }

                return createParserForFile(new StreamDocumentSource(stream, filePath, fileType), settings);
            } catch (RuntimeException e) {
                stream.close();
                throw e;
            }
        }
    }

    /**
     * Unlike createParser, the type always comes from content detection with the load options, and
     * no Database or Email handling is done. The caller's stream is not closed here when detection
     * or construction fails.
     */
    public static DocumentParserBase createParserFromStream(com.belvovio.parser.internal.core.arrays.ms.System.IO.BinaryStream stream, ParserSettings2 settings) {
        if (settings == null) {
            throw new IllegalArgumentException("options");
        }

        FileType fileType = FormatDetector.INSTANCE.detect(stream, settings.getLoadOptions()).getFileType();
        if ((fileType != null) && fileType.equals(FileType.Unknown)) {
            throw new UnsupportedDocumentFormatException();
        }

        return createParserForFile(new StreamDocumentSource(stream, fileType), settings);
    }

    /**
     * There are two failure points, a type absent from formatCodes and a code without a case, and
     * both throw UnsupportedDocumentFormatException. Each code placed in the table has a case; for
     * example, FileType.CSV maps to 10 and builds a PageParser.
     */
    private static DocumentParserBase createParserForFile(StreamDocumentSource source, ParserSettings2 settings) {
        if (!formatCodes.containsKey(source.getFileType())) {
            throw new UnsupportedDocumentFormatException();
        }
        switch (formatCodes.get_Item(source.getFileType())) {
            case 0: {
                return new WordProcessingParser(source, settings);
            }
            case cellsFormat: {
                return new PageParser(source, settings);
            }
            case presentationFormat: {
                return new TextDocumentParser(source, settings);
            }
            case pdfFormat: {
                return new PdfDocumentParser(source, settings);
            }
            case oneNoteFormat: {
                return new OneNoteTextExtractor(source, settings);
            }
            case textFormat: {
                return new TextDocumentFeatures(source, settings);
            }
            case 52: {
                return new TextFeatureHandler(source, settings);
            }
            case webDocumentFormat: {
                return new WordDocumentExtractor(source, settings);
            }
            case emailFormat: {
                return new MsgDocumentParser(source, settings);
            }
            case personalStorageFormat: {
                return new PersonalStorageContainer(source, settings);
            }
            case chmFormat: {
                return new TextDocumentParser2(source, settings);
            }
            case epubFormat: {
                return new EpubDocument(source, settings);
            }
            case fbFormat: {
                return new TextExtractor(source, settings);
            }
            case containerFormat: {
                return new ImageContainerHandler(source, settings);
            }
            case previewFormat: {
                return new PreviewDocument(source, settings);
            }
            default: {
                throw new UnsupportedDocumentFormatException();
            }
        }
    }
}
