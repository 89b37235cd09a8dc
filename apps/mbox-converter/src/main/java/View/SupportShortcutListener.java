/*
 * Keyboard shortcut that reads a link from configuration through the home window and passes it to
 * HomeWindow.makeLink, as SplashView's support item does.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupportShortcutListener
implements ActionListener {
    final HomeWindow homeWindow;

    SupportShortcutListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        HomeWindow.makeLink(this.homeWindow.readConfingFile(HomeStringDecoder.decryptString("")));
    }
}
