package View;

import TorsaTix.CommonParam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpContentsMenuListener
  implements ActionListener
{
  final SplashView this$0;
  
  HelpContentsMenuListener(SplashView view)
  {
    this$0 = view;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (CommonParam.m_objCurrentFrame.getClass().equals(HomeWindow.class))
    {
      ((HomeWindow)CommonParam.m_objCurrentFrame).makeLink(this$0.readConfingFile(DateLabelStrings.decrypt("")));
      

      return;
    }
  }
}
