/*
 * Calls StartDownloadUI.mouseClickedOnApplyFilterPanel on each click. Other mouse events keep
 * MouseAdapter's empty handlers.
 */
package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ApplyFilterPanelMouseListener extends MouseAdapter {
   final StartDownloadUI outer;

   ApplyFilterPanelMouseListener(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void mouseClicked(MouseEvent e) {
      outer.mouseClickedOnApplyFilterPanel();
   }
}
