/*
 * Turns the stream of ContentToken nodes from a ResettableResource into XML text, and hands it to
 * the ChunkedTextReader base one chunk at a time through loadText. Each loadNextChunk writes the
 * tag of one node. An opening p or li also pulls the nodes after it up to the next node of the
 * same name, writing runs as escaped text inside em and strong tags rebuilt from their isItalic
 * and isBold attributes. Node type 2 gives a closing tag, type 0 a self-closing tag, and any other
 * type an opening tag with attributes. Every element and attribute name must be present in
 * ELEMENT_NAMES.
 */
package com.belvovio.parser;

import com.belvovio.parser.data.MetadataItem;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.Generic.GenericDictionary;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.Generic.GenericStack;
import com.belvovio.parser.internal.compat.api.ms.System.StringUtils;
import com.belvovio.parser.internal.compat.api.ms.System.Text.TextBuilder;

final class XmlNodeWriter extends ChunkedTextReader {
    // region Fields

    private static final GenericDictionary<String, String> ELEMENT_NAMES = createElementNames();

    /**
     * Every method reads nodes from this one source in order, so nodes taken by the helper methods
     * are never seen again by loadNextChunk.
     */
    private final ResettableResource nodeSource;
    /**
     * The node to write on the next loadNextChunk. Null means the next node must first be fetched
     * from the source.
     */
    private ContentToken currentNode;

    // endregion

    // region Constructors

    public XmlNodeWriter(ResettableResource nodeSource) {
        if (nodeSource == null) {
            throw new IllegalArgumentException("nodeSource");
        }
        this.nodeSource = nodeSource;
        // The first node is read here so that an XML declaration can come before a document root.
        // The node stays in currentNode and is written by the first loadNextChunk.
        this.currentNode = nodeSource.getContent();
        if (this.currentNode != null
                && StringUtils.equals("document", this.currentNode.getName())
                && this.currentNode.getType() == 1) {
            this.loadText("<?xml version=\"1.0\"?>");
        }
    }

    // endregion

    // region Methods

    @Override
    protected void dispose(boolean disposing) {
        // The source is reset before the base class disposes.
        if (this.nodeSource != null) {
            this.nodeSource.reset();
        }
        super.dispose(disposing);
    }

    @Override
    protected boolean loadNextChunk() {
        if (this.currentNode == null) {
            this.currentNode = this.nodeSource.getContent();
        }
        // A null node from the source ends the text, and false tells the base reader there are no
        // more chunks.
        if (this.currentNode == null) {
            return false;
        }
        this.loadText(writeCurrentNode());
        // Cleared so that the next call fetches a fresh node.
        this.currentNode = null;
        return true;
    }

    private static String formatTag(String tag, boolean isOpening) {
        return StringUtils.format(isOpening ? "<{0}>" : "</{0}>", tag);
    }

    private static String tagOf(ContentToken node) {
        if (node == null) {
            return StringUtils.EMPTY;
        }
        // Type 2 writes only a closing tag, with no attributes.
        if (node.getType() == 2) {
            return formatTag(mapElementName(node.getName()), false);
        }

        TextBuilder sb = new TextBuilder();
        sb.append("<");
        sb.append(mapElementName(node.getName()));
        for (int i = 0; i < node.getItemCount(); i++) {
            MetadataItem item = node.getItemAt(i);
            // Attributes with a null value are left out. Attribute names are mapped as well, so
            // "url" is written as "link".
            if (item.getValue() != null) {
                sb.append(StringUtils.format(" {0}=\"{1}\"", mapElementName(item.getName()),
                        escapeXml(item.getValue())));
            }
        }

        // type 0 is a self-closing element
        if (node.getType() == 0) {
            sb.appendChar('/');
        }

        sb.appendChar('>');
        return sb.toString();
    }

    private static String mapElementName(String elementName) {
        // Any name that is not in the map throws, attribute names included. For example, "isBold"
        // maps to "strong" and "isItalic" to "em".
        if (!ELEMENT_NAMES.containsKey(elementName)) {
            throw new UnsupportedOperationException();
        }
        return ELEMENT_NAMES.get_Item(elementName);
    }

    private static GenericDictionary<String, String> createElementNames() {
        GenericDictionary<String, String> dict = new GenericDictionary<String, String>();
        dict.set_Item("document", "document");
        dict.set_Item("section", "section");
        dict.set_Item("p", "p");
        dict.set_Item("run", "run");
        dict.set_Item("hyperlink", "hyperlink");
        dict.set_Item("br", "br");
        dict.set_Item("ol", "ol");
        dict.set_Item("ul", "ul");
        dict.set_Item("li", "li");
        dict.set_Item("table", "table");
        dict.set_Item("tr", "tr");
        dict.set_Item("td", "td");
        dict.set_Item("shape", "shape");
        dict.set_Item("rowIndex", "rowIndex");
        dict.set_Item("columnIndex", "columnIndex");
        dict.set_Item("rowSpan", "rowSpan");
        dict.set_Item("columnSpan", "columnSpan");
        dict.set_Item("isBold", "strong");
        dict.set_Item("isItalic", "em");
        dict.set_Item("style", "style");
        dict.set_Item("id", "id");
        dict.set_Item("url", "link");
        dict.set_Item("name", "name");
        return dict;
    }

    private static void openBold(TextBuilder sb, GenericStack<String> openedTags, boolean wasOpened, boolean shouldOpen) {
        // Opens the tag only when it is not open yet. The key "isBold" is pushed so that closing
        // it later maps back to strong.
        if (!wasOpened && shouldOpen) {
            openedTags.push("isBold");
            sb.append(formatTag(mapElementName("isBold"), true));
        }
    }

