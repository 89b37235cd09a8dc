/*
 * Wraps an inner node and forwards element and end events to it. After a successful element match,
 * the result is sequenced with the root node's choice combined with this wrapper, so the wrapper
 * stays in the resulting pattern.
 */
package com.belvovio.parser.internal.runtime.System.Xml;

/// <summary>
/// Wraps a node and lets it match again after each match.
/// </summary>
class XmlFilteredNode extends /*internal*/ CellsProduct
{

    private CellsProduct node;

    public XmlFilteredNode(XmlParserContext parserContext, CellsProduct node)
    {
        super(parserContext);
        this.node = node;
    }

    @Override
    public CellsProduct acceptElement(String prefix)
    {
        // Failure is detected by reference comparison, which works because the context caches one
        // shared empty-set instance.
        CellsProduct result = node.acceptElement(prefix);
        if (result != getParserContext().getEmptyNodeSet())
            return result.sequence(getParserContext().getRootNode().choice(this));
        else
            return getParserContext().getEmptyNodeSet();
    }

    @Override
    public CellsProduct acceptEnd()
    {
        // Ending is only passed to the inner node when this node is emptiable; otherwise the match
        // fails.
        if (isEmptiable())
            return node.acceptEnd();
        else
            return getParserContext().getEmptyNodeSet();
    }

}
