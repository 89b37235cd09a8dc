/*
 * Reads one element from a TokenReader into a BodyPart: it checks the element's namespace and
 * name, copies its source position and recognised attributes, then parses at most one nested
 * SectionNode. Problems are reported through reportError with the ParseContext rather than thrown,
 * except where the reader itself raises on an unexpected child. When the current element is not
 * the expected one, the reader skips it and parse returns null.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;

public class BodyPart extends OptionEntry {
    @Override
    int getFlags() {
        // Flag value 0x10 (16) replaces the base class default of 0 for this entry type.
        return 0x10;
    };
    static BodyPart parse(TokenReader r, ParseContext context) {
        BodyPart result = new BodyPart();
        // Moving to the element first lets the name checks work even if the reader was left on an
        // attribute.
        r.moveToElement();
        if (TextLiterals.get("").equals(r.getNamespaceUri()) && TextLiterals.get("").equals(r.getLocalName())) {
            result.setLineNumber(r.getLineNumber());
            result.setLinePosition(r.getLinePosition());
            result.setSourceUri(r.getBaseUri());
            // Two attribute names fill id and value. Unknown attributes with an empty namespace
            // URI, or in one specific namespace, are reported as errors, and every other foreign
            // attribute goes to ElementParser.readUnhandledAttribute with the result.
            while (r.moveToNextAttribute()) {
                if (TextLiterals.get("").equals(r.getName())) {
                    result.setId(r.getValue());
                } else if (TextLiterals.get("").equals(r.getName())) {
                    result.setValue(r.getValue());
                } else if (("".equals(r.getNamespaceUri()) && !TextLiterals.get("").equals(r.getName())) || TextLiterals.get("").equals(r.getNamespaceUri())) { //unexpected property
                    reportError(context, StringUtils.concat(new String[] { r.getName(), TextLiterals.get(""), TextLiterals.get("") }), null);
                }
                else {
                    ElementParser.readUnhandledAttribute(r, result);
                }
            }
            // Return from the attributes to the element itself, so that isEmptyElement and the
            // child loop see the element and not its last attribute.
            r.moveToElement();
            if (r.isEmptyElement()) {
                return result;
            }
            // only the first matching child element is parsed
            int stage = 1;
            while (r.readNextElement()) {
                // Node type 15 stops the loop; if its local name differs from the expected one, an
                // error is reported before breaking.
                if (r.getNodeType() == 15) {
                    if (!TextLiterals.get("").equals(r.getLocalName())) {
                        reportError(context, StringUtils.concat(new String[] { TextLiterals.get(""), r.getName() }), null);
					}
                    break;
                }
                // stage moves from 1 to 2 after the first matching child, so a second one fails
                // this test and goes to raiseInvalidElement. A null SectionNode leaves the section
                // unset.
                if ((stage <= 1) && TextLiterals.get("").equals(r.getLocalName())) {
                    stage = 2;
                    SectionNode target = SectionNode.parse(r, context);
                    if (target != null) {
                        result.setSection(target);
                    }
                } else {
                    r.raiseInvalidElement();
                }
            }
        } else {
            // For the wrong element, report it, skip past it so the reader moves beyond this
            // element, and return null.
            reportError(context, StringUtils.concat(new String[] { TextLiterals.get(""), r.getName() }), null);
            r.skip();
            return null;
        }
        return result;
    }
}
