/*
 * Enumerable sequence of media strings, plus the list's combined text and its entry count.
 */
package com.belvovio.parser.internal.html.dom.css;

import com.belvovio.parser.internal.common.vendor.pd.internal.ms.System.Collections.Generic.Enumerable;

public interface CssMediaList extends Enumerable<String> {
	
	String getMediaText();
	
	long getLength();
}
