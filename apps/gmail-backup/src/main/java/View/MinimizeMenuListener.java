/*
 * Minimize action for the Window menu: iconifies the shared current frame only when its class is
 * HomeWindow or StartDownloadUI, and leaves any other frame alone.
 */
package View;

import TorsaTix.CommonParam;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MinimizeMenuListener
  implements ActionListener
{
  final SplashView view;
  
  MinimizeMenuListener(SplashView view)
  {
    this.view = view;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    // getClass().equals matches these exact classes only, not their subclasses.
    if (CommonParam.m_objCurrentFrame.getClass().equals(HomeWindow.class))
    {
      CommonParam.m_objCurrentFrame.setState(Frame.ICONIFIED);
      

      return;
    }
    if (CommonParam.m_objCurrentFrame.getClass().equals(StartDownloadUI.class))
    {
      CommonParam.m_objCurrentFrame.setState(Frame.ICONIFIED);
      

      return;
    }
  }
}
