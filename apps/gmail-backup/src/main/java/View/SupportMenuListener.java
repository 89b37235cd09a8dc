/*
 * Forwards a menu item's action to SplashView.makeSupportLink; the ActionEvent itself is not read.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SupportMenuListener
  implements ActionListener
{
  final SplashView view;
  
  SupportMenuListener(SplashView view)
  {
    this.view = view;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    view.makeSupportLink();
  }
}
