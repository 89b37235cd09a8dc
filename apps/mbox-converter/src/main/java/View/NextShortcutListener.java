/*
 * Keyboard shortcut for the next step: it always calls getfromAndToDates first, then runs
 * nextButtonShortCut only when the next button exists and the table view is showing.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextShortcutListener
implements ActionListener {
    final HomeWindow homeWindow;

    NextShortcutListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.getfromAndToDates();
        if (this.homeWindow.m_btnNextButton != null && this.homeWindow.m_TableView.isVisible()) {
            this.homeWindow.nextButtonShortCut();
        }
    }
}
