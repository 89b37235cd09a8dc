/*
 * Opens the help link given at construction for a keyboard shortcut, through HomeWindow.makeLink,
 * with no check of which screen is showing.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpShortcutListener
implements ActionListener {
    final HomeWindow homeWindow;
    private final String helpLinkName;

    HelpShortcutListener(HomeWindow homeWindow, String link) {
        this.homeWindow = homeWindow;
        this.helpLinkName = link;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        HomeWindow.makeLink(this.helpLinkName);
    }
}
