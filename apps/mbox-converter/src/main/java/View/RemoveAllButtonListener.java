package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveAllButtonListener implements ActionListener {
   final HomeWindow this$0;

   RemoveAllButtonListener(HomeWindow window) {
      this.this$0 = window;
   }

   public void actionPerformed(ActionEvent event) {
      this.this$0.removeAllButtonAction();
   }
}
