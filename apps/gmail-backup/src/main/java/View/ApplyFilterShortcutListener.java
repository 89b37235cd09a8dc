/*
 * Runs the same StartDownloadUI handler as ApplyFilterPanelMouseListener, so an action event and a
 * panel click have one effect.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyFilterShortcutListener implements ActionListener {
   final StartDownloadUI outer;

   ApplyFilterShortcutListener(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent e) {
      this.outer.mouseClickedOnApplyFilterPanel();
   }
}
