/*
 * Forwards every mouse click on the delete panel to mouseClickedOnDeletePanel on the
 * StartDownloadUI it was built with.
 */
package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DeletePanelMouseListener extends MouseAdapter {
   final StartDownloadUI outer;

   DeletePanelMouseListener(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void mouseClicked(MouseEvent e) {
      outer.mouseClickedOnDeletePanel();
   }
}
