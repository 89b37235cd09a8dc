/*
 * Quit handler for the application menu: logs a message and exits the JVM with status 0 only when
 * the PopUpView close confirmation returns 1; otherwise the application keeps running.
 */
package View;

import Logger.LogFile;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

class SplashView$6
  extends ApplicationAdapter
{
  final SplashView view;
  
  SplashView$6(SplashView view)
  {
    this.view = view;
  }
  
  @Override
  public void handleQuit(ApplicationEvent e)
  {
    PopUpView objCustomMessageBox = new PopUpView();
    if (objCustomMessageBox.CloseApplicationPopUp() == 1)
    {
      LogFile.writeMsg(StringDecryptor.decrypt(""));
      System.exit(0);
    }
  }
}
