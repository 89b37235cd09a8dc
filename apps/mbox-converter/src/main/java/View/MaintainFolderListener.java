/*
 * Handles an action event by building a caption from two configuration values joined by a
 * looked-up separator, and shows it on the home window's main strip label.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MaintainFolderListener
implements ActionListener {
    final HomeWindow homeWindow;

    MaintainFolderListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.setMainStripLabel(String.valueOf(this.homeWindow.readConfingFile(HomeStringDecoder.decryptString(""))) + HomeStringDecoder.decryptString("") + this.homeWindow.readConfingFile(HomeStringDecoder.decryptString("")));
    }
}
