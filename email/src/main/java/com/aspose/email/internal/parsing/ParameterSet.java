/*
 * Parses one element into a ParameterSet by reading two attributes and copying the element's whole
 * content into an XmlDocument, whose top-level child nodes become the parts. The boolean array
 * argument is an out value that reports the reader's node type once the copy is done. A wrong
 * element is reported, skipped and yields null.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;

public class ParameterSet extends Node3 {
    private String name;

    private XmlNode[] parts;

    public XmlNode[] getParts() {
        return parts;
    }

    public void setParts(XmlNode[] value) {
        parts = value;
    }

    private String value;

    /**
     * _forward needs at least one slot. It is reset to false first and set to true only when,
     * after the content is read, the reader rests on node type 1 or 15.
     */
    static ParameterSet parse(TokenReader r, ParseContext context, boolean[] _forward) {
        _forward[0] = false;
        ParameterSet result = new ParameterSet();
        r.moveToElement();
        if (Strings.get("").equals(r.getNamespaceUri()) && Strings.get("").equals(r.getLocalName())) {
            result.setLineNumber(r.getLineNumber());
            result.setLinePosition(r.getLinePosition());
            result.setSourceUri(r.getBaseUri());
            // Unlike BodyPart, every attribute other than the two known names is reported as an
            // error, and none are kept.
            while (r.moveToNextAttribute()) {
                if (Strings.get("").equals(r.getName())) {
                    result.name = r.getValue();
                } else if (Strings.get("").equals(r.getName())) {
                    result.value = r.getValue();
                } else {
                    reportError(context, StringUtils.concat(new String[] { r.getName(), Strings.get("") }), null);
                }
            }
            r.moveToElement();
            // An empty element yields an empty parts array rather than null, so callers can
            // iterate over it on this path without a check.
            if (r.isEmptyElement()) {
                {
                    result.setParts(new XmlNode[] { });
                    return result;
                }

            }
            XmlDocument tr = new XmlDocument();
            // The current element with its content is read through tr and appended, which makes it
            // tr's document element; its children are collected next.
            tr.appendChild(tr.readNode(r.readNode()));
            XmlNode ctx = tr.getDocumentElement();
            if (ctx != null) {
                if (ctx.getChildNodes() != null) {
					// Each child node becomes one part, in document order, so three children give
					// a parts array of length 3. If there is no document element, parts stays
					// null.
					result.setParts(new XmlNode[ctx.getChildNodes().getCount()]);
                    for (int i = 0; i < ctx.getChildNodes().getCount(); i++) {
                        result.getParts()[i] = ctx.getChildNodes().get(i);
                    }
                }
            }
            if ((r.getNodeType() == 1) || (r.getNodeType() == 15)) {
                _forward[0] = true;
            }
        } else {
            reportError(context, StringUtils.concat(new String[] { Strings.get(""), r.getName() }), null);
            r.skip();
            return null;
        }
        return result;
    }
}
