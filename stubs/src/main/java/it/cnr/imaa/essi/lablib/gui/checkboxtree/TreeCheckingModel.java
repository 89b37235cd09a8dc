/*
 * Stand-in for TreeCheckingModel of the CheckboxTree library
 * (it.cnr.imaa.essi.lablib.gui.checkboxtree, served by no registry reached here).
 * Only the member the programs call, plus what CheckboxTree needs of it.
 */
package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Which paths of a tree are checked. Checking propagates: checking a node checks its whole
 * subtree, and a node whose children are all checked is checked too; unchecking a node unchecks
 * its subtree and its ancestors. A node that is not checked but has a checked descendant is
 * "greyed".
 */
public class TreeCheckingModel {

    private final CheckboxTree tree;
    private final Set<TreePath> checked = new HashSet<TreePath>();

    TreeCheckingModel(CheckboxTree tree) {
        this.tree = tree;
    }

    /** Makes path (with its subtree) the only checking. */
    public void setCheckingPath(TreePath path) {
        checked.clear();
        check(path);
        tree.checkingChanged();
    }

    void addCheckingPath(TreePath path) {
        check(path);
        tree.checkingChanged();
    }

    void removeCheckingPath(TreePath path) {
        setSubtree(path, false);
        for (TreePath up = path.getParentPath(); up != null; up = up.getParentPath()) {
            checked.remove(up);
        }
        tree.checkingChanged();
    }

    void clear() {
        checked.clear();
    }

    boolean isPathChecked(TreePath path) {
        return checked.contains(path);
    }

    boolean isPathGreyed(TreePath path) {
        return !checked.contains(path) && hasCheckedBelow(path);
    }

    /** Checked paths in tree order (parents before children). */
    TreePath[] getCheckingPaths() {
        List<TreePath> out = new ArrayList<TreePath>();
        collect(out, false);
        return out.toArray(new TreePath[0]);
    }

    /** Greyed paths in tree order. */
    TreePath[] getGreyingPaths() {
        List<TreePath> out = new ArrayList<TreePath>();
        collect(out, true);
        return out.toArray(new TreePath[0]);
    }

    private void check(TreePath path) {
        if (path == null) {
            return;
        }
        setSubtree(path, true);
        TreeModel model = tree.getModel();
        for (TreePath up = path.getParentPath(); up != null; up = up.getParentPath()) {
            Object node = up.getLastPathComponent();
            int count = model.getChildCount(node);
            for (int i = 0; i < count; i++) {
                if (!checked.contains(up.pathByAddingChild(model.getChild(node, i)))) {
                    return;
                }
            }
            checked.add(up);
        }
    }

    private void setSubtree(TreePath path, boolean check) {
        if (check) {
            checked.add(path);
        } else {
            checked.remove(path);
        }
        TreeModel model = tree.getModel();
        Object node = path.getLastPathComponent();
        int count = model.getChildCount(node);
        for (int i = 0; i < count; i++) {
            setSubtree(path.pathByAddingChild(model.getChild(node, i)), check);
        }
    }

    private boolean hasCheckedBelow(TreePath path) {
        TreeModel model = tree.getModel();
        Object node = path.getLastPathComponent();
        int count = model.getChildCount(node);
        for (int i = 0; i < count; i++) {
            TreePath child = path.pathByAddingChild(model.getChild(node, i));
            if (checked.contains(child) || hasCheckedBelow(child)) {
                return true;
            }
        }
        return false;
    }

    /** Walks the tree; returns whether the subtree holds a checked path. */
    private boolean collect(List<TreePath> out, boolean greyed) {
        Object root = tree.getModel() == null ? null : tree.getModel().getRoot();
        return root != null && collect(new TreePath(root), out, greyed);
    }

    private boolean collect(TreePath path, List<TreePath> out, boolean greyed) {
        boolean isChecked = checked.contains(path);
        int at = out.size();
        boolean below = false;
        TreeModel model = tree.getModel();
        Object node = path.getLastPathComponent();
        int count = model.getChildCount(node);
        for (int i = 0; i < count; i++) {
            below |= collect(path.pathByAddingChild(model.getChild(node, i)), out, greyed);
        }
        if (greyed ? (!isChecked && below) : isChecked) {
            out.add(at, path);
        }
        return isChecked || below;
    }
}
