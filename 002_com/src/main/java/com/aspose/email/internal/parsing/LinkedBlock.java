/*
 * Turns one element from a TokenReader into a LinkedBlock, then checks and resolves it in two
 * later passes. parse checks the element's namespace and name and records its position. It reads
 * the id, name and kind attributes, then reads child elements in a fixed order: an optional
 * section, a main group, then any number of further groups. emit checks that the parsed kind is
 * set and defined. render looks that kind up in the parent's registry and links to the Block it
 * finds, if that Block is not itself linked and has the same number of groups.
 */
package com.aspose.email.internal.parsing;

import com.aspose.email.internal.util.StringUtils;

public class LinkedBlock extends Block {
    /**
     * Starts as BlockKind.DEFAULT and changes only when parse reads the kind attribute; emit later
     * rejects a null, empty or undefined value.
     */
    private BlockKind kind = BlockKind.DEFAULT;
    /**
     * Set only by a render that passes every check; until then it is null, and a failed render
     * leaves the earlier value unchanged.
     */
    private Block linkTarget;

    public BlockKind getKind() {
        return kind;
    }

    Block getLinkTarget() {
        return linkTarget;
    }

    @Override
    int emit(ParseContext context, Element2 parent) {
        // The base checks run first; the kind errors are added on top, and the inherited status is
        // returned in every case.
        super.emit(context, parent);
        if (kind == null || kind.isEmpty())
            addError(context, Strings.get(""));
        else if (!ElementParser.isDefined(kind))
            addError(context, Strings.get(""));
        return status;
    }

    @Override
    int render(ParseContext context, Element2 parent) {
        // A registry entry that is not a Block is set to null, so it gets the same error as a kind
        // with no entry at all.
        Node3 node = parent.getRegistry().find(getKind());
        Block target = node instanceof Block ? (Block) node : null;
        // Rejections are checked in order: no target, a target that is itself a LinkedBlock (links
        // do not chain), then a group count mismatch, e.g. 2 groups here against 3 on the target.
        if (target == null)
            addError(context, Messages.get(""));
        else if (target instanceof LinkedBlock)
            addError(context, Messages.get(""));
        else if (target.getGroups().size() != getGroups().size())
            addError(context, Messages.get(""));
        else
            linkTarget = target;
        return status;
    }

    static LinkedBlock parse(TokenReader reader, ParseContext context) {
        LinkedBlock block = new LinkedBlock();
        // Puts the reader on the element node so that the namespace and name checks read the
        // element and not an attribute.
        reader.moveToElement();
        if (!Literals.get("").equals(reader.getNamespaceUri())
                || !Literals.get("").equals(reader.getLocalName())) {
            reportError(context, StringUtils.concat(new String[]{Literals.get(""),
                            reader.getName()}), null);
            // A wrong element is skipped whole and null is returned, so callers must handle null.
            reader.skipElement();
            return null;
        }

        block.setLine(reader.getLine());
        block.setColumn(reader.getColumn());
        block.setSourceUri(reader.getSourceUri());
        while (reader.moveToNextAttribute()) {
            if (Literals.get("").equals(reader.getName()))
                block.setId(reader.getValue());
            else if (Literals.get("").equals(reader.getName()))
                block.setName(reader.getValue());
            else if (Literals.get("").equals(reader.getName())) {
                // A one-slot array used as an out-parameter, where parseKind stores any failure.
                // kind still takes whatever parseKind returns, even when an error is reported.
                com.aspose.email.system.exceptions.Exception[] errors = {null};
                block.kind = ElementParser.parseKind(reader, errors);
                com.aspose.email.system.exceptions.Exception error = errors[0];
                if (error != null) {
                    reportError(context, StringUtils.concat(new String[]{reader.getValue(),
                            Literals.get("")}), error);
                }
            } else if (("".equals(reader.getNamespaceUri())
                    && !Literals.get("").equals(reader.getName()))
                    || Literals.get("")
                    .equals(reader.getNamespaceUri()))
                reportError(context, StringUtils.concat(new String[]{reader.getName(),
                        Literals.get("")}), null);
            else
                ElementParser.readExtraAttribute(reader, block);
        }
        // Reading attributes leaves the reader on an attribute, so it must go back to the element
        // before isEmptyElement. A self-closed element returns with only its attributes set.
        reader.moveToElement();
        if (reader.isEmptyElement())
            return block;
        // phase keeps the child order: section (1), main group (2), then extra groups (3). A child
        // of an earlier kind that comes after a later one is skipped without error, e.g. a section
        // after a group.
        int phase = 1;
        while (reader.read()) {
            // node type 15 closes the element
            if (reader.getNodeType() == 15) {
                // A close tag with a different local name is reported but still ends the loop.
                if (!Literals.get("").equals(reader.getLocalName())) {
                    reportError(context, StringUtils.concat(new String[]{Literals.get(""),
                            reader.getName()}), null);
                }
                break;
            } else if (phase <= 1
                    && Literals.get("").equals(reader.getLocalName())) {
                phase = 2;
                SectionNode section = SectionNode.parse(reader, context);
                if (section != null)
                    block.setSection(section);
            } else if (phase <= 2
                    && Literals.get("").equals(reader.getLocalName())) {
                phase = 3;
                Group2 group = Group2.parse(reader, context, Literals.get(""));
                if (group != null)
                    block.setMainGroup(group);
            } else if (phase <= 3
                    && Literals.get("").equals(reader.getLocalName())) {
                // Extra groups leave phase at 3, so any number of them may follow.
                phase = 3;
                // An extra group that arrives before any main group is reported, yet it is still
                // added to the group list.
                if (block.getMainGroup() == null) {
                    reportError(context, Literals.get(""), null);
                }
                Group2 group = Group2.parse(reader, context, Literals.get(""));
                if (group != null)
                    block.getGroups().add(group);
            } else
                reader.skip();
        }
        // Returned even after child errors; only the wrong-element case gives null.
        return block;
    }
}
