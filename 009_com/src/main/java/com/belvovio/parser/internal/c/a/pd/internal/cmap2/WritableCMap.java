/*
 * CMap of type 0 whose single CharCodeMap, bound to this instance, serves as both its writer and
 * its lookup builder.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cmap2;

public class WritableCMap extends CMap {

    protected CharCodeMap builder;

    public WritableCMap() {
        super();
        this.builder = new CharCodeMap(this);
    }

    @Override
    public CodeMapping getWriter() {
        return this.builder;
    }

    public CharCodeLookup getBuilder() {
        return this.builder;
    }

    @Override
    public byte getType() {
        return 0;
    }
}
