/*
 * Holds the FontRegistry that subclasses create in their constructors and exposes its font
 * families. getFonts reads them under a lock on the registry object, the same monitor
 * CustomFontLoader takes when it adds fonts. dispose runs release(true) and then suppresses
 * finalization, and finalize runs release(false).
 */
package com.belvovio.parser.internal.c.a.i.t.fonts2;

import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.common.impl.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.common.impl.system.bitmap.FontFamily;
import com.belvovio.parser.internal.core.common.impl.system.fontregistry.FontRegistry;
import com.belvovio.parser.internal.c.a.i.t.util2.NullSink;

abstract public class FontProviderBase implements Disposable {
    protected FontRegistry fontSource;

    public FontRegistry getFontSource() {
        return fontSource;
    }

    public FontFamily[] getFonts() {
        // The registry is null before a subclass assigns it and after a release that clears it, as
        // CustomFontLoader's release does.
        if (fontSource == null) {
            throw new ArgumentException2("Parameter is not valid");
        }
        synchronized (fontSource) {
            return fontSource.getFamilies();
        }
    }

    public FontProviderBase() {
    }

    public void dispose() {
        release(true);
        NullSink.suppressFinalize(this);
    }

    protected void release(boolean disposing) {
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release(false);
    }
}
