/*
 * Reads XML from a stream and turns it into TreeEvents calls in two passes. The first pass runs
 * only when the sink is also a TreeEventSink; it passes each Resource element's Id and
 * base64-decoded text to addResource. The stream is then rewound, and the second pass reports
 * elements, text and whitespace in document order. The Aps element maps to startAps/endAps and
 * every other element to startNode/endNode. setEvents must be called before parse, and any
 * RuntimeException goes to the error listener, if one is set, and is then rethrown.
 */
package com.belvovio.parser.internal.c.a.i.t.node;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.core.common.impl.model.xml.XmlReader;
import com.belvovio.parser.internal.core.common.impl.model.xml.XmlStreamReader;
import com.belvovio.parser.internal.io2.Stream;

class NodeParser {
	private static ErrorListener _DefaultErrorListener;

	private TreeEvents _eventSink;
	private ErrorListener _errorListener;

	/**
	 * Without a default listener, errors are only rethrown.
	 */
	public NodeParser() {
		if (_DefaultErrorListener != null)
			this._errorListener = _DefaultErrorListener;
	}

	public void setEvents(TreeEvents value) {
		this._eventSink = value;
	}

	/**
	 * Two readers read the same stream, so the stream must allow resetting its position. Resources
	 * therefore reach the sink before any tree event.
	 */
	public void parse(Stream input) {
		long backupPosition = input.getPosition();
		XmlReader resourceReader = new XmlStreamReader(input);
		parseResources(resourceReader);
		input.setPosition(backupPosition);
		parseReader(new XmlStreamReader(input));
	}

	public void parseReader(XmlStreamReader reader) {
		try {
			while (reader.read()) {
				switch (reader.getNodeType()) {
					case 1: // element start
						startElement(reader);
						break;
					case 3: // text, possibly followed by an element start or end
						_eventSink.addText(reader.getValue());
						if (reader.getNodeType() == 1)
							startElement(reader);
						else if (reader.getNodeType() == 15)
							endElement(reader);
						break;
					case 13: // whitespace
						_eventSink.addText(reader.getValue());
						break;
					case 15: // element end
						endElement(reader);
						break;
				}
			}
		} catch (RuntimeException e) {
			if (this._errorListener != null)
				this._errorListener.onError(e.getMessage());

			throw e;
		}
	}

	/**
	 * After Aps, the next node must be the Resources start tag, or the pass ends. Otherwise it
	 * reads only that subtree.
	 */
	void parseResources(XmlReader reader) {
		final TreeEventSink sink = TypeHelper.CastTo(this._eventSink, TreeEventSink.class);
		if (sink == null)
			return;

		try {
			byte[] data = null;
			int id = -1;
			while (reader.read()) {
				switch (reader.getNodeType()) {
					case 1: // element start
						final String name = reader.getName();
						if ("Aps".equals(name)) {
							if (reader.read()) {
								if (!reader.isStartElement("Resources"))
									return;
								reader = reader.readSubtree();
							}
						} else if ("Resource".equals(name)) {
							int[] ID = {id};
							// A missing or non-integer Id sets id to -1, so that resource is
							// dropped. A valid Id clears data left over from the previous
							// resource.
							if (reader.moveToAttribute("Id") && IntConverter.tryParse(reader.getValue(), ID)) {
								id = ID[0];
								data = null;
								break;
							}
							id = -1;
						}
						break;
					case 15: // element end
						// For example, a Resource with Id 5 and base64 text emits addResource(5,
						// decoded bytes) at its end tag.
						if ("Resource".equals(reader.getName()) && id != -1 && data != null)
							sink.addResource(id, data);
						break;
					case 3: // text
						data = ValueConverter.fromBase64String(reader.getValue());
						break;
				}
			}
		} catch (RuntimeException e) {
			if (this._errorListener != null)
				this._errorListener.onError(e.getMessage());

			throw e;
		}
	}

	private void endElement(XmlStreamReader reader) {
		if ("Aps".equals(reader.getName()))
			this._eventSink.endAps();
		else
			this._eventSink.endNode(reader);
	}

	private void startElement(XmlStreamReader reader) {
		final String name = reader.getName();
		if ("Aps".equals(name))
			this._eventSink.startAps();
		else
			this._eventSink.startNode(reader);

		// An empty element produces no separate end node, so its end event is raised here. The
		// content of Resources is skipped because the first pass already handled it.
		if (reader.isEmptyElement())
			endElement(reader);
		else if ("Resources".equals(name))
			reader.skip();
	}
}
