package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StartDownloadUI$39 extends MouseAdapter {
   final StartDownloadUI outer;

   StartDownloadUI$39(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void mouseClicked(MouseEvent e) {
      outer.mouseClickedOnDeletePanel();
   }
}
