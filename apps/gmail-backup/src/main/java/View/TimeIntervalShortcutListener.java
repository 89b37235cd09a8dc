/*
 * Calls the same StartDownloadUI.mouseClickedOnTimeIntervalPanel as TimeIntervalMouseListener, so
 * an action event, such as a shortcut, opens the same time interval handling.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeIntervalShortcutListener implements ActionListener {
   final StartDownloadUI outer;

   TimeIntervalShortcutListener(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent e) {
      this.outer.mouseClickedOnTimeIntervalPanel();
   }
}
