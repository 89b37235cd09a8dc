/*
 * Turns a style value list and a quotes list into a list of RuleEntry items whose texts
 * concatenate into one string. The none keyword marks the rule static and the normal keyword marks
 * it empty; both leave the entry list null and make getText return an empty string. For any other
 * value, each list item becomes an entry. Quote keywords take their text from the quotes list
 * through two separate counters, no-quote keywords carry no text, and properties are sorted by
 * their default code.
 */
package com.aspose.css.accessors.internal.css;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class RuleBlock extends SyntaxNode {
    public RuleBlock(com.aspose.css.StyleValue node, com.aspose.css.StyleValue block) {
        super(node);
        com.aspose.css.ValueList quotes = null;
        // When the quotes argument is none, a two-item list of empty keywords is used, so open and
        // close quotes resolve to empty text.
        if (block == com.aspose.css.CssKeywords.noneValue) {
            quotes = new com.aspose.css.ValueList(new com.aspose.css.handlers.values.CssKeyword(""), new com.aspose.css.handlers.values.CssKeyword(""));
        } else {
            quotes = (com.aspose.css.ValueList)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(block, com.aspose.css.ValueList.class);
        }

        if (com.aspose.css.CssKeywords.noneValue == node) {
            staticRule = true;
        } else if (com.aspose.css.CssKeywords.normalValue == node) {
            empty = true;
        } else {
            // The open and close counters advance separately, not by nesting depth. With quotes
            // [a, b, c, d], the sequence open, open, close, close yields a, c, d, b.
            int open = 0;
            int close = 0;
            entries = new List<RuleEntry>();
            IGenericEnumerator iterator = ((com.aspose.css.ValueList)node).iterator();
            while (iterator.hasNext()) {
                com.aspose.css.StyleValue entry = (com.aspose.css.StyleValue)iterator.next();
                if (com.aspose.css.CssKeywords.OPEN_QUOTE == entry) {
                    // The post-increment reads the current pair before the counter moves on. A
                    // third open quote with four values runs past the pairs and falls back to
                    // position 0.
                    getEntries().addItem(new RuleEntry(EntryKind.OPEN_QUOTE, getFirstValue(quotes, open++)));
                } else if (com.aspose.css.CssKeywords.CLOSE_QUOTE == entry) {
                    getEntries().addItem(new RuleEntry(EntryKind.CLOSE_QUOTE, getLastValue(quotes, close++)));
                } else if (com.aspose.css.CssKeywords.NO_OPEN_QUOTE == entry) {
                    getEntries().addItem(new RuleEntry(EntryKind.NO_OPEN_QUOTE));
                } else if (com.aspose.css.CssKeywords.NO_CLOSE_QUOTE == entry) {
                    getEntries().addItem(new RuleEntry(EntryKind.NO_CLOSE_QUOTE));
                } else {
                    // A property whose default code is not 19, 20, 22 or 23 matches no case and
                    // adds no entry.
                    switch (((com.aspose.css.StyleProperty)entry).getDefaultCode()) 
                    {
                        case 19: 
                            getEntries().addItem(new RuleEntry(EntryKind.TEXT, entry));
                            break;
                        case 20: 
                            getEntries().addItem(new RuleEntry(EntryKind.STRING, entry));
                            break;
                        case 23: 
                            getEntries().addItem(new RuleEntry(EntryKind.IDENT, entry));
                            break;
                        case 22: 
                            getEntries().addItem(new RuleEntry(EntryKind.FUNCTION, entry));
                            break;
                    }
                }
            }
        }
    }

    private int valueCount;
    private boolean staticRule;
    private boolean empty;
    /**
     * Stays null when the rule is static or empty, because only the list branch creates it.
     */
    private List<RuleEntry> entries;

    public boolean isStatic() {
        return staticRule;
    }

    public boolean isEmpty() {
        return empty;
    }

    public IGenericList<RuleEntry> getEntries() {
        return entries;
    }

    @Override
    public String getText() {
        if (isStatic() || isEmpty()) {
            return StringHelper.EMPTY;
        }

        com.aspose.slides.ms.convert.text.TextBuilder builder = new com.aspose.slides.ms.convert.text.TextBuilder();
        for (int i = 0; i < entries.size(); i++) {
            builder.append(entries.get_Item(i).getText());
        }

        return builder.toString();
    }

    // opening quotes sit at the even positions of the quote list
    private String getFirstValue(com.aspose.css.ValueList values, int index) {
        // An index past the last pair falls back to position 0. For example, index 2 with four
        // values gives 4 >= 4.
        if (index * 2 >= values.size()) {
            return values.get(0).format();
        }

        return values.get(index * 2).format();
    }

    /**
     * Counts closing quotes from the end of the list. With four values, index 0 reads position 3
     * and index 1 reads position 1. An index with no matching pair falls back to position 1.
     */
    private String getLastValue(com.aspose.css.ValueList values, int index) {
        if (index * 2 >= values.size()) {
            return values.get(1).format();
        }

        return values.get((((values.size() - 1) - index * 2))).format();
    }
}
