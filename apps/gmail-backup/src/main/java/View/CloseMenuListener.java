package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseMenuListener
  implements ActionListener
{
  final SplashView this$0;
  
  CloseMenuListener(SplashView view)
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
