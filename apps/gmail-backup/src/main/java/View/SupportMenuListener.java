package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupportMenuListener
  implements ActionListener
{
  final SplashView this$0;
  
  SupportMenuListener(SplashView view)
  {
    this$0 = view;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    this$0.makeSupportLink();
  }
}
