/*
 * Parse node for a block running from "StartKernPairs" to "EndKernPairs" followed by a CR LF, CR
 * or LF line break, with one KernPairParser child parsing the contents. Each value that child
 * produces is wrapped in a ParserState at depth 0 and added to the resource map returned by
 * getKernTable.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.engine.port.shared.internal.operators.Operators;
import com.belvovio.parser.internal.engine.port.shared.internal.text.Encoding;

public class KernPairsWriter extends TableBase {
    private PostScriptResources resources;

    public KernPairsWriter(FontHeader header, TableBase cmap) {
        super(header, cmap);

        this.startTokens = new byte[][]{
                Encoding.getDefault().getBytes("StartKernPairs")
        };

        this.endTokens = new byte[][]{
                Encoding.getDefault().getBytes("EndKernPairs\r\n"),
                Encoding.getDefault().getBytes("EndKernPairs\r"),
                Encoding.getDefault().getBytes("EndKernPairs\n"),
        };

        super.setChildren(new ParseNode[]{
                new KernPairParser(header, this)
        });
    }

    public final PostScriptResources getKernTable() {
        return resources;
    }

    @Override
    public void reset() {
        // resources exists only after reset, so getKernTable, including its call in setValue,
        // needs reset to have run first; each reset starts an empty map.
        resources = new PostScriptResources();

        super.reset();
    }

    @Override
    protected void consume(int index) {
        super.consume(index);
    }

    @Override
    public void setValue(Object value) {
        KernPairParser kernPairParser;
        if ((kernPairParser = Operators.as(value, KernPairParser.class)) != null) {
            // The state holds only the child's parsed value, at depth 0, rather than the child
            // itself.
            ParserState state = new ParserState();

            state.setValue(kernPairParser.getParsedValue());
            state.setDepth(0);

            getKernTable().getResourceMap().add(state);
        }

        super.setValue(value);
    }
}
