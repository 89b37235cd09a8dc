package com.belvovio.parser;

import com.aspose.note.Document;
import com.aspose.note.FileCorruptedException;
import com.aspose.note.IncorrectDocumentStructureException;
import com.aspose.note.IncorrectPasswordException;
import com.aspose.note.UnsupportedFileFormatException;
import com.belvovio.parser.exceptions.CorruptedDocumentException;
import com.belvovio.parser.exceptions.InvalidPasswordException;
import com.belvovio.parser.exceptions.UnsupportedDocumentFormatException;
import com.belvovio.parser.options.LoadOptions;

/**
 * Provides an access to Aspose library in a safe way.
 */
class OneNoteLoader {

    /**
     * Loads document.
     *
     * @param stream document stream.
     * @param loadOptions loading options.
     * @return An instance of {@link Document}.
     */
    public static Document loadDocument(final com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream stream, final LoadOptions loadOptions) {
        try {
            // Rewinds first so callers may pass a stream that was already read.
            stream.setPosition(0);
            com.aspose.note.LoadOptions options = toAsposeOptions(loadOptions);
            return new Document(StreamConverter.toInputStream(stream), options);
        } catch (final IncorrectPasswordException ex) {
            throw new InvalidPasswordException();
        } catch (final UnsupportedFileFormatException ex) {
            throw new UnsupportedDocumentFormatException();
        } catch (final FileCorruptedException ex) {
            // Both corruption and structure errors become CorruptedDocumentException.
            throw new CorruptedDocumentException();
        } catch (final IncorrectDocumentStructureException ex) {
            throw new CorruptedDocumentException();
        }
    }

    /**
     * Prepares options.
     *
     * @param loadOptions load options.
     * @return An instance of {@link com.aspose.note.LoadOptions}.
     */
    public static com.aspose.note.LoadOptions toAsposeOptions(final LoadOptions loadOptions) {
        com.aspose.note.LoadOptions options = new com.aspose.note.LoadOptions();
        // Null loadOptions gives a null password, the same as options without one.
        options.setDocumentPassword(loadOptions == null ? null : loadOptions.getPassword());
        return options;
    }

}
