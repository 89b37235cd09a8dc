/*
 * Builds and writes the document catalog, the root dictionary that links the page tree, the
 * outlines, the optional viewer preferences and form, and the metadata and output intent for
 * PDF/A. Pages and outlines are always created, and the PDF/A parts are created in the constructor
 * when the context asks for PDF/A. Viewer preferences and the form are created lazily by their
 * getters, so they are written only once something has asked for them. write emits the catalog
 * dictionary first and then each child object it references.
 */
package com.belvovio.parser.internal.c.a.i.t.pdf;

class DocumentCatalog extends PdfObject {
    private ViewerPreferences viewerPreferences;
    /**
     * 0 means unset; any other value is turned into a name by PdfNames and written.
     */
    private int pageLayout = 0;
    private int pageMode = 0;
    private final PathToElement pages;
    private final Outlines outlines;
    private OutputProfile outputProfile;
    private XmpMetadata metadata;
    private AcroForm acroForm;

    DocumentCatalog(PdfContext context) {
        super(context);
        this.pages = new PathToElement(context);
        this.outlines = new Outlines(context);
        if (this.context.isPdfA()) {
            this.outputProfile = new OutputProfile(this.context);
            this.metadata = new XmpMetadata(this.context);
        }

    }

    @Override
    public void write(PdfWriter writer) {
        writer.setEncryptor(this.getEncryptor());
        writer.beginObject(this);
        writer.beginDictionary();
        writer.writeName("/Type", "/Catalog");
        writer.writeName("/Pages", this.pages.getReference());
        // /Outlines is always written. /PageMode /UseOutlines is added only when the outlines are
        // not empty and no page mode of its own is written below.
        writer.writeName("/Outlines", this.outlines.getOutlinesReference());
        if (!this.outlines.isEmpty() && this.pageMode == 0) {
            writer.writeName("/PageMode", "/UseOutlines");
        }

        if (this.viewerPreferences != null) {
            writer.writeName("/ViewerPreferences", this.viewerPreferences.getReference());
        }

        if (this.pageLayout != 0) {
            writer.writeName("/PageLayout", PdfNames.pageLayoutName(this.pageLayout));
        }

        if (this.pageMode != 0) {
            writer.writeName("/PageMode", PdfNames.pageModeName(this.pageMode));
            // getViewerPreferences creates the preferences if none exist yet; the null check after
            // the catalog closes then writes them.
            if (this.pageMode == 3) {
                this.getViewerPreferences().setFullScreen(true);
            }
        }

        if (this.hasAcroForm()) {
            writer.writeName("/AcroForm", this.getAcroForm().getReference());
        }

        if (this.context.isPdfA()) {
            writer.writeName("/Metadata", this.metadata.getReference());
            // The output intent is written inline as an array with one dictionary, opened and
            // closed by hand.
            writer.writeName("/OutputIntents", " ");
            writer.write("[");
            writer.beginDictionary();
            writer.writeName("/Type", "/OutputIntent");
            writer.writeStringEntry("/Info", "sRGB IEC61966-2.1", true);
            writer.writeName("/S", "/GTS_PDFA1");
            writer.writeStringEntry("/OutputConditionIdentifier", "Custom", true);
            writer.writeName("/DestOutputProfile", this.outputProfile.getReference());
            writer.endDictionary();
            writer.write("]");
        }

        writer.endDictionary();
        writer.endObject();
        // Child objects are indirect objects of their own, so they follow the closed catalog
        // instead of being nested in it.
        if (this.viewerPreferences != null) {
            this.viewerPreferences.write(writer);
        }

        if (this.hasAcroForm()) {
            this.getAcroForm().write(writer);
        }

        this.pages.write(writer);
        this.outlines.write(writer);
        if (this.context.isPdfA()) {
            this.outputProfile.write(writer);
            this.metadata.write(writer);
        }

    }

    PathToElement getPages() {
        return this.pages;
    }

    Outlines getOutlines() {
        return this.outlines;
    }

    /**
     * Once this has been called the form always exists, and write emits it even when it holds no
     * fields.
     */
    AcroForm getAcroForm() {
        if (this.acroForm == null) {
            this.acroForm = new AcroForm(this.context);
        }

        return this.acroForm;
    }

    /**
     * Reads the field directly, so asking whether a form exists never creates one.
     */
    private boolean hasAcroForm() {
        return this.acroForm != null;
    }

    ViewerPreferences getViewerPreferences() {
        if (this.viewerPreferences == null) {
            this.viewerPreferences = new ViewerPreferences(this.context);
        }

        return this.viewerPreferences;
    }
}
