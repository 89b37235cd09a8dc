/*
 * Runs HomeWindow.browseButtonAction, the destination folder dialog, for each click of the browse
 * button.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener
implements ActionListener {
    final HomeWindow homeWindow;

    BrowseButtonListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.browseButtonAction();
    }
}
