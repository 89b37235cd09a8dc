package it.cnr.imaa.essi.lablib.gui.checkboxtree;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

class CheckboxTreeTest {

    @Test
    void checkingPropagatesDownAndUpAndGreysPartlyCheckedParents() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("user");
        DefaultMutableTreeNode inbox = new DefaultMutableTreeNode("Inbox");
        DefaultMutableTreeNode sub = new DefaultMutableTreeNode("Sub");
        DefaultMutableTreeNode sent = new DefaultMutableTreeNode("Sent");
        root.add(inbox);
        inbox.add(sub);
        root.add(sent);
        CheckboxTree tree = new CheckboxTree(new DefaultTreeModel(root));
        AtomicInteger events = new AtomicInteger();
        tree.addTreeCheckingListener(e -> events.incrementAndGet());
        TreePath rootPath = new TreePath(root);
        TreePath inboxPath = rootPath.pathByAddingChild(inbox);
        TreePath subPath = inboxPath.pathByAddingChild(sub);
        TreePath sentPath = rootPath.pathByAddingChild(sent);

        tree.getCheckingModel().setCheckingPath(rootPath);
        assertArrayEquals(new TreePath[] {rootPath, inboxPath, subPath, sentPath}, tree.getCheckingPaths());

        tree.removeCheckingPath(sentPath);
        assertArrayEquals(new TreePath[] {inboxPath, subPath}, tree.getCheckingPaths());
        assertArrayEquals(new TreePath[] {rootPath}, tree.getGreyingPaths());

        tree.addCheckingPath(sentPath);
        assertArrayEquals(new TreePath[] {rootPath, inboxPath, subPath, sentPath}, tree.getCheckingPaths());
        assertEquals(3, events.get());

        tree.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("other")));
        assertEquals(0, tree.getCheckingPaths().length);
    }
}
