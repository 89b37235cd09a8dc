package com.belvovio.parser.internal.pdf.annotations.pd.internal.aps;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.foundation.rendering.RenderElement;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.ObjectWriter;

/// <summary>
/// Writes render nodes to a stream in APS format.
/// </summary>
public class NodeWriter {

    /// <summary>
    /// Writes a node to a stream in APS format.
    /// </summary>
    /// <param name="stream">Target stream.</param>
    /// <param name="node">The element node.</param>
    /// <param name="compact">If set to <c>true</c> the output is written in compact form.</param>
    /// <exception cref="ArgumentNullException">Stream/node is null.</exception>
    public void write(final Stream stream, final RenderElement node, final boolean compact) {
        // Both arguments are checked before the writer is created, so a null argument fails before
        // anything is written to the stream.
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        if (node == null) {
            throw new ArgumentNullException("node");
        }

        final ObjectWriter writer = new ObjectWriter(stream);
        // Compact mode is set before the visit so it applies to everything written for this node.
        writer.setCompact(compact);
        writer.getNodeVisitor().visit(node);

    }
}
