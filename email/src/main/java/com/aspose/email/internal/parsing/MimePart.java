/*
 * Parses one schema element into a MimePart in the same way as the other option entries. It
 * validates the element, copies its position and attributes, then reads an optional single section
 * child until the end tag.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;

import static com.aspose.email.internal.parsing.ParserStrings.Decoder.decode;

public class MimePart extends OptionEntry {
    @Override
    int getFlags() {
        return 1024;
    }

    static MimePart parse(TokenReader reader, ParseContext context) {
        MimePart mime = new MimePart();
        reader.moveToElement();
        // Both the namespace and the local name must match; otherwise the element is skipped whole
        // and null is returned.
        if (!(decode("").equals(reader.getNamespaceUri()) && decode("").equals(reader.getLocalName()))){
            reportError(context, StringUtils.concat(new String[]{decode(""), reader.getName()}), null);
            reader.skip();
            return null;
        }

        mime.setLineNumber(reader.getLineNumber());
        mime.setLinePosition(reader.getLinePosition());
        mime.setSourceUri(reader.getBaseUri());
        while (reader.moveToNextAttribute()) {
            if (decode("").equals(reader.getName())) {
                mime.setId(reader.getValue());
            } else if (decode("").equals(reader.getName())) {
                // One-slot holder through which readBooleanAttribute hands back a FormatException;
                // it stays null on a valid value.
                com.aspose.email.system.exceptions.Exception[] ex = {null};
                mime.setFixed(ElementParser.readBooleanAttribute(reader, ex));
                if (ex[0] != null) {
                    reportError(context, StringUtils.concat(new String[]{reader.getValue(), decode("")}), ex[0]);
                }
            } else if (decode("").equals(reader.getName())) {
                mime.setValue(reader.getValue());
            } else if ("".equals(reader.getNamespaceUri()) && !decode("").equals(reader.getName()) || decode("").equals(reader.getNamespaceUri())) {
                // The message is built from the attribute name plus two fixed parts.
                reportError(context, StringUtils.concat(new String[]{reader.getName(), decode(""), decode("")}), null);
            } else {
                ElementParser.readUnhandledAttribute(reader, mime);
            }
        }

        reader.moveToElement();
        if (reader.isEmptyElement()) {

            return mime;
        }

        // Set to 2 once a section is read, so only the first matching child is parsed and later
        // children raise an invalid-element error.
        int state = 1;
        while (reader.readNextElement()) {
            // 15: end of the element
            if (reader.getNodeType() != 15){
                if (state <= 1 && decode("").equals(reader.getLocalName())){
                    state = 2;
                    SectionNode k = SectionNode.parse(reader, context);
                    if (k != null){
                        mime.setSection(k);
                    }
                }else {
                    reader.raiseInvalidElement();
                }
            }else{
                // A mismatched end tag is reported, but the loop still stops here and the MimePart
                // built so far is returned.
                if (!decode("").equals(reader.getLocalName())){
                    reportError(context, StringUtils.concat(new String[]{decode(""), reader.getName()}), null);
                }
                break;
            }
        }

        return mime;
    }
}
