package com.belvovio.parser.internal.c.a.pd.internal.drawing;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.math.Matrix;
import com.belvovio.parser.internal.c.a.pd.internal.options.RenderOptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.document.NamesContainer;
import com.belvovio.parser.internal.c.a.pd.internal.processing.ProcessingContext;
import com.belvovio.parser.internal.c.a.pd.internal.transform.PdfMatrix;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.pdf.annotations.AppearanceSettings;
import com.belvovio.parser.internal.c.a.pd.internal.engine.PdfEngine;
import com.belvovio.parser.internal.c.a.pd.internal.render.RenderedShape;

/**
 * Configures entity flags and appearance, and builds rendered shapes and element collections from
 * PDF input.
 */
public interface ShapeFactory
{
    /**
     * Sets the visible state of an entity.
     *
     * @param value the value to set.
     */
    void setVisible(boolean value);

    /**
     * Sets the enabled state of an entity.
     *
     * @param value the value to set.
     */
    void setEnabled(boolean value);

    /**
     * Sets the appearance settings of an entity.
     *
     * @param value the value to set.
     */
    void setAppearance(AppearanceSettings value);

    /**
     * Sets the locked state of an entity.
     *
     * @param value the value to set.
     */
    void setLocked(boolean value);

    /**
     * Sets the selected state of an entity.
     *
     * @param value the value to set.
     */
    void setSelectable(boolean value);

    /**
     * Returns factory shape.
     *
     * @param engine
     *            The engine.
     */
    RenderedShape createShape(PdfEngine engine, NamesContainer names,
            RenderOptions renderOptions, ProcessingContext[] contexts);

    /**
     * Returns factory shape.
     *
     * @param engine
     *            The engine.
     */
    RenderedShape createShape(PdfEngine engine, PdfObject sourceObject,
            PdfMatrix matrix, RenderOptions renderOptions,
            Matrix parentMatrix);

    /**
     * Builds element collections from a source object, resolved against the document catalog.
     */
    Future2<ElementCollection> createCollections(PdfObject sourceObject,
            PdfCatalog catalog);

    /**
     * Returns factory shape.
     *
     * @param engine
     *            The engine.
     */
    RenderedShape createShape(PdfEngine engine, PdfObject sourceObject,
            PdfMatrix matrix, ProcessingContext context);
}
