/*
 * Gives an AbstractRange a name and a link to the enclosing range that contains it, so named
 * ranges can be nested inside other ranges.
 */
package com.aspose.email;

class ImapNamedDescriptor extends AbstractRange {

    private final AbstractRange parent;
    private final String name;

    public ImapNamedDescriptor(int start, int datSize, AbstractRange parent, String descName) {
        super(start, datSize);
        this.parent = parent;
        this.name = descName;
    }

    public final AbstractRange getParent() {
        return parent;
    }

    public final String getName() {
        return name;
    }

}
