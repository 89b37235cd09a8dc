/*
 * Keeps a PDF resources dictionary in a package-visible field for other classes in this package to
 * read; the constructor is package-private, so only this package creates instances.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;

import java.util.logging.Logger;

/**
 * Holds a resources dictionary.
 */
public final class ResourceHolder {
    private static final Logger logger = LoggerFactory.getLogger(ResourceHolder.class.getName());

    PdfDictionary resources;

    /**
     * Creates an instance.
     */
    ResourceHolder(PdfDictionary resources) {
        this.resources = resources;
    }
}
