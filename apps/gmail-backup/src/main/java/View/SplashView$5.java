package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SplashView$5
  implements ActionListener
{
  final SplashView this$0;
  
  SplashView$5(SplashView view)
  {
    this$0 = view;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    PopUpView objCustomMessageBox = new PopUpView();
    if (objCustomMessageBox.CloseApplicationPopUp() == 1) {
      System.exit(0);
    }
  }
}
