/*
 * Renders a page object's child groups in iteration order, visiting the children of each group
 * that is visible and not named "Master Desktop" and skipping the rest.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes;

import com.belvovio.parser.internal.c.a.i.t.renderers.PageRenderer;
import com.belvovio.parser.internal.c.a.i.t.renderers.SpecRenderer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObject;
import com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel.PageObjectGroup;
import com.belvovio.parser.internal.runtime.Disposable;
import java.util.Iterator;

public class LayerRenderer extends SpecRenderer<PageObject> {

    @Override
    public void accept(PageRenderer renderer) {
        Iterator iterator = this.spec.getChildren().getIterator();
        try {
            while (iterator.hasNext()) {
                // Every child is cast to PageObjectGroup; any other element type throws
                // ClassCastException.
                PageObjectGroup group = (PageObjectGroup) iterator.next();
                if (group.isVisible() && !"Master Desktop".equals(group.getName())) {
                    visitChildren(renderer, group);
                }
            }
        } finally {
            // The iterator is disposed when it is Disposable, also when a visit throws.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }
}
