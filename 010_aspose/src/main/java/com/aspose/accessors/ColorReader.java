/*
 * Exposes four colour entries of an expression; each getter resolves its own token and wraps the
 * handle in a fresh PairOrSingle, so the getters differ only in the token they read.
 */
package com.aspose.accessors;

import com.aspose.css.accessors.internal.css.PairOrSingle;

public class ColorReader extends BaseAccessor
{
    public ColorReader(Expression source) {
        super(source);
    }

    public PairOrSingle getForeground() {
        return new PairOrSingle(resolveHandle(JavaToken.FOREGROUND));
    }

    public PairOrSingle getBackground() {
        return new PairOrSingle(resolveHandle(JavaToken.BACKGROUND));
    }

    public PairOrSingle getHighlight() {
        return new PairOrSingle(resolveHandle(JavaToken.HIGHLIGHT));
    }

    public PairOrSingle getShadow() {
        return new PairOrSingle(resolveHandle(JavaToken.SHADOW));
    }
}
