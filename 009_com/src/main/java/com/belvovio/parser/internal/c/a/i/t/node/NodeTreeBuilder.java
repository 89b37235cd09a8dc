/*
 * Turns parser events into calls on a ParameterReader. Each element start pushes the element's
 * name and attributes, along with a handler when one is registered for that name. Each element end
 * pops, text becomes the current operand, and resources go to the builder's writer. The result is
 * taken from the builder when Aps ends.
 */
package com.belvovio.parser.internal.c.a.i.t.node;

import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.graphics3.ElementSerializer;
import com.belvovio.parser.internal.c.a.i.t.graphics3.ParameterReader;
import com.belvovio.parser.internal.core.common.impl.model.xml.XmlStreamReader;

class NodeTreeBuilder implements TreeEventSink {
	public NodeTreeBuilder(ParameterReader builder) {
		this.builder = builder;
	}

	private ParameterReader builder;

	public BaseNode getResult() {
		return this.result;
	}

	private BaseNode result;

	@Override
	public void startAps() {
		this.result = null;
	}

	@Override
	public void endAps() {
		this.result = this.builder.getResult();
	}

	@Override
	public void startNode(XmlStreamReader reader) {
		String name = reader.getName();
		ElementSerializer handler = this.builder.findHandlerByName(name);
		AttributeCollection attributes = readAttributes(reader);
		if (handler != null) {
			this.builder.push(name, attributes, handler);
		} else {
			this.builder.push(name, attributes);
		}
	}

	@Override
	public void endNode(XmlStreamReader reader) {
		this.builder.pop();
	}

	@Override
	public void addText(String text) {
		this.builder.setOperand(text);
	}

	@Override
	public void addResource(int id, byte[] data) {
		this.builder.getWriter().addResource(id, data);
	}

	/**
	 * Collects each attribute by local name. moveToElement puts the reader back on the element,
	 * because NodeParser.startElement calls isEmptyElement on the same reader after startNode
	 * returns.
	 */
	private static AttributeCollection readAttributes(XmlStreamReader byReader) {
		AttributeCollection attributeCollection = new AttributeCollection();
		while (byReader.moveToNextAttribute()) {
			attributeCollection.add(new EndChunk(byReader.getLocalName(), byReader.getValue()));
		}
		byReader.moveToElement();
		return attributeCollection;
	}
}
