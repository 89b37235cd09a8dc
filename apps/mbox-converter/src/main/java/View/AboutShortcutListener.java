/*
 * Opens the About dialog for a shortcut by building an AboutUS from a looked-up text and showing
 * it. Dropping the local reference afterwards leaves the dialog open.
 */
package View;

import TorsaTix.AboutUS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutShortcutListener implements ActionListener {
   final HomeWindow homeWindow;

   AboutShortcutListener(HomeWindow window) {
      this.homeWindow = window;
   }

   public void actionPerformed(ActionEvent event) {
      String decoded = StringLookupHelper.decryptString("");
      AboutUS aboutus = new AboutUS(decoded);
      aboutus.setVisible(true);
      aboutus = null;
   }
}
