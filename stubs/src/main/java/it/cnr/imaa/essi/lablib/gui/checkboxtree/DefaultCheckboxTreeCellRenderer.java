/*
 * Stand-in for DefaultCheckboxTreeCellRenderer of the CheckboxTree library
 * (it.cnr.imaa.essi.lablib.gui.checkboxtree, served by no registry reached here).
 * Only the members the programs call, besides those of JPanel.
 */
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Draws a tree row as a check box (checked, greyed or clear) followed by the usual icon and
 * label, laid out by a FlowLayout.
 */
public class DefaultCheckboxTreeCellRenderer extends JPanel implements TreeCellRenderer {

    private static final long serialVersionUID = 1L;

    private final JCheckBox checkBox = new JCheckBox();
    private final DefaultTreeCellRenderer label = new DefaultTreeCellRenderer();

    public DefaultCheckboxTreeCellRenderer() {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        checkBox.setOpaque(false);
        add(checkBox);
        add(label);
        setOpaque(false);
    }

    /** The icon of leaf rows. */
    public void setLeafIcon(Icon icon) {
        label.setLeafIcon(icon);
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if (label != null) {
            label.setFont(font);
        }
    }

    @Override
    public void setBackground(Color color) {
        super.setBackground(color);
        if (label != null) {
            label.setBackgroundNonSelectionColor(color);
        }
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
            boolean expanded, boolean leaf, int row, boolean hasFocus) {
        label.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        TreePath path = tree.getPathForRow(row);
        boolean checked = false;
        boolean greyed = false;
        if (path != null && tree instanceof CheckboxTree) {
            checked = ((CheckboxTree) tree).isPathChecked(path);
            greyed = !checked && ((CheckboxTree) tree).isPathGreyed(path);
        }
        // a greyed box shows its tick dimmed
        checkBox.setSelected(checked || greyed);
        checkBox.setEnabled(tree.isEnabled() && !greyed);
        return this;
    }

    int checkBoxWidth() {
        return checkBox.getPreferredSize().width;
    }
}
