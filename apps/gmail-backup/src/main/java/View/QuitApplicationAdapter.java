package View;

import Logger.LogFile;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

class QuitApplicationAdapter
  extends ApplicationAdapter
{
  final SplashView this$0;
  
  QuitApplicationAdapter(SplashView view)
  {
    this$0 = view;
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
