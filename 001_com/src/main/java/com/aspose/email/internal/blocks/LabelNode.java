/*
 * Models a labelled element that holds optional text and a list of item and named-array nodes read
 * from a BlockReader. parseLabel checks the header and attributes the same way
 * GroupNode.parseGroup does, then reads content until the reader is done or a type 15 element ends
 * it. emit only records the context type, and both emit and evaluate contribute a count of 0.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.internal.common.ObjectUtil;
import com.aspose.email.internal.convert.StringUtil;

public class LabelNode extends Element2 {
    /**
     * Set from one attribute token kind; when several such tokens appear, the last one wins.
     */
    private String text;
    /**
     * Item and named-array nodes in document order, filled only by parseLabel.
     */
    private NodeList2 items = new NodeList2();

    public void setText(String text) {
        this.text = text;
    }

    @Override
    int emit(ParseContext parseContext, Context context) {
        // Matching references mean the label was already emitted for this type. Either way nothing
        // is counted.
        if (ObjectUtil.equalsRef(this.getType(), context.getType())) {
            return 0;
        } else {
            this.markType(context.getType().getCanonicalType());
            return 0;
        }
    }

    @Override
    int evaluate(ParseContext parseContext, Context context) {
        return 0;
    }

    static LabelNode parseLabel(BlockReader reader, ParseContext parseContext) {
        LabelNode item = new LabelNode();
        reader.mark();
        // The header is checked as in GroupNode.parseGroup: a mismatch is reported, discard is
        // called and null is returned.
        if (!StringDecrypter.decrypt("").equals(reader.peekName()) || !StringDecrypter.decrypt("").equals(reader.peekSecond())) {
            reportError(parseContext, StringUtil.concatAll(new String[]{StringDecrypter.decrypt(""), reader.peekToken()}), null);
            reader.discard();
            return null;
        } else {
            item.setId(reader.readId());
            item.addClass(reader.readText());
            item.addClass(reader.readName());

            while (reader.hasMore()) {
                // One token kind sets the text. An unnamed token, or one with a rejected name, is
                // reported and consumed, and anything else is parsed into the node.
                if (!StringDecrypter.decrypt("").equals(reader.peekToken())) {
                    if ("".equals(reader.peekName()) && !StringDecrypter.decrypt("").equals(reader.peekToken()) || StringDecrypter.decrypt("").equals(reader.peekName())) {
                        reportError(parseContext, StringUtil.concatAll(new String[]{reader.readToken(), StringDecrypter.decrypt("")}), null);
                        continue;
                    }

                    NodeUtil.parseInto(reader, item);
                    continue;
                }

                item.setText(reader.readToken());
            }

            reader.mark();
            // If the element ends right after its attributes, the label keeps no items.
            if (reader.atEnd()) {
                return item;
            }

            // A child parser sets lastClosing through a one-element boolean array. When it is
            // true, the next pass skips advance and looks at the element the child parser already
            // moved to.
            boolean lastClosing = false;
            String closing = null;

            while (!reader.isDone()) {
                if (lastClosing) {
                    lastClosing = false;
                } else {
                    reader.advance();
                }

                // For type 15, the expected second token defaults to one fixed string with nesting
                // 1. A pending closing name replaces it and sets nesting to 0, which keeps the
                // loop going after the check.
                if (reader.getType() == 15) {
                    int nesting = 1;
                    String expected = StringDecrypter.decrypt("");
                    if (closing != null) {
                        expected = closing;
                        closing = null;
                        nesting = 0;
                    }

                    // A mismatch is reported with both the token found and the expected value, and
                    // reporting it does not change whether the loop ends.
                    if (!StringUtil.equalsOrdinal(reader.peekSecond(), expected)) {
                        reportError(parseContext, StringUtil.concatAll(new String[]{StringDecrypter.decrypt(""), reader.peekToken(), StringDecrypter.decrypt(""), expected}), null);
                    }

                    if (nesting != 0) {
                        break;
                    }
                } else if (StringDecrypter.decrypt("").equals(reader.peekSecond())) {
                    // The array carries lastClosing into ItemNode.parse and back out, next to the
                    // node it returns.
                    boolean[] closingHolder = {lastClosing};
                    ItemNode itemNode = ItemNode.parse(reader, parseContext, closingHolder);
                    lastClosing = closingHolder[0];
                    if (itemNode != null) {
                        item.items.add(itemNode);
                    }
                } else if (StringDecrypter.decrypt("").equals(reader.peekSecond())) {
                    boolean[] closingHolder = {lastClosing};
                    NamedArrayNode arrayNode = NamedArrayNode.parse(reader, parseContext, closingHolder);
                    lastClosing = closingHolder[0];
                    if (arrayNode != null) {
                        item.items.add(arrayNode);
                    }
                } else {
                    // Elements that are neither items nor named arrays are skipped.
                    reader.skip();
                }
            }

            return item;
        }
    }
}
