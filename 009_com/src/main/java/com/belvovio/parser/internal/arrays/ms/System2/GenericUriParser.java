/*
 * UriParser subclass with no members of its own; registerParser stores such instances directly.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

class GenericUriParser extends UriParser {
}
