/*
 * A UriScheme subclass with only a package-private, no-argument constructor.
 */
package com.belvovio.parser.internal.conversion;

class SpecialScheme extends UriScheme {
    SpecialScheme() {
    }
}
