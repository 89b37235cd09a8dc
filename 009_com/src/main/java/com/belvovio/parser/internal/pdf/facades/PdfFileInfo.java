/*
 * Reads information about a PDF through a bound PdfDocument. Setting the document runs initialize,
 * which copies non-standard metadata entries into a private map, marks the instance initialized
 * and loads page 1. Each metadata getter first calls ensureInitialized, which throws
 * InvalidStateException when no document is bound; the message names the file and the error reason
 * when they are known. isValidPdf combines the initialized flag with a scan of the raw source for
 * content before the %PDF- marker, but only when isEncrypted returns true. close clears the fields
 * this class keeps after the superclass has closed.
 */
package com.belvovio.parser.internal.pdf.facades;

import com.belvovio.parser.internal.pdf.annotations.DocumentInfo;
import com.belvovio.parser.internal.pdf.annotations.PdfDocument;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CharNames;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextStreamReader;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

public final class PdfFileInfo extends AbstractPdfFacade
{
    private boolean initialized;
    private String errorReason = null;
    /**
     * Holds only the non-standard metadata entries, keyed by name. It is null until initialize
     * runs and is set back to null by close.
     */
    private Map<String, String> metadata;  
    private String fileName;
    private InputStream stream;
    private boolean closed = false;
    private boolean encrypted = false;
    private static final Logger logger = LoggerFactory.getLogger(PdfFileInfo.class.getName());

    @Override
    public void setPdfDocument(PdfDocument value)
    {
        // This must stay before initialize, which reads the document back through getPdfDocument
        // and the pdfDocument field.
        super.setPdfDocument(value);
        initialize();
    }

    private void initialize()
    {
        // Throws before any state changes if the pdfDocument field is still null, so initialized
        // stays false.
        ensureInitialized();
        initialized = true;
        metadata = new HashMap<String, String>();
        Iterator iterator = getPdfDocument().getMetadata().iterator();
        while (iterator.hasNext())
        {
            KeyValuePair item = (KeyValuePair) iterator.next();
            String key = (String) item.getKey();
            // Keys that DocumentInfo treats as standard are left out of the map; they remain
            // reachable through the typed getters such as getAuthor.
            if (!DocumentInfo.isStandardKey(key))
            {
                ((Map) metadata).put(item.getKey(), item.getValue());
            }
        }
        // Load the first page; the returned page is not used
        getPdfDocument().getPages().getPage(1);
    }

    @Override
    protected void ensureInitialized()
    {
        // With fileName "a.pdf" and errorReason "x", the message ends with "initialization. (File:
        // a.pdf) (Reason: x)"; each suffix is added only when its field is non-null.
        if (this.pdfDocument == null)
        {
            String reason = "PdfFileInfo is not initialized. Use constructors with parameters or properties for " +
                            "initialization.";
            if (fileName != null)
            {
                reason = StringUtils.concat(reason, StringUtils.concat(" (File: ", fileName, ")"));
            }
            if (errorReason != null)
            {
                reason = StringUtils.concat(reason, StringUtils.concat(" (Reason: ", errorReason, ")"));
            }
            throw new InvalidStateException(reason);
        }
    }

    public String getAuthor()
    {
        ensureInitialized();
        return this.pdfDocument.getMetadata().getAuthor();
    }

    public boolean isValidPdf()
    {
        // The header scan runs only for encrypted documents. Otherwise validity is just the
        // initialized flag, which close resets to false.
        if (isEncrypted())
            return initialized && !hasJunkBeforeHeader();
        return initialized;
    }

    public final boolean isEncrypted()
    {
        return encrypted;
    }

    public String getCreationDate()
    {
        ensureInitialized();
        // Returns null for a missing CreationDate key instead of calling get_Item on it;
        // getModificationDate does the same for ModDate.
        if (getPdfDocument().getMetadata().containsKey("CreationDate"))
            return getPdfDocument().getMetadata().get_Item("CreationDate");
        return null;
    }

    public String getProducer()
    {
        ensureInitialized();
        return getPdfDocument().getMetadata().getProducer();
    }

    public String getKeywords()
    {
        ensureInitialized();
        return this.pdfDocument.getMetadata().getKeywords();
    }

    public String getModificationDate()
    {
        ensureInitialized();
        if (getPdfDocument().getMetadata().containsKey("ModDate"))
            return getPdfDocument().getMetadata().get_Item("ModDate");
        return null;
    }

    public String getSubject()
    {
        ensureInitialized();
        return getPdfDocument().getMetadata().getSubject();
    }

    public String getTitle()
    {
        ensureInitialized();
        return getPdfDocument().getMetadata().getTitle();
    }

    public PdfFileInfo()
    {
    }

    public PdfFileInfo(PdfDocument document)
    {
        super(document);

    }

    @Override
    public void close()
    {
        // super.close runs first. The fields below are then reset, so isValidPdf reports false
        // until a document is set again.
        super.close();
        this.stream = null;
        this.fileName = null;
        this.metadata = null;
        this.initialized = false;
        this.closed = false;
        this.errorReason = null;
    }

    @Override
    @Deprecated
    public void dispose()
    {
        close();
    }

    private boolean hasJunkBeforeHeader()
    {
        boolean result = false;
        // The whole source is reread as text from offset 0, independent of how far the document
        // parser has already read.
        Stream stm = getPdfDocument().getSource().openStream();
        stm.seek(0L, 0);        
        String text = StringUtils.EMPTY;
        {
             TextStreamReader r = new TextStreamReader(stm);
             try
             {
                 text = r.readToEnd();
             }
             finally
             {
                 // The reader is disposed even when readToEnd throws.
                 if (r != null)
                     r.dispose();
             }
        }
        // True means %PDF- was found and some character other than CR or LF comes before it.
        result = isHeaderPrefixValid(text);
        return result;
    }

    private boolean isHeaderPrefixValid(String content)
    {
        boolean result = false;
        // Text without the marker returns false. For "\r\n%PDF-1.4" the prefix is "\r\n", so the
        // result is false; for "ab%PDF-1.4" the prefix is "ab", so the result is true.
        int pos = StringUtils.indexOf(content, "%PDF-");
        if (pos == -1)
            return false;
        String prefix = StringUtils.substring(content, 0, pos);
        result = containsCharOutside(prefix, "\r\n");
        return result;
    }

    private boolean containsCharOutside(String text, String allowedChars)
    {
        // Returns true at the first character not found in allowedChars. Empty text has nothing to
        // test, so the result is false.
        for (int i = 0; i < text.length(); i++)
        {
            if (!StringUtils.contains(allowedChars, CharNames.fromChar(text.charAt(i))))
                return true;
        }
        return false;
    }
}
