package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplashView$1
  implements ActionListener
{
  final SplashView this$0;
  
  SplashView$1(SplashView view)
  {
    this$0 = view;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {}
}
