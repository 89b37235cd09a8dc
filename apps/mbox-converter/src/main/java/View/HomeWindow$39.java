package View;

class HomeWindow$39 extends Thread {
   final HomeWindow this$0;

   HomeWindow$39(HomeWindow window) {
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
