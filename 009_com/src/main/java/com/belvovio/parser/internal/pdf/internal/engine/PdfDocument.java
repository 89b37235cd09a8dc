package com.belvovio.parser.internal.pdf.internal.engine;

import com.belvovio.parser.internal.pdf.annotations.DocumentInfo3;
import com.belvovio.parser.internal.c.a.pd.internal.reader.PdfEngine;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DateTime;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.IndexedAccessor;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NameTreeItem;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.StreamObject;
import com.belvovio.parser.internal.c.a.pd.internal.document.FormHelper;
import com.belvovio.parser.internal.c.a.pd.internal.document.PdfObjectIds;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;

import java.util.logging.Logger;

/**
 * Every constructor first loads or creates the engine and then calls initialize(), which reads the
 * catalog and so needs the engine in place.
 */
public class PdfDocument implements DocumentSource {
    private final static Logger LOGGER = LoggerFactory.getLogger(PdfDocument.class.getName());
    private NameTreeItem pageCollection = null;
    private PdfEngine pdfEngine = null;
    private DocumentInfo documentInfo = null;
    private FormHelper formHelper = null;

    /**
     * Initializes a new instance of the {@link PdfDocument} class.
     * 
     * @param path
     *            The file path.
     */
    public PdfDocument(String path) {
        loadFrom(path);
        initialize();
    }

    /**
     * Initializes a new instance of the {@link PdfDocument} class.
     * 
     * @param path
     *            The file path.
     * @param password
     *            Password used to protect a document with encryption.
     */
    public PdfDocument(String path, String password) {
        loadFrom(path, password);
        initialize();
    }

    /**
     * Initializes a new instance of the {@link PdfDocument} class.
     * 
     * @param stream
     *            The <see cref="Stream"/> containing the document.
     */
    public PdfDocument(Stream stream) {
        loadFrom(stream);
        initialize();
    }

    /**
     * Initializes a new instance of the {@link PdfDocument} class.
     * 
     * @param stream
     *            The <see cref="Stream"/> containing the document.
     * @param password
     *            Password used to protect a document with encryption.
     */
    public PdfDocument(Stream stream, String password) {
        loadFrom(stream, password);
        initialize();
    }

    /**
     * Initializes a new instance of the {@link PdfDocument} class.
     * 
     * @param stream
     *            The <see cref="Stream"/> containing the document.
     * @param version
     *            The PDF version.
     * @param author
     *            The document author.
     * @param subject
     *            The document subject.
     * @param title
     *            The document title.
     */
    public PdfDocument(Stream stream, int version, String author, String subject, String title) {
        // A document created from a version starts with its info entries set and exactly one page.
        pdfEngine = PdfObjectFactory.createFromStream(stream, version);
        applyDocumentInfo(version, author, subject, title);
        this.getPages().addPages(1);
        initialize();
    }

    /**
     * Initializes a new instance of the {@link PdfDocument} class.
     * 
     * @param version
     *            The PDF version.
     * @param author
     *            The document author.
     * @param subject
     *            The document subject.
     * @param title
     *            The document title.
     */
    public PdfDocument(int version, String author, String subject, String title) {
        pdfEngine = PdfObjectFactory.createEmpty(version);
        applyDocumentInfo(version, author, subject, title);
        this.getPages().addPages(1);
        initialize();
    }

    /**
     * The catalog attribute is set only when absent, so an instance registered earlier on the same
     * catalog stays registered. The form helper is rebuilt on every call.
     */
    private void initialize() {
        if (this.getCatalog().getAttributes().getAttribute("EngineDocument") == null)
            this.getCatalog().getAttributes().setAttribute("EngineDocument", this);
        formHelper = new FormHelper(this);
    }

    /**
     * Both dates are set to the current UTC time for every version. The text entries are written
     * only for versions below 8.
     */
    private void applyDocumentInfo(int version, String author, String subject, String title) {

        this.getDocumentInfo().setCreationDate(DateTime.now().toUtc());
        this.getDocumentInfo().setModDate(DateTime.now().toUtc());
        // 8 is PDF 2.0 (see PdfVersion)
        if (version < 8) {
            // The producer setter exists only on DocumentInfo2, so any other DocumentInfo here
            // throws ClassCastException.
            this.getDocumentInfo().setAuthor(author);
            ((DocumentInfo2) this.getDocumentInfo()).setProducer("Example Corp.");
            this.getDocumentInfo().setSubject(subject);
            this.getDocumentInfo().setTitle(title);
        }
    }

