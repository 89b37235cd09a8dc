/*
 * Keeps the CSS declarations of one style rule as an ordered list of property id, value and
 * importance, plus a map from property id to list position so each property appears once. Property
 * ids are handler indices from the shared StyleContext, which supplies the names when toCssText
 * serializes the block. The same context parses the text that appendCss merges in. Enumeration
 * yields only each declaration's value as a string.
 */
package com.belvovio.parser.internal.css.rules;

import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.engine.html.lib.core.properties.PropertyId;
import com.belvovio.parser.internal.c.a.i.t.settings.DefaultDictionary;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.css.values.Node2;
import com.belvovio.parser.internal.css.values.StringList;
import com.belvovio.parser.internal.engine.html.lib.system.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.engine.html.lib.system.collections.Generic.GenericList;
import com.belvovio.parser.internal.engine.html.lib.system.collections.Generic.ItemList;

import java.util.Iterator;

/**
 * A declaration block of a CSS style rule.
 */
public abstract class DeclarationBlock implements StringList {

    /**
     * Kept in insertion order; a property that is declared again keeps its first position, so the
     * output order follows each property's first appearance.
     */
    private final ItemList<Declaration> declarations;
    /**
     * Maps a property id to its position in declarations; getPropertyValue tests for the -1 given
     * here to detect an absent property.
     */
    private final DefaultDictionary<Integer, Integer> indexByPropertyId;
    private final StyleContext context;

    protected DeclarationBlock(StyleContext context) {
        this.context = context;
        int count = context.getCount();
        // Initial capacity is the context's property count; setDeclaration keeps only one entry
        // per property id.
        this.declarations = new ItemList<Declaration>(count);
        this.indexByPropertyId = new DefaultDictionary<Integer, Integer>(-1);
    }

    @Override
    public GenericEnumerator<String> getEnumerator() {
        return new Declaration.DeclarationEnumerator(this.declarations);
    }

    public Node2 getPropertyValue(PropertyId id) {
        // Turns the PropertyId key into the context index that is stored as the property id, then
        // turns that index into a list position.
        int index = this.context.indexOfKey(id);
        int pos = this.indexByPropertyId.get(index);
        if (pos == -1) {
            return null;
        }

        return this.declarations.get_Item(pos).getValue();
    }

    public Node2 getValueAt(int index) {
        return this.declarations.get_Item(index).getValue();
    }

    public int getPropertyIdAt(int index) {
        return this.declarations.get_Item(index).getPropertyId();
    }

    public boolean isImportantAt(int index) {
        return this.declarations.get_Item(index).isImportant();
    }

    /**
     * Each call builds a new Declaration that replaces the whole entry. Example: setting color,
     * then margin, then color again with important set leaves two entries, with color first and
     * holding the new value and flag.
     */
    public void setDeclaration(int propertyId, Node2 value, boolean important) {
        Declaration dec = new Declaration();
        dec.setImportant(important);
        dec.setPropertyId(propertyId);
        dec.setValue(value);
        if (!this.indexByPropertyId.containsKey(propertyId)) {
            this.declarations.addItem(dec);
            // The new entry was just added at the end, so its position is the size minus one.
            this.indexByPropertyId.put(propertyId, this.declarations.size() - 1);
        } else {
            int pos = this.indexByPropertyId.get(propertyId);
            this.declarations.set_Item(pos, dec);
        }
    }

    @Override
    public String toString() {
        return this.toCssText();
    }

    protected DeclarationBlock parseBlock(String cssText) {
        // The cast requires the StringList returned by the context parser to be a
        // DeclarationBlock; any other result throws ClassCastException.
        return (DeclarationBlock) this.context.parse(cssText, null);
    }

    /**
     * Gets the serialized representation of this declaration block.
     *
     * @return The serialized representation.
     */
    public String toCssText() {
        // An empty block serializes to the empty string.
        if (this.count() == 0) {
            return StringHelper.empty;
        }

        Declaration declaration = this.declarations.get_Item(0);
        TextBuffer text = new TextBuffer();
        StyleContext context = this.context;

        // The first declaration is written without a leading space and every later one with a
        // space, giving for example color: red; margin: 0 !important; with names looked up in the
        // context by property id.
        text.appendFormat("{0}: {1}", context.getNameAt(declaration.getPropertyId()), declaration.getValue());
        if (declaration.isImportant()) {
            text.appendString(" !important");
        }

        text.appendString(";");
        int count = this.count();
        for (int i = 1; i < count; i++) {
            declaration = this.declarations.get_Item(i);
            text.appendFormat(" {0}: {1}", context.getNameAt(declaration.getPropertyId()), declaration.getValue());

            if (declaration.isImportant()) {
                text.appendString(" !important");
            }

            text.appendString(";");
        }

        return text.toString();
    }

    /**
     * Appends the given declarations to the declaration block.
     *
     * @param text
     * The text with declarations to append.
     */
    public void appendCss(String text) {
        if (StringHelper.isNullOrEmpty(text)) {
            return;
        }

        // The text is first parsed into a separate block, then merged one entry at a time through
        // setDeclaration. Properties already present are overwritten in place, and new ones are
        // appended in parsed order.
        DeclarationBlock block = this.parseBlock(text);
        int count = block.count();
        if (count == 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            this.setDeclaration(block.getPropertyIdAt(i), block.getValueAt(i), block.isImportantAt(i));
        }
    }

    /**
     * The number of entries in the declaration block.
     *
     * @return An integer.
     */
    public int count() {
        return this.declarations.size();
    }

    /**
     * Gets the style context of the declaration block.
     *
     * @return An instance of the style context.
     */
    protected StyleContext getContext() {
        return this.context;
    }

    @Override
    public Cursor getItems() {
        // Both this method and iterator return a new enumerator on each call, so separate
        // iterations never share a position.
        return this.getEnumerator();
    }

    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }

    private static class Declaration {

        private Node2 value;
        private int propertyId;
        private boolean important;

        /**
         * Gets the value of the declaration.
         *
         * @return A node instance.
         */
        public Node2 getValue() {
            return this.value;
        }

        public void setValue(Node2 value) {
            this.value = value;
        }

        /**
         * Gets the ID of the declared property.
         *
         * @return Numerical value.
         */
        public int getPropertyId() {
            return this.propertyId;
        }

        public void setPropertyId(int propertyId) {this.propertyId = propertyId;
        }

        /**
         * Checks if the declared property is important.
         *
         * @return A flag indicating importance.
         */
        public boolean isImportant() {
            return this.important;
        }

        public void setImportant(boolean important) {
            this.important = important;
        }

        /**
         * Walks the declaration list and returns the toString of each value, never the property
         * name; remove is not supported.
         */
        public static class DeclarationEnumerator implements GenericEnumerator {

            private final GenericEnumerator<Declaration> declarationIterator;

            public DeclarationEnumerator(GenericList<Declaration> items) {
                this.declarationIterator = items.getGenericEnumerator();
            }

            @Override
            public void dispose() {
                this.declarationIterator.dispose();
            }

            @Override
            public boolean hasNext() {
                return this.declarationIterator.hasNext();
            }

            public String nextString() {
                return this.declarationIterator.next().getValue().toString();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next() {
                return this.nextString();
            }
        }
    }
}
