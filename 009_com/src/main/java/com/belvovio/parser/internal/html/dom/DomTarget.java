/*
 * Empty marker type; NodeFilter.accept takes its instances as the node to test.
 */
package com.belvovio.parser.internal.html.dom;

public interface DomTarget {
}
