/*
 * Asks for confirmation when the user closes the window. A popup answer of 1 logs a message and
 * ends the process, and any other answer returns without further action.
 */
package View;

import Logger.LogFile;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class StartDownloadUI$41 implements WindowListener {
   final StartDownloadUI outer;

   StartDownloadUI$41(StartDownloadUI ui) {
      this.outer = ui;
   }

   /**
    * Window events other than closing are deliberately left empty.
    */
   public void windowActivated(WindowEvent e) {
   }

   public void windowClosed(WindowEvent e) {
   }

   public void windowClosing(WindowEvent e) {
      PopUpView popup = new PopUpView();
      int CloseValue = popup.CloseApplicationPopUp();

      if (CloseValue == 1) {
         // The log line is written first because System.exit stops the JVM and nothing after it
         // runs.
         LogFile.writeMsg(StringDecryptor.decrypt(""));
         System.exit(0);
      }

      popup = null;
   }

   public void windowDeactivated(WindowEvent e) {
   }

   public void windowDeiconified(WindowEvent e) {
   }

   public void windowIconified(WindowEvent e) {
   }

   public void windowOpened(WindowEvent e) {
   }
}
