/*
 * Calls StartDownloadUI.BrowseButtonClicked for each action on the browse button and does not read
 * the event.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseButtonListener implements ActionListener {
   final StartDownloadUI outer;

   BrowseButtonListener(StartDownloadUI ui) {
      this.outer = ui;
   }

   public void actionPerformed(ActionEvent a_evt)
   {
      outer.BrowseButtonClicked();
   }
}
