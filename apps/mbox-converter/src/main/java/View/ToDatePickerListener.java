/*
 * Forwards an action from the to-date picker to the home window's toDatePickerClickAction, which
 * does all of the handling.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToDatePickerListener
implements ActionListener {
    final HomeWindow homeWindow;

    ToDatePickerListener(HomeWindow homeWindow) {
        this.homeWindow = homeWindow;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.homeWindow.toDatePickerClickAction();
    }
}
