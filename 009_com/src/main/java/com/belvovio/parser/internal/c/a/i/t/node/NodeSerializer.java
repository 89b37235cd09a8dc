package com.belvovio.parser.internal.c.a.i.t.node;

import com.belvovio.parser.internal.core.common.impl.model.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.graphics3.ParameterReader;
import com.belvovio.parser.internal.c.a.i.t.graphics3.PageWriter;
import com.belvovio.parser.internal.core.common.impl.model.startup.StaticInitializer;
import com.belvovio.parser.internal.io2.Stream;

/**
 * The nodes serializer
 */
public class NodeSerializer {
	static {
		// Runs the shared startup initializer once, when the class loads and before any read or
		// write.
		new StaticInitializer().run();
	}

	/**
	 * Serializes node to stream
	 * @param stream Output stream.
	 * @param node  Serializing node.
	 */
    public void write(Stream stream, BaseNode node) {
		write(stream, node, false);
    }

    /**
	 * 序列化 node 到 stream
	 * @param stream 要写入的流
	 * @param node  要序列化的 node
	 */
	public void write(Stream stream, BaseNode node, boolean leaveOpen) {
		// Both arguments are checked before a writer is created, so a null argument never leaves
		// partial output.
		if (stream == null) {
			throw new ArgumentNullException2("stream");
		}
		if (node == null) {
			throw new ArgumentNullException2("node");
		}
		final PageWriter hWriter = new PageWriter(stream);
		hWriter.setClosed(leaveOpen);
		hWriter.openWriter().write(node);
	}

	/**
	 * Deserializes node from input stream
	 * @param stream Input stream.
	 * @return The deserializing node.
	 */
	/**
	 * Десериализует узел с потока
	 *
	 * @param stream Поток
	 * @return Узел
	 */
	public BaseNode read(Stream stream) {
		if (stream == null) {
			throw new ArgumentNullException2("stream");
		}

		// The parser drives the tree builder, which fills the ParameterReader. The result is null
		// unless an Aps element is closed.
		ParameterReader readHandler = new ParameterReader();
		NodeTreeBuilder parser = new NodeTreeBuilder(readHandler);
		NodeParser p = new NodeParser();
		p.setEvents(parser);
		p.parse(stream);
		return parser.getResult();
	}
}
