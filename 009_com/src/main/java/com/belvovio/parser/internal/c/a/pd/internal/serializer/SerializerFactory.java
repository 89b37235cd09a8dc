package com.belvovio.parser.internal.c.a.pd.internal.serializer;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssWriterOptions;
import com.belvovio.parser.internal.c.a.pd.internal.csswriter.CssWriter;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.DomSerializerSettings;

/**
 * Represents a factory of writers.
 */
public abstract class SerializerFactory {

    /**
     * Creates a markup serializer with the given options.
     *
     * @param node     The context node.
     * @param settings The configurable options.
     * @param output   The text writer to write to.
     * @return The newly constructed serializer.
     */
    public abstract MarkupSerializer createWriter(Node2 node, DomSerializerSettings settings, TextWriter output);

    /**
     * Creates a text writer for CSS code generation.
     *
     * @param options The CSS writer options.
     * @param output  The text writer to write to.
     * @return The newly constructed CSS code writer.
     */
    public abstract CssWriter createOutputWriter(CssWriterOptions options, TextWriter output);
}
