/*
 * An integer range from start to end with a fixed text attached.
 */
package com.aspose.email;

class NamedRange extends AbstractIntRange
{
	private final String text;

    public NamedRange(int start, int end, String text) {
        super(start,end);
        this.text = text;
    }
    public final String getText() {
        return text;
    }
}
