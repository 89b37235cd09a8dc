/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.belvovio.parser.internal.pdf.annotations;

public interface ContentMarker {
}
