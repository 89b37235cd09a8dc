/*
 * Parses a section opened by the StartTrackKern token and closed by EndTrackKern followed by CRLF,
 * CR or LF, with KernTag as its only child node. begin replaces the PostScriptResources, so each
 * parse starts with an empty resource map. accept records every KernTag name in that map before
 * passing the value on to the base class.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.c.a.s.internal.encoding.TextEncoding;
import com.belvovio.parser.internal.c.a.s.internal.types.TypeHelper;

public class KernTrackParser extends TableBase {
    private PostScriptResources tracks;

    public KernTrackParser(FontHeader header, TableBase parent) {
        super(header, parent);
        this.startTokens = new byte[][] { TextEncoding.getInstance().encode(
                "StartTrackKern") };

        this.endTokens = new byte[][] {
                TextEncoding.getInstance().encode("EndTrackKern\r\n"),
                TextEncoding
                        .getInstance()
                        .encode("EndTrackKern\r"),
                TextEncoding
                        .getInstance()
                        .encode("EndTrackKern\n") };

        super
                .setChildren(new ParseNode[] { new KernTag(header, this) });
    }

    /**
     * Returns null until begin has run.
     */
    public final PostScriptResources getTracks() {
        return this.tracks;
    }

    @Override
    public void begin() {
        this.tracks = new PostScriptResources();
        super.begin();
    }

    @Override
    protected void applyLevel(int value) {
        super.applyLevel(value);
    }

    @Override
    public void accept(Object value) {
        KernTag tag;

        if ((tag = TypeHelper.tryCast(value, KernTag.class)) != null) {
            // Each tag name is stored at depth 0.
            ParserState state = new ParserState();
            state.setValue(tag.getName());
            state.setDepth(0);
            this.getTracks().getResourceMap().add(state);
        }

        // Runs for every value, whether or not it is a KernTag.
        super.accept(value);
    }
}
