/*
 * Calls StartDownloadUI.mouseClickedOnApplyOptionPanel on each action event and passes on nothing
 * from the event itself.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyOptionShortcutListener implements ActionListener {
   final StartDownloadUI outer;

   ApplyOptionShortcutListener(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent e) {
      this.outer.mouseClickedOnApplyOptionPanel();
   }
}
