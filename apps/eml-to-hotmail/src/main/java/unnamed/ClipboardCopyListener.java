/*
 * Places a caller-supplied text selection on the system clipboard when an action fires, then shows
 * a confirmation dialog.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ClipboardCopyListener implements ActionListener {
    private HotmailDemo demo;
    /**
     * The same selection object is placed on the clipboard on every click.
     */
    private final StringSelection selection;

    ClipboardCopyListener(HotmailDemo demo, StringSelection selection) {
        this.demo = demo;
        this.selection = selection;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        Clipboard clipboard = (Toolkit.getDefaultToolkit()).getSystemClipboard();
        // A null owner means no callback runs when another program later replaces the clipboard
        // contents.
        clipboard.setContents(this.selection, null);
        // With a null parent the dialog has no owning window.
        JOptionPane.showMessageDialog(null, "Log file path copied to clipboard.");
    }
}
