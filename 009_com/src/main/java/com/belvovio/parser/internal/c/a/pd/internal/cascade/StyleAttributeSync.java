/*
 * Keeps an element's "style" attribute and this declaration in step in both directions. A change
 * to the attribute is parsed into the declaration through setCssText, and a declaration update is
 * written back through setAttribute. Both callbacks share the one-element flag array, which stops
 * each write from echoing back through the other path. A third subscriber re-attaches the element
 * to the document's StyleService whenever the declaration notifies.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.html.dom.Attr;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.services.StyleService;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.ActionObserver;

public class StyleAttributeSync extends CssStyleDeclaration {

    private HtmlElement element;
    private Disposable disposable;

    public StyleAttributeSync(HtmlElement element) {
        super(element.document.getServices().getDocumentContext());
        this.element = element;
        // guards against feedback between the "style" attribute and this declaration
        final boolean[] updating = {false};

        element.getAttributes().subscribe(ActionObserver.of(new Callback() {
            public void onAttributeChanged(Attr attr) {
                // Only the local name is compared, so a change to any other attribute is ignored.
                if (!StringUtils.isEqual(attr.getLocalName(), "style")) {
                    return;
                }

                if (updating[0]) {
                    return;
                }

                // The flag is raised around setCssText so that any declaration update fired during
                // the parse returns early instead of writing the attribute back.
                updating[0] = true;
                StyleAttributeSync.this.setCssText(element.getAttribute("style"));
                updating[0] = false;
            }

            @Override
            public void onNext(Object value) {
                onAttributeChanged((Attr)value);
            }
        }));

        subscribe(ActionObserver.of(new Callback() {
            public void onStyleUpdated(CssStyleDeclaration value) {
                if (updating[0]) {
                    return;
                }

                updating[0] = true;
                // This writes the serialised declaration into the attribute; while the flag is
                // raised, the attribute-change callback returns without parsing the text again.
                element.setAttribute("style", StyleAttributeSync.this.getCssText());
                updating[0] = false;
            }

            @Override
            public void onNext(Object value) {
                onStyleUpdated((CssStyleDeclaration)value);
            }
        }));

        subscribe(ActionObserver.of(new Callback() {
            public void onElementChanged(CssStyleDeclaration value) {
                // This callback does not check the flag, so it also runs for updates that started
                // from the attribute.
                element.document.getServices().getService(StyleService.class).attach(element);
            }

            @Override
            public void onNext(Object value) {
                onElementChanged((CssStyleDeclaration)value);
            }
        }));
    }

    @Override
    protected void resetState(boolean flag) {
        super.resetState(flag);

        // Only a reset with flag true releases the subscription. Setting the field to null
        // afterwards makes a later reset skip the dispose call.
        if (flag && disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
