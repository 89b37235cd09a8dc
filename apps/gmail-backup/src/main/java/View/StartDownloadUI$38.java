package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartDownloadUI$38 implements ActionListener {
   final StartDownloadUI outer;

   StartDownloadUI$38(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent a_evt)
   {
      outer.BrowseButtonClicked();
   }
}
