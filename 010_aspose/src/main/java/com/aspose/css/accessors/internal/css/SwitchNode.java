/*
 * The normal keyword marks a switch and leaves the body null. Any other style value is parsed into
 * a Length body, and the switch flag stays false.
 */
package com.aspose.css.accessors.internal.css;

public class SwitchNode extends SyntaxNode {
    public SwitchNode(com.aspose.css.StyleValue node) {
        super(node);
        if (node == com.aspose.css.CssKeywords.normalValue) {
            isSwitch = true;
        } else {
            body = Length.parse(node);
        }
    }

    private boolean isSwitch;

    public boolean isSwitch() {
        return isSwitch;
    }

    private Length body;

    public Length getBody() {
        return body;
    }
}
