/*
 * Node type that only passes its parser context to XmlNode and adds no behaviour.
 */
package com.belvovio.parser.internal.runtime.System.Xml;

class XmlRootContext extends /*internal*/ XmlNode
{

    XmlRootContext(XmlParserContext parserContext)
    {
        super(parserContext);
    }

}
