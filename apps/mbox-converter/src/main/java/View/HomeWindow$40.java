package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HomeWindow$40 implements ActionListener {
   final HomeWindow this$0;

   HomeWindow$40(HomeWindow window) {
      this.this$0 = window;
   }

   public void actionPerformed(ActionEvent event) {
      this.this$0.removeAllButtonAction();
   }
}
