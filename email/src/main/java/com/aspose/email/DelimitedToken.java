/*
 * Represents one token of a delimited structure, either a leaf holding text or a group of child
 * tokens, tagged by delimiterType; toString rebuilds the source text by wrapping the content in
 * the delimiter pair for that type.
 */
package com.aspose.email;

import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.collections.generic.List;

final class DelimitedToken {
    private int delimiterType;
    private String text;
    private List<DelimitedToken> children;

    public DelimitedToken(int delimiterType, String text) {
        this.delimiterType = delimiterType;
        this.text = text;
    }

    public DelimitedToken(int delimiterType, List<DelimitedToken> children) {
        this.delimiterType = delimiterType;
        this.children = children;
    }

    public int getDelimiterType() {
        return this.delimiterType;
    }

    public String getText() {
        return this.text;
    }

    public List<DelimitedToken> getChildren() {
        return this.children;
    }

    @Override
    public String toString() {
        // Type 2 gives quotes, 3 parentheses, 4 angle brackets and 5 square brackets; any other
        // type leaves the content bare.
        String format = "{0}";
        switch (getDelimiterType()) {
            case 2:
                format = "\"{0}\"";
                break;
            case 3:
                format = "({0})";
                break;
            case 4:
                format = "<{0}>";
                break;
            case 5:
                format = "[{0}]";
                break;
        }
        // Non-empty text takes precedence over children; otherwise children are rendered
        // recursively and concatenated. A type 3 token holding a type-2 "a" and a plain "b" yields
        // ("a"b), and an empty type-4 token yields <>.
        if (StringArrayUtil.isNullOrEmpty(getText())) {
            if (getChildren() == null || getChildren().size() == 0) {
                return StringArrayUtil.format(format, new Object[]{StringArrayUtil.empty});
            }
            StringBuilderWriter builder = new StringBuilderWriter();
            for (DelimitedToken child : getChildren()) {
                builder.append(child.toString());
            }
            return StringArrayUtil.format(format, new Object[]{builder.toString()});
        }
        return StringArrayUtil.format(format, new Object[]{getText()});
    }
}
