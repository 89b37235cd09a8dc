/*
 * Opens the help link given at construction when the help icon is clicked. makeLink does nothing
 * where the desktop cannot browse.
 */
package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HelpIconMouseListener
extends MouseAdapter {
    final HomeWindow homeWindow;
    private final String link;

    HelpIconMouseListener(HomeWindow homeWindow, String link) {
        this.homeWindow = homeWindow;
        this.link = link;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        HomeWindow.makeLink(this.link);
    }
}
