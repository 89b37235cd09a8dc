package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hg.TypeHelper;

/// Converts a flat list of items into a list of nested blocks.
class NestedComponentBuilder {
    private final ItemList items;

    public NestedComponentBuilder(ItemList items) {
        this.items = items;
    }

    public final ItemList nest() {
        ItemList result = new ItemList();
        for (int n = 0; n < this.items.size(); n++) {
            ListItem current = this.items.get_Item(n);

            // Simply appended to parent item
            if (TypeHelper.isInstanceOf(current, TextNode.class)) {
                result.add(current);
            }
            // Inline items
            else if (TypeHelper.isInstanceOf(current, SizedItem.class)) {
                // Left unprocessed
                result.add(current);

            } else if (TypeHelper.isInstanceOf(current, BeginBlock.class)) {
                int[] index = new int[] { n };

                // Blocks are nested recursively; the nested block is added to the
                // parent list and the index is advanced past its end marker.
                result.add(nestBlock((BeginBlock) current, index));

                n = index[0];

            } else if (TypeHelper.isInstanceOf(current, EndMarker.class)) {
                // An end marker without a matching begin block
                throw new ParseException(
                                        StringHelper.concat(new String[]{
                                        StringDecoder.decode(new byte[]{}),
                                        ((EndMarker) current).getName(),
                                        StringDecoder.decode(new byte[]{})})
                                        , current.getTextSpan(), current.getStartPosition());

            } else {
                throw new ParseException(
                                StringHelper.concat(new String[]{
                                    StringDecoder.decode(new byte[]{}),
                                    ObjectComparer.getType(current).toString()}), current.getTextSpan(), current.getStartPosition());
            }
        }

        return result;
    }

    private BeginBlock nestBlock(BeginBlock current, int[] n)
    {
        if (current.isSelfClosing()) {
            // A self-closing block can't have any sub-blocks or properties.
            return current;
        }

        if (StringHelper.compare(current.getName(), "", true) == 0) {
            // An unnamed block is replaced by a block that can hold children.
            current = new BlockWithChildren(current.getTextSpan(), current.getStartPosition(),
                                current.composeName(StringDecoder.decode(new byte[]{})));
        }
        BeginBlock currentBlock = current;

        // Process all items within this block. Block might be empty.

        n[0]++;
        while (n[0] < this.items.size()) {
            ListItem current2 = this.items.get_Item(n[0]);

            // Simply appended to current item
            if (TypeHelper.isInstanceOf(current2, TextNode.class)) {
                currentBlock.getItems().add(current2);

            } else if (TypeHelper.isInstanceOf(current2, SizedItem.class)) {
                // Left unprocessed
                currentBlock.getItems().add(current2);

            } else if (TypeHelper.isInstanceOf(current2, BeginBlock.class)) {
                // Add a child to the block
                BeginBlock block2 = (BeginBlock) current2;

                if (StringHelper.compare(block2.getName(), StringDecoder.decode(new byte[]{}), true) == 0) {
                    BlockWithChildren targetBlock = TypeHelper.tryCast(currentBlock, BlockWithChildren.class);
                    if (targetBlock == null) {
                        throw new ParseException(StringDecoder.decode(new byte[]{}),
                                                block2.getTextSpan(), block2.getStartPosition());
                    }

                    targetBlock.addChild(block2);
                    currentBlock = block2;

                } else if (StringHelper.compare(block2.getName(), StringDecoder.decode(new byte[]{}), true) == 0) {
                    BlockWithChildren targetBlock = TypeHelper.tryCast(currentBlock, BlockWithChildren.class);
                    if (targetBlock == null) {
                        throw new ParseException(StringDecoder.decode(new byte[]{}),
                                                block2.getTextSpan(), block2.getStartPosition());
                    }

                    BeginBlock skipBlock = new BlockWithChildren(block2.getTextSpan(), block2.getStartPosition(),
                                                block2.composeName(StringDecoder.decode(new byte[]{})));
                    targetBlock.addChild(skipBlock);
                    currentBlock = skipBlock;

                } else {
                    // Nest normally
                    currentBlock.getItems().add(nestBlock(block2, n));
                }

            } else if (TypeHelper.isInstanceOf(current2, EndMarker.class)) {
                // The end marker has to match the name of the block being nested.
                EndMarker endMarker = (EndMarker) current2;
                if (StringHelper.compare(current.getName(), endMarker.getName(), true) == 0) {
                    return current;
                }

                throw new ParseException(
                                        StringHelper.concat(new String[] {}),
                                    endMarker.getTextSpan(),
                                    endMarker.getStartPosition());

            } else {
                throw new ParseException(
                                StringHelper.concat(new String[]{
                                    StringDecoder.decode(new byte[]{}),
                                    ObjectComparer.getType(current2).toString()}), current2.getTextSpan(), current2.getStartPosition());
            }

            n[0]++; // Go to next item
        }

        // The loop ended without a matching end marker
        throw new ParseException(
                StringHelper.concat(new String[] {}),
                                current.getTextSpan(), current.getStartPosition());
    }
}
