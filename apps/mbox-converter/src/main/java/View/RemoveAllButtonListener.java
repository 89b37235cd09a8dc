/*
 * Forwards a click on its button to the home window's removeAllButtonAction, with no checks of its
 * own.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveAllButtonListener implements ActionListener {
   final HomeWindow homeWindow;

   RemoveAllButtonListener(HomeWindow window) {
      this.homeWindow = window;
   }

   public void actionPerformed(ActionEvent event) {
      this.homeWindow.removeAllButtonAction();
   }
}
