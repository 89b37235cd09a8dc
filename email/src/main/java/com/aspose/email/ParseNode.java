package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

/// <summary>
/// Class represents a node with a kind and either a text or child nodes.
/// </summary>
final class ParseNode {
    /// <summary>
    /// Node element type.
    /// </summary>
    private int kind;
    /// <summary>
    /// Node element text.
    /// </summary>
    private String text;

    /// <summary>
    /// Node element child list.
    /// </summary>
    private List<ParseNode> children;

    /// <summary>
    /// Initializes a new instance of the <see cref="ParseNode"/> class.
    /// </summary>
    /// <param name="kind">
    /// Type of the node.
    /// </param>
    /// <param name="text">
    /// Text of the node.
    /// </param>
    public ParseNode(int kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="ParseNode"/> class.
    /// </summary>
    /// <param name="kind">
    /// Type of the node.
    /// </param>
    /// <param name="children">
    /// Nodes that are the children of this node.
    /// </param>
    public ParseNode(int kind, List<ParseNode> children) {
        this.kind = kind;
        this.children = children;
    }


    /// <summary>
    /// Gets type of the node.
    /// </summary>
    /// <value></value>
    public final int getKind() {
        return kind;
    }

    /// <summary>
    /// Gets text of the node element.
    /// </summary>
    /// <value></value>
    public final String getText() {
        return text;
    }

    /// <summary>
    /// Gets list of children nodes may belong to this node element.
    /// </summary>
    /// <value></value>
    public final List<ParseNode> getChildren() {
        return children;
    }

    /// <summary>
    /// Overrides <see cref="object.ToString"/>
    /// </summary>
    /// <returns>
    /// String represents the object.
    /// </returns>
    @Override
    public String toString() {
        String formatString;

        switch (this.getKind()) {
            case 2:
                formatString = ResourceStringDecoder.decode(new byte[]{});
                break;
            case 3:
                formatString = ResourceStringDecoder.decode(new byte[]{});
                break;
            case 4:
                formatString = ResourceStringDecoder.decode(new byte[]{});
                break;
            case 5:
                formatString = ResourceStringDecoder.decode(new byte[]{});
                break;
            default:
                formatString = ResourceStringDecoder.decode(new byte[]{});
                break;
        }

        String str;

        if (StringHelper.isNullOrEmpty(this.getText())) {
            if (this.getChildren() != null && this.getChildren().size() != 0) {
                MessageBuilder node = new MessageBuilder();

                for (ParseNode child : this.getChildren())
                    node.append(child.toString());

                str = node.toString();
            } else
                str = StringHelper.EMPTY;
        } else
            str = this.getText();

        return StringHelper.format(formatString, str);
    }
}
