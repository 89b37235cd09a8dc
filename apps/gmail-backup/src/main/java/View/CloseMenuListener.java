/*
 * Asks for confirmation through a new PopUpView. Only a return value of 1 from
 * CloseApplicationPopUp exits the program, and any other value leaves it running.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseMenuListener
  implements ActionListener
{
  final SplashView view;
  
  CloseMenuListener(SplashView view)
  {
    this.view = view;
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
