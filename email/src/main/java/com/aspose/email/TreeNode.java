/*
 * A tree node that is either a leaf holding a text value or an inner node holding a list of
 * children, and that carries an integer type. toString picks a format string by type: 2 to 5 each
 * have their own, and every other type shares one. It fills the single placeholder with the value,
 * with the concatenated text of the children, or with an empty string.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;

final class TreeNode {
    private int type;
    private String value;
    private List<TreeNode> children;

    public TreeNode(int treeNodeType, String value) {
        this.type = treeNodeType;
        this.value = value;
    }

    /**
     * Each constructor sets either children or value, so the other field stays null.
     */
    public TreeNode(int treeNodeType, List<TreeNode> children) {
        this.type = treeNodeType;
        this.children = children;
    }

    public final int getType() {
        return type;
    }

    public final String getValue() {
        return value;
    }

    public final List<TreeNode> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        String formatString;
        switch (getType()) {
        case 2:
            formatString = zbfb.a(new byte[]{});
            break;
        case 3:
            formatString = zbfb.a(new byte[]{});
            break;
        case 4:
            formatString = zbfb.a(new byte[]{});
            break;
        case 5:
            formatString = zbfb.a(new byte[]{});
            break;
        default:
            formatString = zbfb.a(new byte[]{});
            break;
        }

        // A non-empty value takes precedence over children; an empty value with null or no
        // children formats with an empty string.
        if (StringHelper.isNullOrEmpty(getValue())) {
            if (getChildren() == null || getChildren().size() == 0) {
                return StringHelper.format(formatString, new Object[] { StringHelper.EMPTY });
            } else {
                StringBuilder childrenSb = new StringBuilder();
                // Each child formats itself recursively in list order, so the format strings nest
                // by depth in the resulting text.
                for (TreeNode node : getChildren()) {
                    childrenSb.append(node.toString());
                }

                return StringHelper.format(formatString, new Object[] { childrenSb.toString() });
            }
        } else {
            return StringHelper.format(formatString, new Object[] { getValue() });
        }
    }
}
