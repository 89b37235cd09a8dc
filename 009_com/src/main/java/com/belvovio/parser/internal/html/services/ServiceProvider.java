/*
 * Declares lookup of a service by the class it was registered under.
 */
package com.belvovio.parser.internal.html.services;

public interface ServiceProvider {
    <TService extends Service> TService getService(Class<TService> klass);
}
