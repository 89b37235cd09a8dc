package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StartDownloadUI$40 extends MouseAdapter {
   final StartDownloadUI outer;

   StartDownloadUI$40(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void mouseClicked(MouseEvent e) {
      outer.mouseClickedOnApplyFilterPanel();
   }
}
