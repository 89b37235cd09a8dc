package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FromDatePickerListener implements ActionListener {
   final HomeWindow this$0;

   FromDatePickerListener(HomeWindow window) {
      this.this$0 = window;
   }

   public void actionPerformed(ActionEvent event) {
      this.this$0.fromDatePickerClickedAction();
   }
}
