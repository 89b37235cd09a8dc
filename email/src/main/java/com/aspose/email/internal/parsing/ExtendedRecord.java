/*
 * Reads one schema element into an ExtendedRecord. It checks the element's namespace and local
 * name, records where the element sits in the source, and reads its id, fixed and value
 * attributes. It then accepts at most one section child before the closing tag. Each error goes
 * through reportError, which throws when the context has no handlers, so this method can throw as
 * well as return null.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;

public class ExtendedRecord extends OptionEntry {

    @Override
    int getFlags() {
        return 4;
    }

    static ExtendedRecord parse(TokenReader tokenReader, ParseContext parseContext) {
        ExtendedRecord record = new ExtendedRecord();
        tokenReader.moveToElement();
        // For a wrong element the error is reported, skip() passes over the whole element, and
        // null tells the caller that no record was read.
        if (!Literals.decode("").equals(tokenReader.getNamespaceUri()) || !Literals.decode("").equals(tokenReader.getLocalName())) {
            reportError(parseContext, StringUtils.concat(new String[]{Literals.decode(""), tokenReader.getName()}), null);
            tokenReader.skip();
            return null;
        }

        // The position is copied before the attribute loop moves the reader off the element.
        record.setLineNumber(tokenReader.getLineNumber());
        record.setLinePosition(tokenReader.getLinePosition());
        record.setSourceUri(tokenReader.getBaseUri());

        while (tokenReader.moveToNextAttribute()) {
            if (Literals.decode("").equals(tokenReader.getName())) {
                record.setId(tokenReader.getValue());
            } else if (Literals.decode("").equals(tokenReader.getName())) {
                com.aspose.email.system.exceptions.Exception[] errorHolder = new com.aspose.email.system.exceptions.Exception[]{null};
                // On a bad value readBooleanAttribute returns false, so fixed is set to false and
                // the FormatException becomes the reported error's inner exception.
                record.setFixed(ElementParser.readBooleanAttribute(tokenReader, errorHolder));
                if (errorHolder[0] != null) {
                    reportError(parseContext, StringUtils.concat(new String[]{tokenReader.getValue(), Literals.decode("")}), errorHolder[0]);
                }
            } else if (Literals.decode("").equals(tokenReader.getName())) {
                record.setValue(tokenReader.getValue());
            } else if (("".equals(tokenReader.getNamespaceUri()) && !Literals.decode("").equals(tokenReader.getName())) || Literals.decode("").equals(tokenReader.getNamespaceUri())) {
                reportError(parseContext, StringUtils.concat(new String[]{tokenReader.getName(), Literals.decode("")}), null);
            } else {
                ElementParser.readUnhandledAttribute(tokenReader, record);
            }
        }

        // Moves back from the attributes to the element so isEmptyElement tests the element
        // itself; a self-closing element has no children to read.
        tokenReader.moveToElement();
        if (tokenReader.isEmptyElement()) {
            return record;
        }

        // Rises to 2 after the first section child, so a second section, or any other child, goes
        // to raiseInvalidElement.
        int doc_section_level = 1;
        while (tokenReader.readNextElement()) {
            // node type 15: end of the current element
            if (tokenReader.getNodeType() == 15) {
                if (!Literals.decode("").equals(tokenReader.getLocalName())) {
                    reportError(parseContext, StringUtils.concat(new String[]{Literals.decode(""), tokenReader.getName()}), null);
                }

                // The first end tag always ends the loop; a wrong closing name is reported, but
                // the record is still returned.
                break;
            }

            if (doc_section_level <= 1 && Literals.decode("").equals(tokenReader.getLocalName())) {
                doc_section_level = 2;
                SectionNode node = SectionNode.parse(tokenReader, parseContext);
                if (node != null) {
                    record.setSection(node);
                }
            } else
                tokenReader.raiseInvalidElement();
        }
        return record;
    }
}
