/*
 * Callbacks NodeParser raises in document order, with each start paired to an end.
 */
package com.belvovio.parser.internal.c.a.i.t.node;

import com.belvovio.parser.internal.core.common.impl.model.xml.XmlStreamReader;

interface TreeEvents {
	void startAps();

	void endAps();

	void startNode(XmlStreamReader reader);

	void endNode(XmlStreamReader reader);

	void addText(String text);
}
