/*
 * Opens a PDF from a file name or a stream, checks for a %PDF- header, reads the header version,
 * probes for a linearization dictionary and then loads the chain of cross-reference sections and
 * trailers, rebuilding the table when the first trailer's root cannot be reached. All of this is
 * driven from the main constructor, which calls loadStructure, which calls loadCrossReferences.
 * That method walks back from the end of the file to the startxref or trailer keyword and then
 * follows Prev links through readTrailer. The resulting trailers list, with index 0 as the first
 * section read, backs getContext and most of the accessors. A separate constructor builds an empty
 * document around one fresh trailer dictionary, which getContext then prefers, and dispose
 * releases the scanner and, when owned, the input stream.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.pdf.exceptions.ParseException2;
import com.belvovio.parser.internal.pdf.exceptions.SecurityException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Convert;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DoubleMethods;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.SystemException2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.FileStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.IOException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.memory.ByteWriter;
import com.belvovio.parser.internal.c.a.pd.internal.memory.MemoryManager;
import com.belvovio.parser.internal.c.a.pd.internal.memory.MemoryTimer;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ContentScanner;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.CommandHandler;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.SerialEntryData;
import com.belvovio.parser.internal.ext.lib.pdf.internal.serialization.Serializer;
import com.belvovio.parser.internal.c.a.pd.internal.document.DocumentObject;
import com.belvovio.parser.internal.c.a.pd.internal.document.PdfPageObjectSet;
import com.belvovio.parser.internal.c.a.pd.internal.search.KeywordLocator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.HasLimits;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NameTreeItem;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.StreamObject;
import com.belvovio.parser.internal.c.a.pd.internal.xref.RebuildableXrefTable;
import com.belvovio.parser.internal.c.a.pd.internal.xref.XrefEntry;
import com.belvovio.parser.internal.c.a.pd.internal.xref.XrefTable;
import com.belvovio.parser.internal.c.a.pd.internal.globalization.CultureInfo;
import com.belvovio.parser.internal.c.a.pd.internal.text.PdfEncoding;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObjectUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfSource;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfVersion;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.SecurityContext;
import com.belvovio.parser.internal.c.a.pd.internal.objects.Trailer;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.convert.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.util.VersionUtils;

import java.io.File;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PdfDocument implements ByteWriter, StreamSource, com.belvovio.parser.internal.c.a.pd.internal.reader.Structure {
    private final static Logger logger = LoggerFactory.getLogger(PdfDocument.class.getName());
    
    /**
     * Header version read in the main constructor, or built from the int argument of the creation
     * constructor; getScale falls back to its version number.
     */
    private PdfVersion pdfVersion;
    private String password = StringUtils.EMPTY;
    private XrefTable xrefTable;
    /**
     * Scanner wrapped around inputStream that all parsing and seeking here goes through; readBlock
     * and the keyword helpers restore its position, while the load steps leave it wherever they
     * stopped.
     */
    private ContentScanner stream;
    /**
     * Only set by the creation constructor; when present, getContext returns it instead of the
     * first trailer's dictionary.
     */
    private PdfDictionary trailerDictionary;
    /**
     * Trailers in the order they were created; index 0 is the section located from the end of the
     * file, or the single created trailer.
     */
    private Future2<Trailer> trailers;
    /**
     * Lazily filled by getCatalog and cleared by dispose.
     */
    private StreamObject catalog;
    private NameTreeItem pageTree;
    /**
     * Holds the value last computed by getScale.
     */
    private double defaultWidth = 0;
    /**
     * Set together with linearized when loadStructure accepts a linearization dictionary;
     * getOutlines returns it.
     */
    private HasLimits linearization;
    private boolean linearized;
    private Stream inputStream;
    private SecurityContext resources;
    /**
     * When true, dispose and a failed header check close inputStream; the Stream constructor
     * leaves it false so the caller keeps that stream.
     */
    private boolean ownsStream = false;

    /**
     * Opens the file with the given password and owns the stream; unlike the one-argument form, no
     * fallback open is tried.
     */
    public PdfDocument(String fileName, String password) {
        this(new FileStream(fileName, 3, 1), password, true);
    }

    public PdfDocument(String fileName) {
        this(openFile(fileName), StringUtils.EMPTY, true);
    }

    /**
     * Tries the first mode pair and, only if that throws an IOException for a file that exists,
     * retries with the pair the password constructor uses; any other failure, or a missing file,
     * is logged and rethrown wrapped in SystemException2.
     */
    private static FileStream openFile(String fileName) {
        FileStream streamInputSourceStream;
        try {
            streamInputSourceStream = new FileStream(fileName, 3, 3);
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception occur", e);
            if (!(e instanceof IOException) || !new File(fileName).exists()) {
                throw new SystemException2(e);
            }

            streamInputSourceStream = new FileStream(fileName, 3, 1);
        }
        return streamInputSourceStream;
    }

    /**
     * Parses a caller-supplied stream with no password; because ownsStream is false, dispose
     * leaves the stream open.
     */
    public PdfDocument(Stream stream) {
        this(stream, StringUtils.EMPTY, false);
    }


    /**
     * Creates the fresh trailer dictionary, stamps the document version from the int argument,
     * wraps the dictionary in one trailer added to trailers and lets the factory finish setup;
     * trailers must already exist when this runs.
     */
    private void initialize(int numberOfTrailers) {
        trailerDictionary = PdfObjectFactory.createDictionary(this);
        PdfObjectFactory.setDocumentVersion(this, VersionUtils.toVersionString(numberOfTrailers));

        Trailer trailer = PdfObjectFactory.createTrailer(this, trailerDictionary);
        trailers.addItem(trailer);

        PdfObjectFactory.initializeDocument(this);
    }

    /**
     * Builds a new document over the stream instead of parsing one. No header check or xref
     * loading happens, and VersionUtils turns the int argument into the version text used for both
     * pdfVersion and the document version.
     */
    public PdfDocument(Stream inputStream, int numberOfTrailers) {
        this.inputStream = inputStream;
        resources = PdfObjectFactory.createSecurityContext();
        stream = PdfObjectFactory.createScanner(inputStream, true);
        xrefTable = PdfObjectFactory.createXrefTable(this, stream);
        trailers = new Future2<Trailer>();
        this.pdfVersion = PdfObjectFactory.createVersion(StringUtils.format("PDF-{0}", new Object[]{VersionUtils.toVersionString(numberOfTrailers)}));
        initialize(numberOfTrailers);

    }

    /**
     * Runs after the header version has been parsed, with the scanner just past it. The
     * linearization probe only runs for streams over 4096 bytes whose first 1024 characters (tb)
     * mention Linearized. It parses the next object and marks the document linearized only if that
     * object's dictionary has the key and its file length equals the stream length. Probe failures
     * go to PdfValues.handleError instead of stopping the load.
     */
    private void loadStructure(String password, boolean ownsStream, TextBuilder tb, CommandHandler handler) {
        if ((stream.getLength() > 4096) && StringUtils.contains(tb.toString(), "Linearized")) {
            // Linearization dictionary must be in the first 1k bytes.
            try {
                PdfReference objectReference = PdfObjectFactory.createReference((PdfSource) this);
                PdfObject[] objecttt = {objectReference};

                handler.handleBatch(stream, objecttt);
                PdfObject object = objecttt[0];
                PdfObject pdfObject1 = PdfObjectUtils.unwrap(object);

                if ((pdfObject1.isDictionary()) && (pdfObject1.toDictionary().containsKey("Linearized"))) {
                    HasLimits dictionary = PdfObjectFactory.createLinearization(object.toReference());

                    // Example: a stated length of 50000 against a 50120-byte stream leaves
                    // linearized false and getOutlines null.
                    if (dictionary.getFileLength().toNumber().getValue() == stream.getLength()) {
                        setLinearized(true);
                        setOutlines(dictionary);
                    }
                }
            } catch (RuntimeException ex) {
                PdfValues.handleError(ex);
            }
        }

        // Cross-reference loading re-checks the header and throws when no trailer or no valid root
        // is found.
        loadCrossReferences();

        // Rewinds the input stream when it equals the scanner, so later reads begin at offset 0.
        if (inputStream.equals(stream)) {
            inputStream.seek(0, 0);
        }
    }

    /**
     * Order matters here. The header check must pass before anything is parsed, the first 1024
     * characters are captured for the linearization probe, and the scanner is rewound so the
     * version is parsed from the start. Any RuntimeException closes inputStream, even when
     * ownsStream is false, and is then rethrown.
     */
    public PdfDocument(final Stream streamInputStream, String password, boolean ownsStream) {
        this.ownsStream = ownsStream;
        this.password = password;
        this.inputStream = streamInputStream;
        resources = PdfObjectFactory.createSecurityContext();
        stream = PdfObjectFactory.createScanner(this.inputStream, ownsStream);
        xrefTable = PdfObjectFactory.createXrefTable(this, stream);
        trailers = new Future2<Trailer>();

        checkHeader();
        stream.seek(0, 0);
        char[] buffer = new char[1024];
        stream.readChars(buffer, 0, buffer.length);

        TextBuilder tb = new TextBuilder(buffer.length);
        tb.append(buffer);

        stream.seek(0, 0);

        CommandHandler handler = Serializer.INSTANCE;
        // Starts from a default PDF-1.1 version object that the serializer fills in from the
        // header; the filled object is cast back to PdfVersion.
        PdfVersion version = PdfObjectFactory.createVersion("PDF-1.1");
        PdfObject[] objects = new PdfObject[]{version};

        try {
            handler.handleBatch(stream, objects);

            pdfVersion = ValueConverter.cast(objects[0], PdfVersion.class);
            loadStructure(password, ownsStream, tb, handler);
        } catch (RuntimeException ex) {
            logger.log(Level.INFO, "Exception occur", ex);
            inputStream.close();
            throw ex;
        }
    }

    /**
     * Returns true only when the Root reference resolves through the xref table and its dictionary
     * has a Pages entry. A missing entry triggers a full build of the table, which must be a
     * RebuildableXrefTable, and a second lookup. A type 1 entry is switched to type 0 as a side
     * effect. Any RuntimeException during lookup, including one from a still-missing entry, makes
     * the result false.
     */
    private boolean isValidRoot(PdfObject pdfRoot) {
        if (pdfRoot == null) {
            return false;
        }

        PdfReference root = pdfRoot.toReference();

        boolean valid = true;
        try {
            XrefEntry xrefEntry = getXrefTable().getEntry(root.getObjectNumber(), root.getGeneration());
            // Builds the xref table when the entry is missing.
            if (xrefEntry == null) {
                ValueConverter.cast(getXrefTable(), RebuildableXrefTable.class).build();
                xrefEntry = getXrefTable().getEntry(root.getObjectNumber(), root.getGeneration());
            }
            if (xrefEntry.getType() == 1) {
                xrefEntry.setType(0);
            }

            if (getXrefTable().getObject(root.getObjectNumber(), root.getGeneration()) == null) {
                valid = false;
            }
        } catch (RuntimeException ex) {
            logger.log(Level.INFO, "Exception occur", ex);
            valid = false;
        }

        return valid && pdfRoot.toDictionary() != null && pdfRoot.toDictionary().get("Pages") != null;
    }

    /**
     * Looks for %PDF- anywhere in the first 1024 bytes, not only at offset 0, so bytes before the
     * header are tolerated. Example: a 1024-byte read tests start indexes 0 to 1018, while a read
     * of 5 bytes or fewer tests none and fails. On failure it closes inputStream when owned and
     * throws ParseException2.
     */
    private void checkHeader() {
        stream.seek(0, 0);
        byte[] buffer = new byte[1024];
        long size = stream.readBytes(buffer, 0, buffer.length);
        int index;
        boolean eofFound = false;
        for (index = 0; index < (size - PdfEncoding.getInstance().getBytes("%PDF-").length); index++) {
            // Set before each comparison and cleared on the first mismatching byte, so it is true
            // after the loop only when a full match ended it.
            eofFound = true;
            for (int itemindex = 0; itemindex < PdfEncoding.getInstance().getBytes("%PDF-").length; itemindex++) {
                if ((int) buffer[index + itemindex]
                        != (int) PdfEncoding.getInstance().getBytes("%PDF-")[itemindex]) {
                    eofFound = false;
                    break;
                }
            }

            if (eofFound) {
                break;
            }
        }

        if (!eofFound) {
            if (ownsStream) {
                inputStream.close();
            }

            throw new ParseException2("Incorrect file header");
        }
    }

    /**
     * Tests whether the keyword stands as a whole word at the current position. The byte before
     * must be whitespace unless the position is 0, whitespace is then skipped, the next bytes must
     * equal the keyword, and the byte after must be whitespace or a non-positive read. The finally
     * block restores the position in every case, including the early return. Example: at "xref\n0
     * 6" it returns true; at "xrefs" it returns false because 's' follows.
     */
    static boolean matchesKeywordAt(Stream stream, String keyword) {
        boolean result = false;
        byte[] actualKeywordBytes = new byte[keyword.length()];
        long savePosition = stream.getPosition();
        try {
            //If not in start of the file
            if (savePosition > 0) {
                //Checking the previous byte
                stream.seek(-1, 1);

                //If the previous byte is not space then it`s not keyword
                if (!CharNames.isWhiteSpace((char) stream.readByte())) {
                    return false;
                }
            }
            // Whitespace after the position is allowed, so a keyword preceded by blank lines still
            // matches.
            PdfValues.skipWhitespace(stream);
            //If end of the file then it`s not keyword
            if (stream.read(actualKeywordBytes, 0, actualKeywordBytes.length) >= actualKeywordBytes.length) {
                result = true;
                for (int index = 0; index < actualKeywordBytes.length; index++) {
                    if (actualKeywordBytes[index] != (byte) keyword.charAt(index)) {
                        result = false;
                        break;
                    }
                }
            }

            if (result) {
                int nextByte = stream.readByte();
                if ((nextByte > 0) && (!CharNames.isWhiteSpace((char) nextByte))) {
                    result = false;
                }
            }

        } finally {
            stream.setPosition(savePosition);
        }

        return result;
    }

    /**
     * Searches backward from the current position for the nearest earlier occurrence of the
     * keyword, in windows of up to 64 KiB. On success the stream is left on the first byte of the
     * match and true is returned. A stream shorter than the keyword returns false without moving.
     */
    static boolean findKeywordBackward(Stream stream, String keyword) {
        if (stream.getLength() < keyword.length()) {
            return false;
        }
        byte[] actualKeywordBytes = new byte[65536];
        boolean completed = false;
        while (true) {
            // Moves back by a full window, or by whatever lies before the position, reads it and
            // moves back again, so the position is the window start while the window is scanned.
            stream.seek(-MathUtils.min(actualKeywordBytes.length, stream.getPosition()), 1);
            int byteRead = stream.read(actualKeywordBytes, 0, actualKeywordBytes.length);
            stream.seek(-byteRead, 1);

            // Candidates are scanned from the end of the window downward, so the match nearest the
            // starting point wins; with a full 65536-byte window and the 5-byte %PDF-, the first
            // candidate index is 65530.
            byteRead -= keyword.length() + 1;

            while (byteRead >= 0) {
                completed = true;
                for (int index = 0; index < keyword.length(); index++) {
                    if ((char) actualKeywordBytes[byteRead + index] != keyword.charAt(index)) {
                        completed = false;
                        break;
                    }
                }

                if (completed) {
                    // The stream is at the window start, so moving forward by the index lands on
                    // the match.
                    stream.seek(byteRead, 1);
                    return true;
                } else {
                    byteRead--;
                }
            }

            // A window that began at offset 0 has no earlier data, so the search fails there.
            if (stream.getPosition() == 0) {
                return false;
            }

            // Steps forward by the keyword length so the next window overlaps this one and a
            // keyword split across the boundary can still be found.
            stream.seek(keyword.length(), 1);
        }
    }

    /**
     * Finds where cross-reference data starts, then reads trailers section by section through Prev
     * links, rebuilding the table once if the first trailer's root cannot be reached. It ends by
     * requiring at least one trailer with a valid root, applying security handlers to encrypted
     * trailers and marking the xref table loaded. Here eofFound means the trailer offset is used
     * directly rather than the number after startxref.
     */
    private void loadCrossReferences() {
        checkHeader();
        boolean eofFound = false;
        long offset = -1;
        String xrefMarker = "startxref";

        // Searches start just before the last five bytes, where %%EOF normally sits.
        stream.seek(-"%%EOF".length(), 2);

        // Looking for the trailer offset. It may be missing.
        long trailerOffet = KeywordLocator.locate(stream, new String[]{"trailer"}, -1);
        long xrefOffet = KeywordLocator.locate(stream, new String[]{xrefMarker}, -1);

        // Locating xref table marker and determining the last startxref marker.
        if (xrefOffet != -1) {
            // Walks backward one byte per pass (read one, step back two), stopping at the first
            // startxref or startref and remembering any trailer passed on the way. Reaching offset
            // 1 or the last byte without a match falls back to the trailer offset, or throws when
            // no trailer was seen.
            while (true) {
                byte symbol = stream.readByte();

                if (symbol == 's') {
                    stream.seek(-1, 1);

                    // Special case for broken files which contain "startref" string instead of "startxref".
                    if (stream.matches("startref")) {
                        xrefMarker = "startref";
                        break;
                    } else {
                        if (stream.matches(xrefMarker)) {
                            break;
                        }
                    }
                } else if (symbol == 't') {
                    stream.seek(-1, 1);
                    if (stream.matches("trailer")) {
                        trailerOffet = stream.getPosition();
                    }
                    stream.seek(1, 1);
                }

                if (stream.getPosition() != (stream.getLength() - 1)
                        && stream.getPosition() != 1) {
                    stream.seek(-2, 1);
                    continue;
                }

                if (trailerOffet == -1) {
                    throw new ParseException2("Startxref not found");
                }

                eofFound = true;
                break;
            }
        } else if (trailerOffet != -1) {
            eofFound = true;
            stream.seek(1, 0);
        } else {
            throw new ParseException2("Startxref not found");
        }

        // Placeholder that the serializer replaces with the number following the marker.
        PdfObject object = PdfObjectFactory.createEmptyObject(10);
        if (!eofFound) {
            stream.seek(xrefMarker.length(), 1);
            PdfObject[] objectArray = {object};

            Serializer.INSTANCE.handleBatch(stream, objectArray);
            object = objectArray[0];
        }

        // Example: a startxref value of 8000 read at position 9010 is used as is, while a value of
        // 12000, beyond the current position, falls back to the current position, as does a
        // negative value.
        long xrefTableOffset = eofFound
                ? trailerOffet
                : (((NumberObject) object).toLong() >= 0 && ((NumberObject) object).toLong()
                <= stream.getPosition())
                ? ((NumberObject) object).toLong()
                : stream.getPosition();

        stream.seek(xrefTableOffset, 0);

        // When no xref keyword sits at the computed offset, the offset is retried relative to the
        // last %PDF- header in the file. Example: with 100 bytes before the header and startxref
        // 500, the xref is found at 600 and the scanner's mark is set to 100.
        if (!matchesKeywordAt(stream.getStream(), "xref")) {
            stream.seek(0, 2);
            String headerMarker = "%PDF-";
            findKeywordBackward(stream.getStream(), headerMarker);

            if (stream.matches(headerMarker)) {
                long position = stream.getPosition();

                stream.seek((position + xrefTableOffset), 0);

                // The xref offset is relative to the header position.
                if (matchesKeywordAt(stream.getStream(), "xref")) {
                    stream.setMark(position);
                }
            }
        }

        // Offsets of every section read so far; readTrailer also passes them to the parser through
        // the scanner context.
        Future2<Long> sectionOffsets = new Future2<Long>();
        Trailer trailer = null;
        boolean includeLinearTrailer = false;

        // One pass per section. A parse failure ends the loop once a section has been read; on the
        // first section it leads to Trailer not found. A trailer whose offset equals the most
        // recently recorded one also ends the loop, which stops a Prev that points back at the
        // same section.
        while (true) {
            trailer = null;
            try {
                trailer = readTrailer(xrefTableOffset, sectionOffsets);
            } catch (RuntimeException ex) {
                logger.log(Level.INFO, "Exception occur", ex);
                if (sectionOffsets.size() > 0) {
                    break;
                }
            }

            if (sectionOffsets.size() > 0 && Convert.toInt64(sectionOffsets.get_Item(sectionOffsets.size() - 1)) == trailer.getOffset()) {
                break;
            }

            if(trailer == null) {
                throw new ParseException2("Trailer not found");
            }

            // Recorded before Prev is followed, so the next pass can compare against it.
            sectionOffsets.addItem(trailer.getOffset());

            NumberObject prev = null;

            if (trailer.getDictionary().containsKey("Prev")) {
                prev = PdfObjectUtils.unwrap(trailer.getDictionary().get("Prev")).toNumber();
            }

            if (prev != null) {
                xrefTableOffset = prev.toLong();
            } else {
                // Validating document structure. Initially check that the document root is visible.
                boolean isDocumentRootVisible = false;
                // Checks trailers index 0 and reads its document with end-of-stream cleared, then
                // sets the flag to true afterwards whatever it was before.
                Trailer defaultTrailer = trailers.get_Item(0);
                stream.getContext().setEndOfStream(false);

                PdfPageObjectSet pdfDocument;
                try {
                    pdfDocument = ValueConverter.cast(defaultTrailer.getDocument(), PdfPageObjectSet.class);
                } finally {
                    stream.getContext().setEndOfStream(true);
                }

                if (pdfDocument.getSecurityHandler() != null) {
                    isDocumentRootVisible = true;
                } else if (isValidRoot(defaultTrailer.getDictionary().get("Root"))) {
                    isDocumentRootVisible = true;
                }

                if (!isDocumentRootVisible) {
                    // Very broken file. Trying to repair. Building xref table from scratch.
                    trailers.clear();
                    xrefTable.getEntries().clear();

                    xrefTable.rebuild();

                    // Once a root is visible after the rebuild, trailers is cut back to its first
                    // trailer only.
                    includeLinearTrailer = true;
                } else {
                    if (includeLinearTrailer) {
                        trailers.clear();
                        // Keeping only the default trailer.
                        trailers.addItem(defaultTrailer);
                    }

                    break;
                }
            }
        }

        boolean documentRoot = false;

        Iterator iterator = trailers.getEnumerator();
        while (iterator.hasNext()) {
            Trailer entry = (Trailer) iterator.next();
            // iterate through the trailers to see if at least one of them
            // has a document root object (Root) which is a valid object in the file
            PdfPageObjectSet document = null;

            // A SecurityException while reading a trailer's document is logged and leaves document
            // null, so that trailer gets no handler but can still supply a valid root.
            try {
                stream.getContext().setEndOfStream(false);
                try {
                    document = ValueConverter.cast(entry.getDocument(), PdfPageObjectSet.class);
                } finally {
                    stream.getContext().setEndOfStream(true);
                }
            } catch (SecurityException ex) {
                logger.log(Level.INFO, "Exception occur", ex);
            }

            // file is password protected - needs to be opened with password
            if (document != null && entry.getDictionary().containsKey("Encrypt") && document.getSecurityHandler() == null) {
                document.setSecurityHandler(document.createSecurityHandler());
                document.applySecurityHandler(document.getSecurityHandler());
            }

            if (isValidRoot(entry.getDictionary().get("Root"))) {
                documentRoot = true;
            }
        }

        if (!documentRoot) {
            throw new SystemException2("The root object missing or invalid");
        }

        // When the first trailer's document has a security handler, the xref start object becomes
        // the object number of the trailer dictionary owner's reference, or 0 when there is none.
        Trailer trailerTree = ValueConverter.cast(trailers.get_Item(0), Trailer.class);
        PdfPageObjectSet pdfDocument = ValueConverter.cast(trailerTree.getDocument(), PdfPageObjectSet.class);

        if (pdfDocument.getSecurityHandler() != null) {
            if (trailerTree.getDictionary().getOwner().getReference() != null) {
                xrefTable.setStartObject(trailerTree.getDictionary().getOwner().getReference().getObjectNumber());
            } else {
                xrefTable.setStartObject(0);
            }
        }
        // Reached only when at least one valid root was found.
        xrefTable.setLoaded(true);
    }

    /**
     * Copies ID from the first trailer into each new one so all later sections carry the same ID;
     * the first trailer gets nothing because the list is still empty.
     */
    private void copyTrailerId(Trailer trailer) {
        if (trailers.size() > 0) {
            Trailer tr = ValueConverter.cast(trailers.get_Item(0), Trailer.class);
            if (tr.getDictionary().containsKey("ID")) {
                trailer.getDictionary().add("ID", tr.getDictionary().getItem("ID"));
            }
        }
    }

    /**
     * Adds the new trailer to trailers before parsing, so it stays in the list even when parsing
     * throws. Parsing starts at the offset after blanks are skipped, with the section offsets
     * placed in the scanner context's entry data.
     */
    private Trailer readTrailer(long offset, Future2<Long> sectionOffsets) {
        Trailer trailer = (Trailer) PdfObjectFactory.createObject(11, this, xrefTable);
        copyTrailerId(trailer);
        trailers.addItem(trailer);
        stream.seek(offset, 0);
        stream.skipBlanks();

        CommandHandler handler = PdfObjectFactory.createHandler();
        PdfObject object = trailer;
        SerialEntryData header = PdfObjectFactory.createEntryData(5);
        header.setOffsets(sectionOffsets);
        stream.getContext().setEntryData(header);

        PdfObject[] objectss = {object};
        handler.handleBatch(stream, objectss);
        object = objectss[0];

        return trailer;
    }

    @Override
    public Future2<Trailer> getEntries() {
        return trailers;
    }

    @Override
    public PdfDictionary getContext() {
        if (trailerDictionary != null) {
            return trailerDictionary;
        }

        return trailers.get_Item(0).getDictionary();
    }

    @Override
    public int readBlock(byte[] buffer, int offset, int length, int objectNumber) {
        long position = stream.getPosition();
        stream.seek(offset, 0);
        int i = stream.readBytes(buffer, length, objectNumber);
        stream.seek(position, 0);
        return i;
    }

    @Override
    public Stream getInputStream() {
        return inputStream;
    }

    @Override
    public Stream getTargetStream() {
        return stream.getStream();
    }

    @Override
    public void dispose() {
        if (stream != null) {
            stream.close();
        }

        pdfVersion = null;
        xrefTable = null;
        stream = null;
        trailers = null;

        catalog = null;
        pageTree = null;
        linearization = null;

        if (ownsStream) {
            if (inputStream != null) {
                inputStream.close();
            }
        }

        inputStream = null;
        resources = null;
    }

    @Override
    public PdfVersion getMetadata() {
        return pdfVersion;
    }

    @Override
    public StreamObject getCatalog() {
        // Cached once found; with no Root the factory is not called and the lookup repeats on the
        // next call.
        if (catalog == null) {
            PdfObject pdfObject = getContext().get("Root");
            if (pdfObject != null) {
                catalog = PdfObjectFactory.createCatalog(pdfObject.toReference());
            }
        }

        return catalog;
    }

    @Override
    public PdfReference getVersion() {
        PdfObject pdfObject = getContext().get("Info");
        if ((pdfObject != null) && (pdfObject.toDictionary() != null) && (pdfObject.toReference() != null)) {
            return pdfObject.toReference();
        }

        for (int index = 1; index < trailers.size(); index++) {
            pdfObject = trailers.get_Item(index).getDictionary().get("Info");

            if ((pdfObject != null) && (pdfObject.toDictionary() != null) && (pdfObject.toReference() != null)) {
                return pdfObject.toReference();
            }
        }

        return null;
    }

    @Override
    public void setVersion(PdfReference value) {
        if (value != null) {
            getContext().set("Info", value);
        } else {
            getContext().remove("Info");
        }
    }


    @Override
    public PdfArray getTrailer() {
        PdfObject pdfObject = getContext().get("ID");
        if (pdfObject != null) {
            return pdfObject.toArray();
        }

        return null;
    }


    @Override
    public PdfDictionary getEncryption() {
        PdfObject pdfObject = getContext().get("Encrypt");
        if (pdfObject != null) {
            return pdfObject.toDictionary();
        }

        return null;
    }


    @Override
    public final double getScale() {
        if (getCatalog().getVersionName() != null) {
            defaultWidth = DoubleMethods.parse(getCatalog().getVersionName().getValue(), CultureInfo.getInvariantCulture());
        } else {
            defaultWidth = getMetadata().getVersionNumber();
        }

        return defaultWidth;
    }

    @Override
    public HasLimits getOutlines() {
        return linearization;
    }

    private void setOutlines(HasLimits value) {
        linearization = value;
    }


    @Override
    public boolean isEncrypted() {
        return linearized;
    }

    public void setLinearized(boolean value) {
        linearized = value;
    }


    @Override
    public boolean isLinearized() {
        if (getCatalog().getMetadata() != null) {
            Stream stream = getCatalog().getMetadata().getStream().getData();
            byte[] buffer = new byte[(int) stream.getLength()];
            stream.read(buffer, 0, buffer.length);
            return StringUtils.contains(new String(buffer), "pdfaid:part");
        }

        return false;
    }

    @Override
    public boolean isOptimized() {
        PdfDictionary catalogDictionary = getCatalog().getAcroForm();
        if (catalogDictionary != null
                && catalogDictionary.getItem("Fields").toArray() != null) {
            return catalogDictionary.containsKey("SigFlags");
        }

        return false;
    }

    @Override
    public PdfSource getSource() {
        return this;
    }

    @Override
    public XrefTable getXrefTable() {
        return xrefTable;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public DocumentObject getDocumentObject() {
        boolean saveEofStatus = stream.getContext().isEndOfStream();
        try{
            stream.getContext().setEndOfStream(false);
            return trailers.get_Item(0).getDocument();
        }finally{
            stream.getContext().setEndOfStream(saveEofStatus);
        }
    }

    @Override
    public PdfDictionary getTrailerDict() {
        return trailers.get_Item(0).getTrailerDict();
    }

    @Override
    public SecurityContext getResources() {
        return resources;
    }

    @Override
    public void afterLoad() {
        // this method is intentionally empty
    }

    @Override
    public void releaseUnusedMemory() {
        MemoryTimer timer = ValueConverter.cast(inputStream, MemoryTimer.class);

        // Difference in megabytes.
        double total = (timer.getUsedMemory() - timer.getBaseline()) / 1.048576E06;
        if (total > 0.0) {
            MemoryManager.getInstance().registerUsage(total);
            MemoryManager.getInstance().collect(1L, true);
            timer.reset();
        }
    }
}
