/*
 * Turns an input stream into presentation results: open wraps the stream as document info, and
 * load parses it. Open records a file location only when the stream is a file stream. Parse checks
 * the stream and makes it seekable, then uses the first byte to choose the zip-based reader or the
 * compound-file reader. It then joins every text run's fields through a PathDataBuilder and
 * reports that string to Tracer. Each of the two traced phases starts with Tracer.begin and ends
 * with end or complete on success, or abort on failure, before the exception propagates.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.exceptions2.NullReferenceException2;
import com.belvovio.parser.internal.core.api.presentation.internal.compound.CompoundFile;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.core.api.presentation.internal.streams.FileLocation;
import com.belvovio.parser.internal.io.streams.FileStream;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.api.presentation.internal.types.TypeHelper;
import com.belvovio.parser.internal.core.api.presentation.internal.workbook.AbortException;
import com.belvovio.parser.internal.core.api.presentation.internal.workbook.SeekableStreams;
import com.belvovio.parser.internal.core.api.presentation.ms.System.Int32Parser;
import com.belvovio.parser.internal.core.api.presentation.ms.System.TraceContext;
import java.io.InputStream;

public class PresentationLoader {
    /**
     * The loader has no fields, so this shared instance carries no per-call state.
     */
    private static final PresentationLoader instance = new PresentationLoader();

    public static PresentationLoader getInstance() {
        return instance;
    }

    public final DocumentInfo2 open(InputStream stream) {
        return create(BaseStream.fromStream(stream));
    }

    /**
     * tryDetectHeader fills the one-element array as an out parameter. The location is passed on
     * only when it returned true; otherwise the document gets null.
     */
    DocumentInfo2 create(BaseStream stream) {
        FileLocation[] locationRef = { null };
        boolean isUrl = tryDetectHeader(stream, locationRef);
        FileLocation location = locationRef[0];
        if (isUrl) {
            return createDocument(stream, location);
        } else {
            return createDocument(stream, (FileLocation) null);
        }
    }

    private DocumentInfo2 createDocument(BaseStream stream, FileLocation location) {
        return new DocumentInfoImpl(stream, location);
    }

    public final Document load(InputStream stream, int slideIndex, ShowableElement options) {
        return parse(BaseStream.fromStream(stream), slideIndex, options);
    }

    Document parse(BaseStream stream, int slideIndex, ShowableElement options) {
        if (stream == null) {
            throw new NullReferenceException2("Stream is null");
        }

        // An empty stream is rejected before any byte is read or any tracing starts.
        if (stream.getLength() == 0L) {
            throw new ArgumentException3("The stream is empty.", "stream");
        }

        // Any ArgumentException3 from this parse is rethrown as an IllegalArgumentException that
        // keeps the same message.
        try {
            Int32Parser.parse("1");
        } catch (ArgumentException3 e) {
            throw new IllegalArgumentException(e.getMessage());
        }

        PresentationData document;

        final TraceContext scope = TraceContext.current().getScope();
        {
            try {
                Tracer.begin(scope.getScope());
                BaseStream seekable = SeekableStreams.ensureSeekable(stream);

                // 80 is 'P', the first byte of a zip signature.
                boolean isZip = false;
                // A positive byte read is pushed back with a relative seek of -1 (origin 1), so
                // both readers start at the stream's first byte. For example, a first byte of 80
                // takes the OpenXml path, while any other value, such as 208, whose byte cast is
                // -48, takes the compound-file path.
                int signature = seekable.readByte();
                if (signature > 0) {
                    seekable.seek(-1L, 1);
                    if ((byte) signature == 80) {
                        isZip = true;
                    }
                }

                // When options are present, they must be a LoadOptions2, or the cast fails. Null
                // options mean no page selection.
                CacheEntry pageSelection = options != null
                        ? ((LoadOptions2) options).getPageSelection() : null;
                if (isZip) {
                    OpenXmlDocumentReader reader
                            = new OpenXmlDocumentReader(seekable, slideIndex, pageSelection);
                    document = reader.read();
                } else {
                    // On this path the slide index is applied only when the text runs are
                    // requested, not when the reader is built.
                    CompoundFile cfb = StreamFactory.open(seekable);
                    PptDocumentReader reader
                            = new PptDocumentReader(cfb, pageSelection);
                    document = new PresentationData(reader.getTextRuns(slideIndex));
                }
                Tracer.end(scope.getScope(), seekable);
            } catch (AbortException e) {
                Tracer.abort(scope.getScope());
                throw new ReaderFormatException("Presentation reading aborted.", e);
            } catch (RuntimeException e) {
                Tracer.abort(scope.getScope());
                throw e;
            }
        }

        // Second traced phase: for each run, it appends the font name, font family, text and
        // language in that order, then hands the built string to Tracer.complete.
        try {
            Tracer.begin(scope.getScope());
            PathDataBuilder pathDataBuilder = new PathDataBuilder();
            for (TextRunInfo run : document.getRuns()) {
                pathDataBuilder.append(run.getFontName());
                pathDataBuilder.append(run.getFontFamily());
                pathDataBuilder.append(run.getText());
                pathDataBuilder.append(run.getLanguage());
            }

            Tracer.complete(scope.getScope(), pathDataBuilder.toString());
        } catch (RuntimeException e) {
            Tracer.abort(scope.getScope());
            throw e;
        }
        return document;
    }

    /**
     * Only a FileStream yields a location, built from its path. Any runtime exception during the
     * cast or the path lookup is swallowed and reported as false with a null location.
     */
    private boolean tryDetectHeader(BaseStream stream, FileLocation[] location) {
        location[0] = null;
        try {
            FileStream fileStream = TypeHelper.tryCast(stream, FileStream.class);
            if (fileStream == null) {
                return false;
            }
            location[0] = new FileLocation(fileStream.getPath());
            return true;
        } catch (RuntimeException exception) {
            return false;
        }
    }
}
