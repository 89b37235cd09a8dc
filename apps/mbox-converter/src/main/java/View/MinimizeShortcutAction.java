/*
 * Iconifies the home window whenever its action fires, which is the same effect as the first item
 * that SplashView adds to its window menu.
 */
package View;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MinimizeShortcutAction implements ActionListener {
    final HomeWindow homeWindow;

    MinimizeShortcutAction(HomeWindow window) {
        this.homeWindow = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.homeWindow.setState(Frame.ICONIFIED);
    }
}
