/*
 * Wraps one PDF resources dictionary and builds XObject, image and font collections from it on
 * demand. The static factories find the resources dictionary of a page, of the AcroForm DR entry
 * or of an appearance stream's page. They return the instance the document already caches under
 * that dictionary's reference, or they build a new one and cache it when there is a reference to
 * key on. removeFromPage drops that cache entry. Each collection getter locks its own monitor, so
 * building fonts does not block a build of XObjects or images.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.content.PdfContentsEntry;
import com.belvovio.parser.internal.c.a.pd.internal.content.PdfContentsHolder;
import com.belvovio.parser.internal.c.a.pd.internal.content.PdfMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.PdfResourceWriter;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class FontSet {

    private static final Logger LOGGER = LoggerFactory.getLogger(FontSet.class.getName());

    private PdfImageCollection imageCollection;
	private FontCollection fontCollection;
    private XObjectCollection xObjectCollection;
    /**
     * Set only when the collection was built from an existing Font entry. After the auto-create
     * path it stays false, so the next call finds the new Font key, rebuilds from the resource
     * dictionary and caches that result.
     */
    private boolean fontCached = false;
    /**
     * Volatile, so the unlocked first check in the getters sees a write made under the lock. The
     * check is repeated inside the lock so that two threads do not both build a collection.
     */
    private volatile boolean imagesInitialized = false;
    private volatile boolean xObjectsInitialized = false;

    private final Object xObjectLock = new Object();
    private final Object imageLock = new Object();
    private final Object fontLock = new Object();

    /**
     * setModified maps true to STATE_DIRTY and false to STATE_CLEAN, and STATE_UNSET remains until
     * it is first called.
     */
    private final int STATE_CLEAN = -1;
    private final int STATE_DIRTY = 1;
    private final int STATE_UNSET = 0;

    private int modifiedState = STATE_UNSET;

    private PdfDocument document;

    PdfMatrix getResourceDict() {
        return resourceDictionary;
    }

    PdfDictionary getResources() {
        return resources;
    }

    private PdfMatrix resourceDictionary;
    /**
     * The reference.
     */
    private PdfReference reference;
    /**
     * The auto create font.
     */
    boolean autoCreateFont = false;
    /**
     * The resources dictionary.
     */
    PdfDictionary resources = null;
    /**
     * The operators.
     */

    OperatorCollection operators = null;

    /**
     * Holds the content stream that fromPage and fromAppearance attach after construction.
     */
    void setOperators(OperatorCollection value) {
        operators = value;
    }


    /**
     * Builds the collection once. The flag is set under the lock after the build, so a later call
     * returns the stored collection without rebuilding it.
     */
    public XObjectCollection getXObjects() {
        if (!xObjectsInitialized) {
            synchronized (xObjectLock) {
                if (xObjectsInitialized) {
                    return xObjectCollection;
                }
                // Adds an empty XObject dictionary when none exists, so the check that follows
                // finds the key and the collection has a dictionary to wrap.
                if (!getResources().containsKey("XObject")) {
                    getResources().put("XObject", new PdfDictionary2(ValueConverter.<PdfCatalog>convert(getResources(), PdfCatalog.class)));
                }
                if (getResources().containsKey("XObject")) {
                    PdfDictionary e = getResources().getEntry("XObject").getDict();
                    xObjectCollection = new XObjectCollection(this, e);
                }
                xObjectsInitialized = true;
            }
        }
        return xObjectCollection;
    }

    /**
     * Uses the same lazy pattern as getXObjects but has its own lock and flag. Both collections
     * wrap the same XObject dictionary of the resources.
     */
    public PdfImageCollection getImages() {
        if (!imagesInitialized) {
            synchronized (imageLock) {
                if (imagesInitialized) {
                    return imageCollection;
                }
                if (!getResources().containsKey("XObject")) {
                    getResources().put("XObject", new PdfDictionary2(ValueConverter.<PdfCatalog>convert(getResources(), PdfCatalog.class)));
                }
                if (getResources().containsKey("XObject")) {
                    PdfDictionary e = getResources().getEntry("XObject").getDict();
                    imageCollection = new PdfImageCollection(this, e);
                }
                imagesInitialized = true;
            }
        }
        return imageCollection;
    }

    /**
     * The whole body runs under fontLock, with no unlocked fast path, because the cache check
     * depends on two fields that are updated together.
     */
    public FontCollection getFonts() {
        synchronized (fontLock) {
            if (fontCollection != null && fontCached) {
                return fontCollection;
            }
            if (getResources().containsKey("Font")) {
                try {
                    new LoggerFactory.Guard();
                    fontCollection = new FontCollection(getResourceDict());
                    fontCached = true;
                } catch (RuntimeException ex) {
                    LOGGER.log(Level.INFO, "Exception occur", ex);
                    PdfValues.handleException(ex);
                }
            } else {
                // When there is no Font entry and auto creation is off, the method returns the
                // current fontCollection, which can be null.
                if (autoCreateFont) {
                    PdfDictionary2 fontDictionary = new PdfDictionary2(ValueConverter.<PdfCatalog>convert(getResources(), PdfCatalog.class));
                    getResources().put("Font", fontDictionary);
                    fontCollection = new FontCollection(resourceDictionary);
                    fontCached = false;
                }
            }
            return fontCollection;
        }
    }

    PdfDocument getDocument() {
        return document;
    }

    /**
     * A null resources dictionary makes the constructor return early. Document and resource matrix
     * are then left null.
     */
    private FontSet(PdfDocument document, PdfDictionary resources) {
        this.resources = resources;
        if (this.resources == null) {
            return;
        }


        setResourceDictionary(PdfObjectFactory.createMatrix(this.resources));

        this.document = document;
    }

    
    /**
     * Locks on the document, so two threads asking about pages with the same resources reference
     * cannot each create and cache their own instance.
     */
    static FontSet fromPage(PdfPage z) {
        synchronized (z.document) {
            Object o = null;
            // The cache key starts as the reference of the page's Resources object. It is replaced
            // by the reference of the nested Resources entry when that entry is indirect.
            PdfObject resourcesObject = ValueConverter.<PdfResourceWriter>convert(z.getPageDict().getWriter(), PdfResourceWriter.class).getEntry("Resources");
            PdfReference resourcesRef = resourcesObject.getRef();
            PdfObject resourcesEntry = resourcesObject.getDict().getEntry("Resources");


            if (resourcesEntry.isReference()) {
                resourcesRef = resourcesEntry.getRef();
            }

            // A null reference skips both the cache lookup and the caching, so such pages get a
            // new instance on every call.
            if (resourcesRef != null) {
                FontSet existing = z.document.getCachedPage(resourcesRef);
                if (existing != null) {
                    return existing;
                }
            }

            FontSet fontSet;
            fontSet = new FontSet(z.document, resourcesEntry.getDict());
            fontSet.setOperators(z.getContentStream());


            // Only on a cached first build is the resources dictionary also added to the page's
            // contents holder as a contents entry.
            if (resourcesRef != null) {
                z.document.cachePage(resourcesRef, fontSet);
                ValueConverter.<PdfContentsHolder>convert(z.getPageDict().getContentsObject(), PdfContentsHolder.class).add(new PdfContentsEntry(resourcesEntry.getDict()));
            }
            return fontSet;
        }
        
    }

    /**
     * The cache key prefers the Resources entry's reference over the page dictionary's own
     * reference, and is null when neither has one. The page's resource manager is cleared even
     * when the page has no document.
     */
    static void removeFromPage(PdfPage z) {
        PdfObject obj = ValueConverter.<PdfObject>convert(z.getPageDict(), PdfObject.class);
        if (obj.getDict().containsKey("Resources")) {
            PdfObject imgObj = obj.getDict().getEntry("Resources");
            PdfReference ref = null;
            if (obj.getRef() != null) {
                ref = obj.getRef();
            }
            if (imgObj.getRef() != null) {
                ref = imgObj.getRef();
            }
            if (z.document != null) {
                z.document.removeCachedPage(ref);
            }
            z.clearResourceManager();
        }
    }

    /**
     * Returns null when the catalog has no AcroForm or the AcroForm has no DR entry. The instance
     * is cached in the document only when DR is an indirect reference.
     */
    public static FontSet fromForm(FormFieldCollection fields) {
        FontSet fontset = null;
        PdfObject acroformsField = null;
        if (fields.document.getSource().getCatalog().getAcroForm() != null)
            acroformsField = fields.document.getSource().getCatalog().getAcroForm().getEntry("DR");

        if (acroformsField != null && acroformsField.isReference()) {
            fontset = ((PdfDocument2)fields.document).getCachedPage(acroformsField.getRef());
            if (fontset != null)
                return fontset;
        }

        if (acroformsField != null) {
            fontset = new FontSet(fields.document, acroformsField.getDict());
            if (acroformsField.isReference()) {
                ((PdfDocument2)fields.document).cachePage(acroformsField.getRef(), fontset);
            }
        }

        return fontset;
    }

    /**
     * When the page lacks Resources, a new dictionary holding empty XObject and Font dictionaries
     * is stored on the page. That dictionary is not a reference, so the result is neither looked
     * up in nor added to the cache.
     */
    static FontSet fromAppearance(AppearanceStream appearance) {
        FontSet fontSet;

        PdfObject pdfObject = appearance.page.getPageDict().getEntry("Resources");
        if (pdfObject == null) {
            pdfObject = new PdfDictionary2(ValueConverter.<PdfCatalog>convert(appearance.page, PdfCatalog.class));
            appearance.page.getPageDict().put("Resources", pdfObject);

            PdfDictionary xobs = new PdfDictionary2(ValueConverter.<PdfCatalog>convert(appearance.page, PdfCatalog.class));
            PdfDictionary fonts = new PdfDictionary2(ValueConverter.<PdfCatalog>convert(appearance.page, PdfCatalog.class));

            pdfObject.getDict().put("XObject", xobs);
            pdfObject.getDict().put("Font", fonts);
        }

        if ((pdfObject.isReference()) && (appearance.document != null)) {
            fontSet = ((PdfDocumentImpl)appearance.document).getCachedPage(pdfObject.getRef());
            if (fontSet != null) {
                return fontSet;
            }
        }

        fontSet = new FontSet(appearance.document, pdfObject.getDict());
        fontSet.setOperators(appearance.getContentStream());

        if ((pdfObject.isReference()) && (appearance.document != null)) {
            ((PdfDocumentImpl)appearance.document).cachePage(pdfObject.getRef(), fontSet);
        }

        return fontSet;
    }


    /**
     * Sets the modified.
     */
    void setModified(boolean value) {
        // Tracks three states, and a set that has never been marked keeps STATE_UNSET.
        modifiedState = value ? STATE_DIRTY : STATE_CLEAN;
    }

    void setReference(PdfReference value) {
        reference = value;
    }

    public void setResourceDictionary(PdfMatrix pdfMatrix) {
        resourceDictionary = pdfMatrix;
    }
}
