/*
 * Loads a markdown document from a stream, separating link reference definitions from ordinary
 * lines, and acts as the DocumentOpener that resolves reference names to those definitions.
 * Ordinary lines keep their order as MarkdownLine values and are walked with a cursor through
 * moveNext, getCurrent and reset.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.internal.compat.runtime.ms.System.IO.LineReader;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;

final class ReferenceLibrary implements DocumentOpener {
    private final GenericList<MarkdownLine> lines;
    private final Dictionary<String, LinkReference> definitionsByName;

    private ReferenceLibrary(GenericList<MarkdownLine> lines, Dictionary<String, LinkReference> definitionsByName) {
        this.lines = lines;
        this.definitionsByName = definitionsByName;
        reset();
    }

    private int index;
    public final int getIndex() { return index; }

    public final int getCount() { return lines.size(); }

    /**
     * Returns null before the first moveNext and after the cursor has passed the last line.
     */
    public final MarkdownLine getCurrent() { return 0 <= index && index < getCount() ? lines.get_Item(index) : null; }

    public final MarkdownLine getLine(int index) { return this.lines.get_Item(index); }

    /**
     * Each line is parsed as a definition first, and only lines that are not definitions become
     * MarkdownLine entries. Definition names are stored in normalized form, which is why open
     * normalizes its argument the same way.
     */
    public static ReferenceLibrary load(BinaryStream stream) {
        if (stream == null) throw new IllegalArgumentException("stream");

        GenericList<MarkdownLine> lines = new GenericList<MarkdownLine>();
        Dictionary<String, LinkReference> definitionsByName = new Dictionary<String, LinkReference>();

        LineReader reader = new LineReader(new StreamWrapper(stream, true));
        try {
            String line;

            do {
                line = reader.readLine();
                if (line != null) {
                    LinkReference definition = LinkReference.parse(line);

                    if (definition.isNone()) {
                        lines.addItem(MarkdownLine.parse(line));
                    } else definitionsByName.set_Item(Strings.normalize(definition.getName()), definition);
                }
            } while (line != null);
        } finally {
            if (reader != null) reader.dispose();
        }

        return new ReferenceLibrary(lines, definitionsByName);
    }

    @Override
    public final LinkReference open(String name) {
        // A null or empty name, or a name with no stored definition, gives LinkReference.NONE.
        String key = Strings.normalize(name == null ? Strings.EMPTY : name);
        return !Strings.isNullOrEmpty(name) && definitionsByName.containsKey(key) ? definitionsByName.get_Item(key)
                : LinkReference.NONE;
    }

    /**
     * With three lines, successive calls return true at indexes 0, 1 and 2, then false with index
     * set to 3. With no lines, the first call returns false and leaves index at 0.
     */
    public final boolean moveNext() {
        if (index < getCount() - 1) {
            index++;
            return true;
        }

        index = getCount();
        return false;
    }

    /**
     * Index -1 means before the first line, so moveNext must be called before getCurrent returns a
     * line.
     */
    public final void reset() {
        index = -1;
    }
}
