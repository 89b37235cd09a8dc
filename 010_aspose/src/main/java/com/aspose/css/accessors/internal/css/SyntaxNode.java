/*
 * Base for the accessor nodes. It holds the wrapped style value and gives subclasses tests on its
 * kind and default code, plus typed views of it. toString formats the node, getText reads its
 * label, getToken views it as a dimension, and getValue reads its position as a color source.
 */
package com.aspose.css.accessors.internal.css;

public abstract class SyntaxNode {
    private com.aspose.css.StyleValue node;
    protected SyntaxNode(com.aspose.css.StyleValue node) {
        this.node = node;
    }

    @Override
    public String toString() {
        return getNode().format();
    }

    /**
     * Each test checks the kind before casting, so the default code is read only on kind-1 nodes.
     */
    protected boolean isFunction() {
        if (getNode().getKind() == 1) {
            if (((com.aspose.css.StyleProperty)getNode()).getDefaultCode() == 19) {
                return true;
            }
        }

        return false;
    }

    protected boolean isFunctionOrOperator() {
        if (getNode().getKind() == 1) {
            if (((com.aspose.css.StyleProperty)getNode()).getDefaultCode() == 19 || ((com.aspose.css.StyleProperty)getNode()).getDefaultCode() == 20) {
                return true;
            }
        }

        return false;
    }

    protected boolean isSpecialFunction() {
        if (getNode().getKind() == 1) {
            if (((com.aspose.css.StyleProperty)getNode()).getDefaultCode() == 21) {
                return true;
            }
        }

        return false;
    }

    protected boolean isNumber() {
        if (getNode().getKind() == 2) {
            return true;
        }

        return false;
    }

    public com.aspose.css.StyleValue getNode() {
        return node;
    }

    /**
     * These views cast without a check, so a node of another type throws ClassCastException.
     */
    public String getText() {
        return ((com.aspose.css.StyleProperty)getNode()).getLabel();
    }

    public com.aspose.css.handlers.values.DimensionValue getToken() {
        return ((com.aspose.css.handlers.values.DimensionValue)getNode());
    }

    public com.aspose.css.ColorSource getValue() {
        return ((com.aspose.css.StyleProperty)getNode()).getPosition();
    }
}
