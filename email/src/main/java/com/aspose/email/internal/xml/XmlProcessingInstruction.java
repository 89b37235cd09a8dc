package com.aspose.email.internal.xml;

import org.w3c.dom.ProcessingInstruction;

/**
 * A processing instruction node, {@code <?target data?>}.
 */
public class XmlProcessingInstruction extends XmlNode
{
    XmlProcessingInstruction(ProcessingInstruction node)
    {
        super(node);
    }

    public final String getTarget()
    {
        return ((ProcessingInstruction) node).getTarget();
    }

    /** Everything after the target, e.g. "begin='' id='W5M0MpCehiHzreSzNTczkc9d'". */
    public final String getData()
    {
        return ((ProcessingInstruction) node).getData();
    }
}
