/*
 * A UriScheme subclass that can take its scheme name at construction.
 */
package com.belvovio.parser.internal.conversion;

class NamedUriScheme extends UriScheme {
    public NamedUriScheme() {
    }

    public NamedUriScheme(String scheme) {
        this.scheme = scheme;
    }
}
