package View;

import TorsaTix.AboutUS;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutShortcutListener implements ActionListener {
   final HomeWindow this$0;

   AboutShortcutListener(HomeWindow window) {
      this.this$0 = window;
   }

   public void actionPerformed(ActionEvent event) {
      String decoded = StringLookupHelper.decryptString("");
      AboutUS aboutus = new AboutUS(decoded);
      aboutus.setVisible(true);
      aboutus = null;
   }
}
