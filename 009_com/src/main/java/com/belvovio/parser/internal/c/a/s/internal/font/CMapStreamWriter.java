/*
 * Parse node that matches a block opened by "dict begin" or "dict dup begin" and closed by "end",
 * and parses its contents with one Type1FontParser child. Each finished child's state is added to
 * the resource map of the PostScriptResources object that reset creates.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.engine.port.shared.internal.operators.Operators;
import com.belvovio.parser.internal.engine.port.shared.internal.text.Encoding;

public class CMapStreamWriter extends TableBase {
    private PostScriptResources resources;

    public CMapStreamWriter(FontHeader header, TableBase byObject, boolean fontName) {
        super(header, byObject);
        setSkippable(true);

        this.startTokens = new byte[][]{
                Encoding.getDefault().getBytes("dict begin"),
                Encoding.getDefault().getBytes("dict dup begin")
        };

        this.endTokens = new byte[][]{
                Encoding.getDefault().getBytes("end")
        };

        super.setChildren(new ParseNode[]{
                new Type1FontParser(header, this, fontName, false)
        });

    }

    public final PostScriptResources getCodeSpaceTable() {
        return resources;
    }

    @Override
    public void reset() {
        // resources is created only here, so getCodeSpaceTable returns null until reset has run,
        // and every reset starts over with an empty map.
        resources = new PostScriptResources();

        super.reset();
    }

    @Override
    protected void consume(int i) {
        super.consume(i);
    }

    @Override
    public void setValue(Object value) {
        Type1FontParser wp;

        // Only Type1FontParser values add their state to the map; every value, of any type, still
        // goes on to the base setValue.
        if ((wp = Operators.as(value, Type1FontParser.class)) != null) {
            resources.getResourceMap().add(wp.getState());
        }

        super.setValue(value);
    }
}
