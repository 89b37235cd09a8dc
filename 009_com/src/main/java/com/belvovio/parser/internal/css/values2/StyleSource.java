package com.belvovio.parser.internal.css.values2;

import com.belvovio.parser.internal.css.rules.StyleNodeFactory;

/**
 * Describes declaration source that supports style nodes reading.
 */
interface StyleSource {
    /**
     * Gets style node factory.
     *
     * @return the style node factory.
     */
    StyleNodeFactory getStyles();
}
