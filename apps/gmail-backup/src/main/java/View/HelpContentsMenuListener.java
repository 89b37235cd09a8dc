/*
 * Menu action that, only when the current frame's class is exactly HomeWindow, reads a value
 * through the splash view's config reader and opens it with HomeWindow.makeLink; otherwise it does
 * nothing.
 */
package View;

import TorsaTix.CommonParam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpContentsMenuListener
  implements ActionListener
{
  final SplashView view;
  
  HelpContentsMenuListener(SplashView view)
  {
    this.view = view;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (CommonParam.m_objCurrentFrame.getClass().equals(HomeWindow.class))
    {
      ((HomeWindow)CommonParam.m_objCurrentFrame).makeLink(view.readConfingFile(DateLabelStrings.decrypt("")));
      

      return;
    }
  }
}
