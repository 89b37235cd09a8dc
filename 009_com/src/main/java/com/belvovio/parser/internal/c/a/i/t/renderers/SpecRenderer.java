/*
 * Base for renderers bound to one spec. Its shared walk over a group's children sends each spec
 * element to the renderer that RendererFactory provides for it.
 */
package com.belvovio.parser.internal.c.a.i.t.renderers;

import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.Element2;
import com.belvovio.parser.internal.external.vendor.imaging.formats.cmx.objectmodel.Group2;
import com.belvovio.parser.internal.external.vendor.imaging.formats.cmx.objectmodel.SpecElement;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.util.Iterator;

public abstract class SpecRenderer<TSpec> implements RenderVisitor {
    protected TSpec spec;

    /**
     * Walks depth first, so a nested group is finished before its later siblings; elements with a
     * null spec, and elements that are neither groups nor spec elements, are skipped.
     */
    protected final void visitChildren(PageRenderer pageRenderer, Group2 group) {
        Iterator iterator = group.getChildren().iterator();
        try {
            while (iterator.hasNext()) {
                Element2 element = (Element2) iterator.next();
                if (TypeHelper.IsInstance(element, Group2.class)) {
                    visitChildren(pageRenderer, (Group2) element);
                } else if (TypeHelper.IsInstance(element, SpecElement.class)) {
                    SpecElement specElement = (SpecElement) element;
                    if (specElement.getSpec() != null) {
                        // The format is set before the renderer runs, so the stroke and fill it
                        // stores belong to this element when the renderer executes.
                        pageRenderer.setFormat(specElement);
                        RenderVisitor v = RendererFactory.getRenderer(specElement.getSpec());
                        v.accept(pageRenderer);
                    }
                }
            }
        } finally {
            // The iterator is disposed even when a renderer throws, provided it supports disposal.
            if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
