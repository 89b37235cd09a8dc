package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EnumBase;

/**
 * Possible mode options when creating a shadow root.
 */
public final class ShadowRootMode extends EnumBase {
    private ShadowRootMode() {
        // Intentionally left blank
    }

    static {
        register(new SimpleEnum(ShadowRootMode.class, Integer.class) {
            {
                // These numeric values are compared directly by HtmlElement.getShadowRoot, so
                // renumbering Closed changes which roots are hidden.
                addConstant("Open", 0L);
                addConstant("Closed", 1L);
            }
        });
    }
}
