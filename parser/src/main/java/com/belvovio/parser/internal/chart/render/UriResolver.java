/*
 * Resolves a relative URI against a base URI, and opens an InputStream for a URI.
 */
package com.belvovio.parser.internal.chart.render;

import java.io.InputStream;

public interface UriResolver {
    String resolveUri(String baseUri, String relativeUri);

    InputStream openStream(String uri);
}
