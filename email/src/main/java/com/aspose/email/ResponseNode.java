/*
 * A node of a parsed response tree. A node is either a leaf holding text or a branch holding child
 * nodes, depending on which constructor built it. toString picks a format string by type and
 * renders the node's text, or its children's rendering, into that format recursively.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

final class ResponseNode
{
    // fields
    private int type;
    /**
     * Null for nodes built with children, just as children is null for nodes built with text.
     */
    private String text;
    private List<ResponseNode> children;
    
    // constructors
    public ResponseNode(int type, String text) {
		this.type = type;
		this.text = text;
	}
    public ResponseNode(int type, List<ResponseNode> children) {
		this.type = type;
		this.children = children;
	}

    public final int getType() {
		return this.type;
	}
    public final String getText() {
        return this.text;
    }
    public final List<ResponseNode> getChildren() {
        return this.children;
    }

    @Override
    public String toString() {
        String format;
        // Types 2 to 5 each have their own format, and every other type uses the default one.
        switch (getType()) {
            case 2:
                format = ByteStringDecoder.decode(new byte[]{});
                break;
            case 3:
                format = ByteStringDecoder.decode(new byte[]{});
                break;
            case 4:
                format = ByteStringDecoder.decode(new byte[]{});
                break;
            case 5:
                format = ByteStringDecoder.decode(new byte[]{});
                break;
            default:
                format = ByteStringDecoder.decode(new byte[]{});
                break;
        }
        String text = null;
        // Non-empty text takes priority. Otherwise the children's renderings are joined, so
        // children rendering "x" and "y" give "xy", and a node with neither text nor children
        // gives an empty string.
        if (StringUtil.isNullOrEmpty(getText())) {
            if (getChildren() != null && getChildren().size() != 0) {
                TextBuilder builder = new TextBuilder();
                for (ResponseNode n : getChildren()) {
                    builder.append(n.toString());
                }
                text = builder.toString();
            } else {
                text = StringUtil.EMPTY;
            }
        } else {
            text = getText();
        }
        // The chosen format receives exactly one argument, the resolved text.
        return StringUtil.format(format, new Object[]{ text });
    }
}
