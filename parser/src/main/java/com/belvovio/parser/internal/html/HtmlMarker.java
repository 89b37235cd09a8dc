package com.belvovio.parser.internal.html;

/**
 * Marker interface.
 * */
public interface HtmlMarker {

	// no methods, just marker
	
}
