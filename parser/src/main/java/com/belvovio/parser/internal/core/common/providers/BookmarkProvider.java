package com.belvovio.parser.internal.core.common.providers;

/**
 * Signature of an object providing access to image bookmarks.
 */
public interface BookmarkProvider {
}
