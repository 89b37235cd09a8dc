package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BuyShortcutListener implements ActionListener {
   final HomeWindow this$0;
   private final String val$p_buyLink;

   BuyShortcutListener(HomeWindow window, String buyLink) {
      this.this$0 = window;
      this.val$p_buyLink = buyLink;
   }

   public void actionPerformed(ActionEvent event) {
      if(!this.this$0.getTitle().contains(ConfigKeyConstants$SplashView.decryptString(""))) {
         HomeWindow.makeLink(this.val$p_buyLink);
      }

   }
}
