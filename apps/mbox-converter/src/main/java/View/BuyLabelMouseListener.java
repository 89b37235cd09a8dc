package View;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BuyLabelMouseListener extends MouseAdapter {
   final HomeWindow this$0;
   private final String val$p_buyLink;

   BuyLabelMouseListener(HomeWindow window, String buyLink) {
      super();
      this.this$0 = window;
      this.val$p_buyLink = buyLink;
   }

   public void mouseClicked(MouseEvent p_e) {
      HomeWindow.makeLink(this.val$p_buyLink);
   }
}
