/*
 * Block2 models one parsed block element, with a kind name, an id, an optional section, header and
 * footer, and two child lists: properties and items. read builds a block from the token stream and
 * checks that child elements arrive in their required group order. accept points the header,
 * footer and items back at this block as their parent. resolve picks the payload: the header if
 * there is one, otherwise whatever the kind names. write checks the kind, writes the header,
 * footer and items, and adds their error counts together; a stamp copied from the parent stops the
 * same pass from writing the block twice.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.Exception;

public class Block2 extends Node2 {
    private Footer footer;
    /**
     * Holds only TextRun and MimeText children added by read; write reports an error for any other
     * node type found here.
     */
    private NodeList2 items;
    private DateBlock header;
    /**
     * Filled by read with the children of the middle group (records, comments, options, parts and
     * so on), in the order they appear.
     */
    private NodeList2 properties;
    /**
     * Starts as EMPTY, and resolve skips the type lookup while it stays EMPTY; read replaces it
     * with the qualified name taken from an attribute.
     */
    private BlockKind kind = BlockKind.EMPTY;

    /**
     * Both lists are created up front so read can add to them and accept and write can iterate
     * them without null checks.
     */
    public Block2() {
        items = new NodeList2();
        properties = new NodeList2();
    }

    public BlockKind getKind2() {
        return kind;
    }

    public DateBlock getHeader() {
        return header;
    }

    public NodeList2 getItems3() {
        return items;
    }

    public Footer getFooter() {
        return footer;
    }

    public void setFooter(Footer value) {
        footer = value;
    }

    @Override
    boolean isLeaf() {
        return false;
    }

    @Override
    void accept(Node3 visitor) {
        super.accept(visitor);

        if (getHeader() != null) {
            getHeader().setParent(this);
        }

        if (getFooter() != null) {
            getFooter().setParent(this);
        }

        for (Node3 i : (Iterable<Node3>) getItems3()) {
            i.setParent(this);
        }
    }

    @Override
    int write(ParseContext context, Element2 parent) {
        // A stamp equal to the parent's means this block was already written in the current pass,
        // so it returns 0 without adding errors a second time.
        if (Guid.areEqual(getStamp(), parent.getStamp())) {
            return 0;
        }

        // When this block is flagged, the flag is pushed down to the section, the footer and every
        // item before they are written below.
        if (flagged) {
            if (getSection() != null) {
                getSection().flagged = true;
            }

            if (getFooter() != null) {
                getFooter().flagged = true;
            }

            for (Node3 item : (Iterable<Node3>) getItems3()) {
                item.flagged = true;
            }
        }

        // A null or empty kind, or a kind rejected by isValidName, adds one error; writing still
        // goes on.
        if (getKind2() == null || getKind2().isEmpty()) {
            error(context, TextLiterals.decode(""));
        } else if (!ElementParser.isValidName(getKind2())) {
            error(context, TextLiterals.decode(""));
        }

        if (getHeader() != null) {
            errorCount += getHeader().write(context, parent);
        }

        if (getFooter() != null) {
            errorCount += getFooter().write(context, parent);
        }

        // An item is written only if it is a TextRun (through write) or a MimeText (through
        // render); any other node is reported along with its description.
        for (Node3 item : (Iterable<Node3>) getItems3()) {
            if (item instanceof TextRun) {
                TextRun run = (TextRun) item;
                errorCount += run.write(context, parent);
            } else if (item instanceof MimeText) {
                MimeText text = (MimeText) item;
                errorCount += text.render(context, parent);
            } else {
                error(context, ObjectEquality.describe(item) + TextLiterals.decode(""));
            }
        }

        // The id is registered in the parent's id table only after every child has been written;
        // the stamp is copied last, so the check at the top only takes effect once a write has
        // finished.
        ElementParser.registerId(getId(), this, parent.getIdTable(), context);
        setStamp(parent.getStamp().copy());
        return errorCount;
    }

    @Override
    BlockKind getKind() {
        return kind;
    }

    @Override
    int resolve(ParseContext context, Element2 parent) {
        // The block already holds the tracker's current token, so it has been resolved in this
        // pass; the stored count is returned and no work is repeated.
        if (hasToken(parent.tracker.getToken())) {
            return errorCount;
        }

        // Payload order: the header first, then a type found for the kind, then the attribute
        // wildcard, then a built-in formatter. If none fits, an error is reported only when the
        // parent does have the kind's namespace; otherwise the payload stays as it was.
        if (header != null) {
            header.resolve(context, parent);
            payload = header;
        } else if (BlockKind.notEquals(kind, BlockKind.EMPTY)) {
            TypeNode node = parent.findType(kind);
            if (node != null) {
                node.resolve(context, parent);
                payload = node;
            } else if (BlockKind.areEqual(kind, AttributeWildcard.NAME)) {
                payload = AttributeWildcard.getInstance();
            } else if (ElementParser.isBuiltInType(kind)) {
                payload = TextFormatter.forInfo(kind);
                // The kind counts as built-in, but no formatter exists for it.
                if (payload == null) {
                    error(context, Literals.decode(""));
                }
            } else if (!parent.isNamespaceMissing(kind.getNamespace())) {
                error(context, StringUtils.concat(Literals.decode(""), kind, Literals.decode("")));
            }
        }

        // Storing the token here makes a later resolve call in the same pass return early.
        parent.tracker.setToken(token);
        return errorCount;
    }

    /**
     * Returns null after reporting and skipping the element when its namespace or local name does
     * not match; otherwise it returns a block, even when some attributes or children were reported
     * as errors.
     */
    static Block2 read(TokenReader tokens, ParseContext context) {
        Block2 block = new Block2();
        tokens.moveToElement();
        if (!Literals.decode("").equals(tokens.getNamespaceUri()) || !Literals.decode("").equals(tokens.getLocalName())) {
            reportError(context, StringUtils.concat(Literals.decode(""), tokens.getName()), null);
            tokens.skip();
            return null;
        }

        // The position is recorded before the attribute loop moves the reader, so errors point at
        // the element's start.
        block.setLineNumber(tokens.getLineNumber());
        block.setLinePosition(tokens.getLinePosition());
        block.setSourceUri(tokens.getBaseUri());
        Exception exception;
        while (tokens.nextAttribute()) {
            if (Literals.decode("").equals(tokens.getName())) {
                Exception[] out = new Exception[]{null};
                // readQualifiedName reports its failure through the one-slot array instead of
                // throwing, so a bad value is reported and the loop keeps reading the other
                // attributes.
                block.kind = ElementParser.readQualifiedName(tokens, out);
                exception = out[0];
                if (exception != null) {
                    reportError(context, StringUtils.concat(tokens.getValue(), Literals.decode("")), exception);
                }
            } else if (Literals.decode("").equals(tokens.getName())) {
                block.setId(tokens.getValue());
            } else if ("".equals(tokens.getNamespaceUri()) && !Literals.decode("").equals(tokens.getName()) || Literals.decode("").equals(tokens.getNamespaceUri())) {
                reportError(context, StringUtils.concat(tokens.getName(), Literals.decode("")), null);
            } else {
                ElementParser.readOtherAttribute(tokens, block);
            }
        }

        // Brings the reader back from the last attribute to the element itself, so isEmptyElement
        // refers to the element.
        tokens.moveToElement();

        // A self-closing element has no children to read, so the block carries only what its
        // attributes set.
        if (tokens.isEmptyElement()) {
            return block;
        }

        // children must appear in order; "last" tracks the furthest group seen so far
        int last = 1;
        while (tokens.readNextElement()) {
            if (tokens.getNodeType() == 15) {
                // end of this element
                if (!Literals.decode("").equals(tokens.getLocalName())) {
                    // A closing tag with the wrong name is reported, but the loop still stops
                    // here.
                    reportError(context, StringUtils.concat(Literals.decode(""), tokens.getName()), null);
                }
                break;
            } else if (last <= 1 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 2;
                SectionNode section = SectionNode.parse(tokens, context);
                if (section != null) {
                    block.setSection(section);
                }
            } else if (last <= 2 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                DateBlock header = DateBlock.parse(tokens, context);
                if (header != null) {
                    block.header = header;
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                // All the property groups keep last at 3, so they may repeat and mix in any order
                // until an item or the footer raises it.
                last = 3;
                WideRecord r = WideRecord.parse(tokens, context);
                if (r != null) {
                    block.properties.add(r);
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                Comment c = Comment.parse(tokens, context);
                if (c != null) {
                    block.properties.add(c);
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                TerminalBlock t = TerminalBlock.parse(tokens, context);
                if (t != null) {
                    block.properties.add(t);
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                ListRecord lr = ListRecord.parse(tokens, context);
                if (lr != null) {
                    block.properties.add(lr);
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                MimePart part = MimePart.parse(tokens, context);
                if (part != null) {
                    block.properties.add(part);
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                Label l = Label.parse(tokens, context);
                if (l != null) {
                    block.properties.add(l);
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                ValueBlock value = ValueBlock.parse(tokens, context);
                if (value != null) {
                    block.properties.add(value);
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                Option2 option = Option2.parse(tokens, context);
                if (option != null) {
                    block.properties.add(option);
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                ExtendedRecord record = ExtendedRecord.parse(tokens, context);
                if (record != null) {
                    block.properties.add(record);
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                BodyPart bp = BodyPart.parse(tokens, context);
                if (bp != null) {
                    block.properties.add(bp);
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                ParameterBlock p = ParameterBlock.parse(tokens, context);
                if (p != null) {
                    block.properties.add(p);
                }
            } else if (last <= 3 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 3;
                Ident i = Ident.parse(tokens, context);
                if (i != null) {
                    block.properties.add(i);
                }
            } else if (last <= 4 && Literals.decode("").equals(tokens.getLocalName())) {
                // Items raise last to 4, after which no section, header or property can follow.
                last = 4;
                TextRun tr = TextRun.parse(tokens, context);
                if (tr != null) {
                    block.getItems3().add(tr);
                }
            } else if (last <= 4 && Literals.decode("").equals(tokens.getLocalName())) {
                last = 4;
                MimeText mt = MimeText.parse(tokens, context);
                if (mt != null) {
                    block.items.add(mt);
                }
            } else if (last <= 5 && Literals.decode("").equals(tokens.getLocalName())) {
                // The footer raises last to 6, above every branch's limit, so any element after it
                // is skipped. For example, a TextRun after the footer fails its last <= 4 test.
                last = 6;
                Footer f = Footer.parse(tokens, context);
                if (f != null) {
                    block.setFooter(f);
                }
            } else {
                // Elements that are unknown or out of order are skipped without an error being
                // reported.
                tokens.skipUnknownElement();
            }
        }

        return block;
    }
}
