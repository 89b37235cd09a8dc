/*
 * Shared sheet data: owner node, href and media list.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.html.dom.Node2;

public interface CssStyleSheetLink {

    Node2 getOwnerRule();

    String getHref();

    CssMediaList getMedia();
}
