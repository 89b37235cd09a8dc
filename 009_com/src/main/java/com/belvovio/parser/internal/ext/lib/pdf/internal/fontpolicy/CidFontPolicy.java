/*
 * Decides whether a font passes a policy by looking up the font's info from its FontKey. A font
 * whose info is unknown passes; a known font fails when it is a subset or embedded, and passes
 * otherwise.
 */
package com.belvovio.parser.internal.ext.lib.pdf.internal.fontpolicy;

import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontFlagsProvider;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontFiles;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontInfo;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontKey;

class CidFontPolicy implements FontFlagsProvider {

    private final FontKey source;

    public CidFontPolicy(FontKey source) {
        this.source = source;
    }

    @Override
    public boolean isPermitted() {
        FontInfo info = FontFiles.getInfo(source);

        // An unknown lookup result permits the font, so only fonts with known info can be
        // rejected.
        if (!FontFiles.isUnknown(info)) {
            return isAllowed(info);
        }

        return true;
    }

    private boolean isAllowed(FontInfo info) {
        if (info.isSubset()) {
            return false;
        }

        if (info.isEmbedded()) {
            return false;
        }

        return true;
    }
}
