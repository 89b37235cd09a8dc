/*
 * Opens the buy link for a shortcut unless the window title contains a looked-up text. makeLink
 * does nothing on platforms whose desktop cannot open a browser.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BuyShortcutListener implements ActionListener {
   final HomeWindow homeWindow;
   private final String buyLink;

   BuyShortcutListener(HomeWindow window, String buyLink) {
      this.homeWindow = window;
      this.buyLink = buyLink;
   }

   public void actionPerformed(ActionEvent event) {
      if(!this.homeWindow.getTitle().contains(ConfigKeyConstants$SplashView.decryptString(""))) {
         HomeWindow.makeLink(this.buyLink);
      }

   }
}
