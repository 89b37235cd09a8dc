/*
 * Forwards each button action to the owning download screen's logout handler, keeping no state of
 * its own.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogoutButtonListener implements ActionListener {
   final StartDownloadUI outer;

   LogoutButtonListener(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent e) {
      outer.logoutActionPerform();
   }
}
