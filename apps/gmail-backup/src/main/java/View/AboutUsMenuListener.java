package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutUsMenuListener
  implements ActionListener
{
  final SplashView this$0;
  
  AboutUsMenuListener(SplashView view)
  {
    this$0 = view;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {}
}
