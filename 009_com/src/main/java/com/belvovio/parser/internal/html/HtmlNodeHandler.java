package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.external.engine.pd.internal.html.dom.Element;

/**
 * Callback that receives an element.
 * */
public interface HtmlNodeHandler {

	/**
	 * Receives one element per call; any result must be kept by the handler itself.
	 */
	void handle(Element element);

}
