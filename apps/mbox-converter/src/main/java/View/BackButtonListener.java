/*
 * Forwards each click on the back button to the home window's backButtonAction, holding nothing
 * but that window.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackButtonListener
implements ActionListener {
    final HomeWindow homeWindow;

    BackButtonListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.homeWindow.backButtonAction();
    }
}
