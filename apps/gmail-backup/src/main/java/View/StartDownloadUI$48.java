package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDownloadUI$48 implements ActionListener {
   final StartDownloadUI outer;

   StartDownloadUI$48(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent e) {
      this.outer.mouseClickedOnApplyFilterPanel();
   }
}