    private static void openItalic(TextBuilder sb, GenericStack<String> openedTags, boolean wasOpened, boolean shouldOpen) {
        if (!wasOpened && shouldOpen) {
            openedTags.push("isItalic");
            sb.append(formatTag(mapElementName("isItalic"), true));
        }
    }

    private String writeUntilShape() {
        TextBuilder sb = new TextBuilder();
        ContentToken node = this.nodeSource.getContent();
        // Writes every node up to and including the next node named shape. If the source runs out
        // first, tagOf(null) adds nothing.
        while (node != null && !StringUtils.equals("shape", node.getName())) {
            sb.append(tagOf(node));
            node = this.nodeSource.getContent();
        }
        sb.append(tagOf(node));
        return sb.toString();
    }

    private String writeCurrentNode() {
        TextBuilder sb = new TextBuilder();
        sb.append(tagOf(this.currentNode));
        // Only an opening p or li pulls its content into the same chunk; any other node is written
        // alone.
        if (this.currentNode.getType() == 1
                && (StringUtils.equals("p", this.currentNode.getName()) ||
                StringUtils.equals("li", this.currentNode.getName()))) {
            sb.append(writeUntilEnd(this.currentNode.getName()));
        }
        return sb.toString();
    }

    private String writeUntilEnd(String tagName) {
        TextBuilder sb = new TextBuilder();
        GenericStack<String> openedTags = new GenericStack<String>();
        ContentToken node = this.nodeSource.getContent();
        // Stops at the first node whose name equals tagName, whatever its type, and writes that
        // tag after the open em and strong tags are closed.
        while (node != null && !StringUtils.equals(node.getName(), tagName)) {
            // Any node that is not a run closes all open formatting first, so em and strong never
            // wrap other elements.
            if (!StringUtils.equals("run", node.getName())) {
                while (openedTags.size() > 0) {
                    sb.append(formatTag(mapElementName(openedTags.pop()), false));
                }
            }
            // A list start ends this chunk early. The nodes after it, including the closing p or
            // li, are written one per chunk by later loadNextChunk calls.
            if (StringUtils.equals("ol", node.getName()) || StringUtils.equals("ul", node.getName())) {
                sb.append(tagOf(node));
                return sb.toString();
            } else if (StringUtils.equals("shape", node.getName())) {
                sb.append(tagOf(node));
                // The shape tag is written first, then everything up to the next shape node is
                // copied through writeUntilShape.
                sb.append(writeUntilShape());
            } else if (StringUtils.equals("run", node.getName())) {
                writeRun(sb, openedTags, node);
            } else {
                sb.append(tagOf(node));
            }
            node = this.nodeSource.getContent();
        }
        while (openedTags.size() > 0) {
            sb.append(formatTag(mapElementName(openedTags.pop()), false));
        }
        // When the source ran out, node is null and tagOf adds nothing.
        sb.append(tagOf(node));
        return sb.toString();
    }

    private void writeRun(TextBuilder sb, GenericStack<String> openedTags, ContentToken node) {
        // The stack holds at most "isItalic" with "isBold" on top, because italic is opened first.
        // Two entries means both are open, and a single entry is identified by peeking.
        boolean isItalic = openedTags.size() == 2 || (openedTags.size() == 1 && StringUtils.equals("isItalic", openedTags.peek()));
        boolean isBold = openedTags.size() == 2 || (openedTags.size() == 1 && StringUtils.equals("isBold", openedTags.peek()));
        // True only when the attribute is present and parses as true. A missing or unparsable
        // attribute counts as false.
        boolean newIsItalic = MetadataHelper.getBooleanAttribute(node, "isItalic").hasValue()
                && (boolean) MetadataHelper.getBooleanAttribute(node, "isItalic").getDefault(boolean.class);
        boolean newIsBold = MetadataHelper.getBooleanAttribute(node, "isBold").hasValue()
                && (boolean) MetadataHelper.getBooleanAttribute(node, "isBold").getDefault(boolean.class);
        boolean closeBold = isBold && !newIsBold;
        boolean closeItalic = isItalic && !newIsItalic;
        // When both tags are open and both must close, or the one to close is not on top, two tags
        // are popped and a kept one is opened again below. Otherwise only the top tag is popped.
        if (openedTags.size() > 0 && (closeBold || closeItalic)) {
            // Example: italic sits under bold and the new run is bold only. The tag to close,
            // italic, is not on top, so both tags are popped and the flags are cleared. openBold
            // then reopens strong, giving </strong></em><strong>. If the new run is italic only,
            // bold is on top, so a single pop writes </strong> and em stays open.
            if (openedTags.size() == 2 && ((closeBold && closeItalic)
                    || !StringUtils.equals(closeBold ? "isBold" : "isItalic", openedTags.peek()))) {
                sb.append(formatTag(mapElementName(openedTags.pop()), false));
                isItalic = false;
                isBold = false;
            }
            sb.append(formatTag(mapElementName(openedTags.pop()), false));
        }
        // Italic is opened before bold, so when both open together bold ends up on top of the
        // stack.
        openItalic(sb, openedTags, isItalic, newIsItalic);
        openBold(sb, openedTags, isBold, newIsBold);
        sb.append(escapeXml(node.getValue()));
    }

    private static String escapeXml(String text) {
        // The ampersand is replaced first so the entities added by the later steps are not escaped
        // again. For example, "<" becomes "&lt;" and not "&amp;lt;".
        text = StringUtils.replace(text, "&", "&amp;");
        text = StringUtils.replace(text, "<", "&lt;");
        text = StringUtils.replace(text, ">", "&gt;");
        text = StringUtils.replace(text, "\"", "&quot;");
        text = StringUtils.replace(text, "'", "&apos;");
        return text;
    }

    // endregion
}
