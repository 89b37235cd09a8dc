/*
 * Combines service lookup with registration under a class key, and is itself disposable.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Disposable;

public interface ServiceRegistry extends ServiceProvider, Disposable {
    <TService extends Service> void register(TService service, Class<TService> klass);
}
