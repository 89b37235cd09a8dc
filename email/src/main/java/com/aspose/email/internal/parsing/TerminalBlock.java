/*
 * Builds a TerminalBlock from the element at the reader's position, first checking its namespace
 * and local name and recording line, position and base URI. It reads the id, a boolean fixed flag
 * and value attributes, and reports other attributes in the empty or reserved namespace. It then
 * accepts at most one section child and sends any other child to raiseInvalidElement.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;

public class TerminalBlock extends OptionEntry {
    @Override
    int getFlags() {
        // A constant this entry kind reports through getFlags.
        return 128;
    }

    static TerminalBlock parse(TokenReader reader, ParseContext context) {
        TerminalBlock block = new TerminalBlock();
        reader.moveToElement();
        if (!Strings.get("").equals(reader.getNamespaceUri()) || !Strings.get("").equals(reader.getLocalName())) {
            // The error names the element that was found; the reader skips it and null is
            // returned, so callers must handle null.
            reportError(context, StringUtils.concat(new String[]{Strings.get(""), reader.getName()}), null);
            reader.skip();
            return null;
        }

        block.setLineNumber(reader.getLineNumber());
        block.setLinePosition(reader.getLinePosition());
        block.setSourceUri(reader.getBaseUri());
        while (reader.moveToNextAttribute()) {
            if (Strings.get("").equals(reader.getName()))
                block.setId(reader.getValue());
            else if (Strings.get("").equals(reader.getName())) {
                // A one-slot out-parameter for the boolean read. The fixed flag is set from the
                // result even when an error is stored and reported.
                com.aspose.email.system.exceptions.Exception[] errors = {null};
                block.setFixed(ElementParser.readBooleanAttribute(reader, errors));
                com.aspose.email.system.exceptions.Exception error = errors[0];
                if (error != null) {
                    reportError(context, StringUtils.concat(new String[]{reader.getValue(), Strings.get("")}), error);
                }
            } else if (Strings.get("").equals(reader.getName()))
                block.setValue(reader.getValue());
            else if (("".equals(reader.getNamespaceUri()) && !Strings.get("").equals(reader.getName())) || Strings.get("").equals(reader.getNamespaceUri()))
                reportError(context, StringUtils.concat(new String[]{reader.getName(), Strings.get(""), Strings.get("")}), null);
            else
                ElementParser.readUnhandledAttribute(reader, block);
        }
        // Goes back from the last attribute to the element so that isEmptyElement checks the
        // element itself.
        reader.moveToElement();
        if (reader.isEmptyElement())
            return block;
        // phase allows one section. After it phase is 2, so a second section child, like any other
        // child, goes to raiseInvalidElement.
        int phase = 1;
        while (reader.readNextElement()) {
            // node type 15 closes the element
            if (reader.getNodeType() == 15) {
                // A mismatched close tag is reported, but the loop still ends.
                if (!Strings.get("").equals(reader.getLocalName())) {
                    reportError(context, StringUtils.concat(new String[]{Strings.get(""), reader.getName()}), null);
                }
                break;
            } else if (phase <= 1 && Strings.get("").equals(reader.getLocalName())) {
                phase = 2;
                SectionNode section = SectionNode.parse(reader, context);
                if (section != null)
                    block.setSection(section);
            } else
                reader.raiseInvalidElement();
        }
        // Returned even when errors were reported while reading attributes.
        return block;
    }
}
