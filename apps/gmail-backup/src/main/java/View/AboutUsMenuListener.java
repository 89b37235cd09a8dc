/*
 * Keeps the SplashView it is given, but does nothing when the menu action fires.
 */
package View;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AboutUsMenuListener
  implements ActionListener
{
  final SplashView view;
  
  AboutUsMenuListener(SplashView view)
  {
    this.view = view;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {}
}
