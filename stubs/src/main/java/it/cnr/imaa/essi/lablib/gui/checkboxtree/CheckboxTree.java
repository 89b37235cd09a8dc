/*
 * Stand-in for CheckboxTree of the CheckboxTree library
 * (it.cnr.imaa.essi.lablib.gui.checkboxtree, served by no registry reached here).
 * Only the members the programs call, on top of javax.swing.JTree.
 */
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A JTree whose rows carry a check box. A click on a row's check box toggles the checking of
 * that path; checking propagates as {@link TreeCheckingModel} says. Listeners are told of every
 * change. Setting a new model clears the checking.
 */
public class CheckboxTree extends JTree {

    private static final long serialVersionUID = 1L;

    private TreeCheckingModel checkingModel;

    public CheckboxTree() {
        init();
    }

    public CheckboxTree(TreeModel model) {
        super(model);
        init();
    }

    private void init() {
        checkingModel = new TreeCheckingModel(this);
        setCellRenderer(new DefaultCheckboxTreeCellRenderer());
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                if (!isEnabled() || !SwingUtilities.isLeftMouseButton(e)) {
                    return;
                }
                int row = getRowForLocation(e.getX(), e.getY());
                if (row < 0) {
                    return;
                }
                Rectangle bounds = getRowBounds(row);
                int boxWidth = getCellRenderer() instanceof DefaultCheckboxTreeCellRenderer
                        ? ((DefaultCheckboxTreeCellRenderer) getCellRenderer()).checkBoxWidth()
                        : 0;
                if (e.getX() < bounds.x + boxWidth) {
                    TreePath path = getPathForRow(row);
                    if (checkingModel.isPathChecked(path)) {
                        removeCheckingPath(path);
                    } else {
                        addCheckingPath(path);
                    }
                }
            }
        });
    }

    @Override
    public void setModel(TreeModel model) {
        super.setModel(model);
        if (checkingModel != null) {
            checkingModel.clear();
            checkingChanged();
        }
    }

    public TreeCheckingModel getCheckingModel() {
        return checkingModel;
    }

    /** Checks path and its subtree. */
    public void addCheckingPath(TreePath path) {
        checkingModel.addCheckingPath(path);
    }

    /** Unchecks path, its subtree and its ancestors. */
    public void removeCheckingPath(TreePath path) {
        checkingModel.removeCheckingPath(path);
    }

    /** The checked paths, parents before children. */
    public TreePath[] getCheckingPaths() {
        return checkingModel.getCheckingPaths();
    }

    /** The paths not checked themselves but holding a checked path below them. */
    public TreePath[] getGreyingPaths() {
        return checkingModel.getGreyingPaths();
    }

    public void addTreeCheckingListener(TreeCheckingListener listener) {
        listenerList.add(TreeCheckingListener.class, listener);
    }

    /** Expands every node. */
    public void expandAll() {
        for (int row = 0; row < getRowCount(); row++) {
            expandRow(row);
        }
    }

    boolean isPathChecked(TreePath path) {
        return checkingModel.isPathChecked(path);
    }

    boolean isPathGreyed(TreePath path) {
        return checkingModel.isPathGreyed(path);
    }

    void checkingChanged() {
        TreeCheckingEvent event = new TreeCheckingEvent(this);
        for (TreeCheckingListener listener : listenerList.getListeners(TreeCheckingListener.class)) {
            listener.valueChanged(event);
        }
        repaint();
    }
}
