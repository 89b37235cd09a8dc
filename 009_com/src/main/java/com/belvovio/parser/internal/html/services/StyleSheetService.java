/*
 * A distinct subtype of UserStyleSheetService with no members of its own.
 */
package com.belvovio.parser.internal.html.services;

public interface StyleSheetService extends UserStyleSheetService {
}
