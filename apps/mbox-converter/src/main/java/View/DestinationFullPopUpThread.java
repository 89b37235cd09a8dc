package View;

class DestinationFullPopUpThread extends Thread {
   final HomeWindow this$0;

   DestinationFullPopUpThread(HomeWindow window) {
      this.this$0 = window;
   }

   public void run() {
      try {
         this.this$0.checkDisk();
         this.this$0.m_mailThread.resume();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
