package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDownloadUI$4 implements ActionListener {
   final StartDownloadUI outer;

   StartDownloadUI$4(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent e) {
      outer.logoutActionPerform();
   }
}
