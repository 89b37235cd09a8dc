package com.belvovio.parser.internal.c.a.i.t.pdf;

import com.belvovio.parser.internal.io.DocumentMetadata;

/**
 * Per-document state shared by every PDF object being written: the owning document, output
 * settings, the object registry and a cache. Objects reach the document's parts through here
 * rather than holding the owner themselves.
 */
public class PdfContext {
    private final ObjectRegistry registry;
    private final PdfOptions settings;
    private final PdfDocument owner;
    private int lastId;
    private final PatternNode cache;

    public PdfContext(PdfDocument owner, PdfOptions settings) {
        this.owner = owner;
        this.registry = new ObjectRegistry(this);
        this.settings = settings;
        this.cache = new PatternNode();
    }

    /**
     * The counter starts at 0 and is pre-incremented, so the first number handed out is 1. Each
     * call returns a new number, and numbers are never reused.
     */
    int nextId() {
        return ++this.lastId;
    }

    PdfOptions getSettings() {
        return this.settings;
    }

    StringArray getDocument() {
        return this.owner.getDocument();
    }

    PathToElement getPages() {
        return this.owner.getPages();
    }

    AnnotationList getAnnotations() {
        return this.owner.getAnnotations();
    }

    Outlines getOutlines() {
        return this.owner.getOutlines();
    }

    DocumentMetadata getOutputStream() {
        return this.owner.getMetadata();
    }

    AcroForm getAcroForm() {
        return this.owner.getAcroForm();
    }

    BackgroundColorChunk getObjects() {
        return this.owner.getObjects();
    }

    ObjectRegistry getRegistry() {
        return this.registry;
    }

    boolean isPdfA() {
        return this.settings.isPdfACompliant();
    }

    PdfDocument getOwner() {
        return this.owner;
    }

    PatternNode getCache() {
        return this.cache;
    }
}
