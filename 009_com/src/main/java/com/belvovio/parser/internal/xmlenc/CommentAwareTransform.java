/*
 * Wraps an XML node so that a canonicalization visitor emits it only when comments are switched
 * on: both visit overloads hand the node to TransformProcessor.writeNode when includeComments is
 * true and skip it otherwise.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.core.api.shared.internal.crypto.XmlNodeData;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.core.api.shared.ms.System.Xml.XmlNodeBase;

public class CommentAwareTransform extends XmlNodeBase implements IXmlVisitor
{
    /**
     * Read again on every visit, so changing it through setIncludeComments after construction
     * changes what later visits output.
     */
    private boolean includeComments;

    public CommentAwareTransform(String algorithm, XmlDocument document, boolean includeComments)
    {
        super(algorithm, document);
        this.includeComments = includeComments;
    }

    public final boolean getIncludeComments()
    {
        return includeComments;
    }

    @Override
    public final void setIncludeComments(boolean includeComments)
    {
        this.includeComments = includeComments;
    }

    @Override
    public final void visit(PathDataBuilder builder, int level, BaseNodeFilter filter)
    {
        // When the flag is false nothing is written, so the node is left out of the builder's
        // output entirely.
        if (getIncludeComments())
        {
            TransformProcessor.writeNode(this, builder, level, filter);
        }
    }

    @Override
    public final void visit(XmlNodeData data, int level, BaseNodeFilter filter)
    {
        if (getIncludeComments())
        {
            TransformProcessor.writeNode(this, data, level, filter);
        }
    }

}
