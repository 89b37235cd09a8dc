package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDownloadUI$47 implements ActionListener {
   final StartDownloadUI outer;

   StartDownloadUI$47(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent e) {
      this.outer.mouseClickedOnTimeIntervalPanel();
   }
}
