/*
 * Extracts plain text from a range of pages of the bound PdfDocument and writes it out, and also
 * lists embedded files and file attachments in that range. Public entry points call prepare, which
 * normalizes startPage and endPage against the page count, caps the range at page 4 when
 * checkAccess returns false, and then sets pageIndex. extractPages fills the lines list with one
 * text entry per processed page and picks the encoder. writeTo and writeLines later encode those
 * lines, so extraction must run before writing or the output is empty. getFields drops duplicate
 * names, while getFieldNames keeps them.
 */
package com.belvovio.parser.internal.pdf.facades;

import com.belvovio.parser.internal.pdf.annotations.Annotation;
import com.belvovio.parser.internal.pdf.annotations.ExtractionMode;
import com.belvovio.parser.internal.pdf.annotations.FileAttachmentAnnotation;
import com.belvovio.parser.internal.pdf.annotations.FileSpecification;
import com.belvovio.parser.internal.pdf.annotations.InternalBridge;
import com.belvovio.parser.internal.pdf.annotations.LayoutOptions;
import com.belvovio.parser.internal.pdf.annotations.PdfRectangle;
import com.belvovio.parser.internal.pdf.annotations.TextEncoding;
import com.belvovio.parser.internal.pdf.annotations.TextExtractor;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.BinaryWriter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.text.CodePageDecoder;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PdfTextExtractor extends PdfFacade
{

    /**
     * A value of 0 or 1 selects ExtractionMode 0 or 1 in extractPages; setEncoding ignores any
     * other value.
     */
    private int encoding = 0;
    private int mode;
    private int counter = 0;
    /**
     * This one instance is handed to every TextExtractor created in extractPages, so changes made
     * through getTextOptions apply to the next extraction.
     */
    private LayoutOptions textOptions = new LayoutOptions(PdfRectangle.getEmpty());
    /**
     * Zero means unset: normalizePageRange turns a 0 startPage into 1 and a 0 endPage into the
     * page count. Both ends are 1-based and inclusive.
     */
    private int startPage;
    private int endPage;
    /**
     * Null until extractPages runs. It then holds one entry per page that was not skipped, so its
     * indices need not match page numbers.
     */
    private GenericList<String> lines;
    private int lineWidth = 0x96;
    private String separator = null;
    /**
     * Set by extractPages and reused by writeLines to encode both the text and the line breaks.
     */
    private CodePageDecoder encoder;
    private Dictionary<Integer, Integer> pageMap = new Dictionary<Integer, Integer>();
    private int pageIndex;
    private String pendingText;
    private static final Logger logger = LoggerFactory.getLogger(PdfTextExtractor.class.getName());
    
    @Override
    boolean checkAccess()
    {
        // A bound document whose level is 2 gets full access without a license. With no document,
        // only the license decides.
        if (getDocument() != null)
        {
            int level = (Integer) getDocument().getLevel();
            return InternalBridge.isLicensed() || level == 2;
        }
        else
            return InternalBridge.isLicensed();        	
    }

    /**
     * Embedded files come first, then file attachment annotations in the page range. The first
     * entry with a given name wins and later duplicates are dropped. Embedded files also need an
     * embedded stream, and annotation entries need a non-null name. getFields normalizes the range
     * first.
     */
    private List<FileSpecification> getUniqueFields()
    {
        List<FileSpecification> fields = new ArrayList<FileSpecification>();
        // Used as a set of the names seen so far; the value stored is always 1.
        Dictionary<String, Integer> names = new Dictionary<String, Integer>();
        if (getPdfDocument().getEmbeddedFiles().size() != 0)
        {
            Iterator iterator = getPdfDocument().getEmbeddedFiles().iterator();
            while (iterator.hasNext())
            {
                FileSpecification field = (FileSpecification) iterator.next();
                if (field != null && field.getEmbeddedStream() != null && !names.containsKey(field.getName()))
                {
                    fields.add(field);
                    names.set_Item(field.getName(), 1);
                }
            }
        }
        // Pages are scanned in order over the inclusive range, so when names are equal the
        // attachment on the earlier page wins.
        for (int pgNum = startPage; pgNum <= endPage; pgNum++)
        {
            if (getPdfDocument().getPages().getPage(pgNum).getAnnotations().size() != 0)
            {
                Iterator iterator = getPdfDocument().getPages().getPage(pgNum).getAnnotations().iterator();
                while (iterator.hasNext())
                {
                    Annotation annot = (Annotation) iterator.next();
                    if (annot instanceof FileAttachmentAnnotation)
                    {
                        // The instanceof test above guarantees this cast. An annotation with a
                        // null file spec is skipped.
                        FileSpecification field = ValueConverter.cast(annot,
                                                    FileAttachmentAnnotation.class).getFileSpec();
                        if (field != null)
                        {
                            if (field.getName() != null && !names.containsKey(field.getName()))
                            {
                                fields.add(field);
                                names.set_Item(field.getName(), 1);
                            }
                        }
                    }
                }
            }

        }
        return fields;
    }

    private void normalizePageRange()
    {
        ensureInitialized();
        if (startPage == 0)
        {
            startPage = 1;
        }
        if (endPage == 0)
        {
            endPage = getPdfDocument().getPages().size();
        }
        if (pageIndex == 0)
        {
            pageIndex = 1;
        }
        // Worked case with a 10-page document and nothing set: startPage 0 becomes 1 and endPage 0
        // becomes 10, giving 1..10. With startPage 12 and endPage 15, both are clamped to 10.
        if (endPage > getPdfDocument().getPages().size())
        {
            endPage = getPdfDocument().getPages().size();
        }
        if (startPage > getPdfDocument().getPages().size())
        {
            startPage = getPdfDocument().getPages().size();
        }
        if (endPage < startPage)
        {
            endPage = startPage;
        }
        // The cap runs last, so an unlicensed call on 1..10 becomes 1..4. If startPage is above 4,
        // endPage drops below it and the loops over the range run zero times.
        if(!checkAccess() && endPage > 4)
        {
            endPage = 4;
        }
    }

    public int getStartPage()
    {
        return startPage;
    }

    public void setStartPage(int value)
    {
        // Values below 1 become 1, and endPage is raised if needed: with endPage 3,
        // setStartPage(5) sets both to 5. Because an unset endPage is 0, any call here also fixes
        // endPage to this page rather than leaving it to become the last page.
        startPage = value < 1 ? 1 : value;
        if (endPage < startPage)
            endPage = startPage;
    }

    public int getEndPage()
    {
        return endPage;
    }

    public void setEndPage(int value)
    {
        // Values below 1 become 1, and startPage is lowered if it lies beyond the new end. An
        // unset startPage of 0 stays 0 and is later normalized to 1.
        endPage = value < 1 ? 1 : value;
        if (startPage > endPage)
            startPage = endPage;
    }

    public void setEncoding(int value)
    {
        if (value == 0 || value == 1)
        {
            encoding = value;
        }

    }

    public LayoutOptions getTextOptions()
    {
        return textOptions;
    }

    public void setCharset(Charset value)
    {
        // Looks up the encoding by the charset's display name and extracts text right away,
        // replacing any earlier lines.
        extractPages(TextEncoding.forName(value.displayName()));
    }

    public void extractPages(TextEncoding value)
    {
        // prepare normalizes the range before the loop reads getStartPage and getEndPage.
        prepare();
        this.encoder = value.getEncoder();
        // Each call starts a fresh list, so results from an earlier call are discarded.
        this.lines = new GenericList<String>();
        for (int pg = getStartPage(); pg <= getEndPage(); pg++)
        {
            // Pages for which InternalBridge.hasFlag returns true are skipped and add no entry to
            // lines.
            if (!InternalBridge.hasFlag(getDocument(), pg))
            {
                ExtractionMode extractionMode;
                if (this.encoding == 0)
                {
                    extractionMode = new ExtractionMode(0);
                }
                else
                {
                    extractionMode = new ExtractionMode(1);
                }
                // A new extractor for each page keeps that page's text in its own entry of lines.
                TextExtractor extractor = new TextExtractor(extractionMode);
                extractor.setTextOptions(this.getTextOptions());
                extractor.appendPage(getPdfDocument().getPages().getPage(pg));
                this.lines.addItem(extractor.getText());
            }
        }
    }

    public void writeTo(OutputStream s)
    {
    	Stream adaptedStream = new MemoryStream(); 
        // All text is encoded into memory first, then copied to the caller's stream in a single
        // write.
        writeLines(adaptedStream);       
        try
        {   
        	if(adaptedStream.canSeek())
        	{
                // Rewinds so that the read below starts at the first byte.
                adaptedStream.seek(0L, 0);
            }  

            byte[] arr_ = new byte[adaptedStream.toInputStream().available()];  
            adaptedStream.toInputStream().read(arr_);
            s.write(arr_);  
         } 
         catch(IOException e) 
         {
        	// I/O failures are logged at INFO and not rethrown, so the caller sees no exception.
        	logger.log(Level.INFO, "Exception occur", e);
         } 
         finally 
         {
        	if(adaptedStream != null) 
        	{
        		// The memory stream is closed whether or not the copy succeeded.
        		adaptedStream.close();
        	}
         }  
    }

    void writeLines(Stream stm)
    {
        if (getPdfDocument() == null)
        {
            throw new IllegalStateException("PdfExtractor hasn't been bound yet. Please provide pdf document to " +
                                            "process."
                );
        }
        // Before extractPages has run, nothing is written and no exception is thrown.
        if (lines == null)
        {
            return;
        }
        BinaryWriter sw = new BinaryWriter(stm);
        try
        {
            for (int i = 0; i < lines.size(); i++)
            {
                String line = lines.get_Item(i);
                if (line != null)
                {
                    // A CRLF goes before each non-null entry after index 0. For lines "a", null,
                    // "b", the output is "a", CRLF, "b".
                    if (i > 0)
                        sw.write(encoder.getBytes("\r\n"));
                    sw.write(encoder.getBytes(line));
                }
            }
        }
        finally
        {
            // The writer is closed in finally, so this also runs when encoding fails.
            sw.close();
        }
    }

    public List<String> getFieldNames()
    {
        prepare();
        List<String> result = new ArrayList<String>();
        // Unlike getFields, every embedded file is listed whether or not it has an embedded
        // stream, and duplicate or null names are kept.
        if (getPdfDocument().getEmbeddedFiles().size() != 0)
        {
            Iterator iterator = getPdfDocument().getEmbeddedFiles().iterator();
            while (iterator.hasNext())
            {
                result.add(((FileSpecification) iterator.next()).getName());
            }
        }
        for (int pgNum = startPage; pgNum <= endPage; pgNum++)
        {
            if (getPdfDocument().getPages().getPage(pgNum).getAnnotations().size() != 0)
            {
                Iterator iterator = getPdfDocument().getPages().getPage(pgNum).getAnnotations().iterator();
                while (iterator.hasNext())
                {
                    Annotation annot = (Annotation) iterator.next();
                    if (annot instanceof FileAttachmentAnnotation)
                    {
                        FileSpecification field = ValueConverter.cast(annot,
                                                    FileAttachmentAnnotation.class).getFileSpec();
                        if (field != null)
                            result.add(field.getName());
                    }
                }
            }

        }

        return result;
    }

    public void reset()
    {
        // Restores the iteration state to the start of the normalized range before clearing the
        // pending text.
        prepare();
        pendingText = null;
        mode = 1;
    }

    private void prepare()
    {
        normalizePageRange();
        // pageIndex follows startPage, which overrides the default of 1 set in normalizePageRange.
        pageIndex = startPage;
    }

    public List<FileSpecification> getFields()
    {
        // The range must be normalized first, because getUniqueFields loops over
        // startPage..endPage exactly as stored.
        prepare();
        return getUniqueFields();
    }

}
