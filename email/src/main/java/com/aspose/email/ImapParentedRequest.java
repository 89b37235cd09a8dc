/*
 * An integer range from begin to end that also carries a parent range and a name, both fixed at
 * construction and exposed through getters.
 */
package com.aspose.email;

class ImapParentedRequest extends AbstractIntRange {
    private final AbstractIntRange parent;
    private final String name;

    public ImapParentedRequest(int begin, int end, AbstractIntRange parent, String name) {
        super(begin, end);
        this.parent = parent;
        this.name = name;
    }

    public final AbstractIntRange getParent() {
        return this.parent;
    }

	public final String getName() {
        return this.name;
    }
}
