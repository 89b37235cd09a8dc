/*
 * Runs HomeWindow.checkDisk on its own thread, then resumes the export thread that
 * updateExportingFullStatus suspended. Any failure is only printed.
 */
package View;

class DestinationFullPopUpThread extends Thread {
   final HomeWindow homeWindow;

   DestinationFullPopUpThread(HomeWindow window) {
      this.homeWindow = window;
   }

   public void run() {
      try {
         this.homeWindow.checkDisk();
         this.homeWindow.m_mailThread.resume();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