    /**
     * When the trailer reports no encryption, a leftover /Encrypt entry is dropped so the output
     * is not marked as encrypted. Its object id is removed first, because the reference is read
     * from the entry that is deleted next.
     */
    private void removeEncryptEntry() {
        if (!pdfEngine.getTrailer().getSecurityInfo().isEncrypted()
                && pdfEngine.getTrailer().getTrailerDict().containsKey("Encrypt")) {
            pdfEngine.getTrailer().getObjectIds()
                    .remove(pdfEngine.getTrailer().getTrailerDict().get("Encrypt").getReference());
            pdfEngine.getTrailer().getTrailerDict().remove("Encrypt");
        }
    }

    @Override
    public final void save(Stream stream, DocumentInfo3 saveOptions) {
        // Pending font data is flushed before the engine writes, so it is part of the output.
        FontHelper.forObject(this.getCatalog()).flush();
        removeEncryptEntry();
        pdfEngine.save(stream, saveOptions);
        this.getCatalog().setPage(pdfEngine.getContext().getRootStream().getPage());
    }

    /**
     * Loads the specified stream.
     * 
     * @param stream
     *            The stream.
     */
    public void loadFrom(Stream stream) {
        // Only the engine is replaced. The cached page collection, document info and form helper
        // stay as they were.
        if (pdfEngine != null)
            pdfEngine.dispose();

        pdfEngine = PdfObjectFactory.createFromStream(stream);
    }

    /**
     * Loads the specified stream.
     * 
     * @param stream
     *            The stream.
     * @param password
     *            The password.
     */
    public void loadFrom(Stream stream, String password) {
        if (pdfEngine != null)
            pdfEngine.dispose();

        pdfEngine = PdfObjectFactory.createFromStream(stream, password);
    }


    public FormHelper getFormHelper() {
        return formHelper;
    }

    /**
     * Loads the specified path.
     * 
     * @param path
     *            The path.
     */
    public void loadFrom(String path) {
        if (pdfEngine != null)
            pdfEngine.dispose();

        pdfEngine = PdfObjectFactory.openFile(path);
    }

    /**
     * Loads the specified path.
     * 
     * @param path
     *            The path.
     * @param password
     *            The password.
     */
    public void loadFrom(String path, String password) {
        if (pdfEngine != null)
            pdfEngine.dispose();

        pdfEngine = PdfObjectFactory.openFile(path, password);
    }

    @Override
    public PdfEngine getPdfEngine() {
        return pdfEngine;
    }

    @Override
    public StreamObject getCatalog() {
        return pdfEngine.getContext().getRootStream();
    }

    @Override
    public IndexedAccessor getPages() {
        // Built lazily from the catalog's /Pages reference and cached for the life of this object.
        if (pageCollection == null) {
            pageCollection = PdfObjectFactory.createPageTree(
                    getCatalog().getRoot().getDictionary().getItem("Pages").getReference());
        }
        return pageCollection;
    }

    @Override
    public DocumentInfo getDocumentInfo() {
        if (documentInfo == null) {
            // With no root reference yet, one is created for the catalog resolved from the
            // trailer, using the next free object id and generation 0.
            if (pdfEngine.getContext().getRootRef() == null) {
                PdfCatalog catalog = ValueConverter
                        .<PdfCatalog> resolveAs(pdfEngine.getTrailer(), PdfCatalog.class);
                PdfReference reference = PdfObjectFactory.createReference(catalog,
                        pdfEngine.getContext().getObjectIds().getNextId(), 0,
                        PdfObjectFactory.getObjectNumber(catalog));
                pdfEngine.getContext().setRootRef(reference);
            }

            documentInfo = PdfObjectFactory.createDocumentInfo(pdfEngine.getContext());
        }
        return documentInfo;
    }

    @Override
    public double getScale() {
        return pdfEngine.getContext().getScale();
    }

    @Override
    public Stream getSourceStream() {
        // Returns null when there is no engine or no trailer.
        if (pdfEngine != null && pdfEngine.getTrailer() != null)
            return pdfEngine.getTrailer().getSource();
        else
            return null;
    }

    @Override
    public void dispose() {
        // Does nothing when no engine is loaded. The field is not cleared afterwards.
        if (pdfEngine != null) {
            pdfEngine.dispose();
        }
    }

    public PdfObjectIds getResources() {
        return pdfEngine.getContext().getObjectIds();
    }
}
