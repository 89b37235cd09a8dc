/*
 * Shows a caption on the home window's main strip label, made of two configuration values with a
 * looked-up separator between them; all three keys go through ConfigStringDecoder.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NamingConventionListener
implements ActionListener {
    final HomeWindow homeWindow;

    NamingConventionListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.setMainStripLabel(String.valueOf(this.homeWindow.readConfingFile(ConfigStringDecoder.decryptString(""))) + ConfigStringDecoder.decryptString("") + this.homeWindow.readConfingFile(ConfigStringDecoder.decryptString("")));
    }
}
