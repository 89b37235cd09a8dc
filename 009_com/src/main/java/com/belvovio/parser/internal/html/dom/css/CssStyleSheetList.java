package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.html.collections.IndexedAccess;
import com.belvovio.parser.internal.core.engine.pd.internal.ms.System.Collections.Generic.Enumerable;

/**
 * The CssStyleSheetList is used to represent a list of CssStyleSheet objects that can be accessed via an index number.
 */
public interface CssStyleSheetList extends IndexedAccess<CssStyleSheet>, Enumerable<CssStyleSheetLink> {

    /**
     * Gets the number of style sheets accessible from the styleSheets list
     */
    int getLength();

    /**
     * Used to access the style sheets in the styleSheets list
     * @param index Index in list to be retrieved
     */
    CssStyleSheet item(int index);
}
