/*
 * Passes each action of the from-date picker to fromDatePickerClickedAction. That method validates
 * the date and puts back the last accepted date when the check fails.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FromDatePickerListener implements ActionListener {
   final HomeWindow homeWindow;

   FromDatePickerListener(HomeWindow window) {
      this.homeWindow = window;
   }

   public void actionPerformed(ActionEvent event) {
      this.homeWindow.fromDatePickerClickedAction();
   }
}
