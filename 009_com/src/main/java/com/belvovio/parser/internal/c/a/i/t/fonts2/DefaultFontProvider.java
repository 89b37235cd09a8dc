/*
 * Sets up a registry from RegistryFactory.create() and registers the shared FontFinder instance in
 * it under a key made from the registry's cache key and this provider. release adds nothing to the
 * base behavior.
 */
package com.belvovio.parser.internal.c.a.i.t.fonts2;

import com.belvovio.parser.internal.font.cache.FontFinder;
import com.belvovio.parser.internal.core.common.impl.system.fontregistry.FontRegistry;
import com.belvovio.parser.internal.core.common.impl.system.fontregistry.RegistryFactory;
import com.belvovio.parser.internal.core.common.impl.system.fontregistry.RegistryHelper;

public final class DefaultFontProvider extends FontProviderBase {
    public DefaultFontProvider() {
        {
            fontSource = new FontRegistry(RegistryFactory.create());
            fontSource.register(RegistryHelper.makeKey(fontSource.getCacheKey(), this), FontFinder.getInstance());
        }
    }

    protected void release(boolean disposing) {
        super.release(disposing);
    }
}
