/*
 * Declares no members beyond those inherited from PagedSource.
 */
package com.belvovio.parser.internal.graphics;

public interface PagedDocument extends PagedSource {
}
