/*
 * Starts a new AuthenticateThread on each button press, so the IMAP login and folder listing run
 * off the Swing event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AuthenticateButtonListener implements ActionListener {
	
	HotmailDemo demo;
	
	AuthenticateButtonListener(HotmailDemo v)
	{
		demo =v;
		
	}
	
	public final void actionPerformed(ActionEvent event)
	{
		AuthenticateThread thread = new AuthenticateThread(this);
		thread.start();
     
	}

}
