/*
 * Opens the buy link given at construction when the buy caption is clicked. HomeWindow.makeLink
 * does nothing where the desktop cannot browse.
 */
package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BuyLabelMouseListener extends MouseAdapter {
   final HomeWindow homeWindow;
   private final String buyLink;

   BuyLabelMouseListener(HomeWindow window, String buyLink) {
      super();
      this.homeWindow = window;
      this.buyLink = buyLink;
   }

   public void mouseClicked(MouseEvent event) {
      HomeWindow.makeLink(this.buyLink);
   }
}
