/*
 * Gates the upload on the shared authenticated flag: without it a dialog asks the user to
 * authenticate and nothing runs; otherwise a new UploadThread is started with the status label and
 * checkbox.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

final class UploadButtonListener implements ActionListener 
{
	
	HotmailDemo demo;
	private final JLabel label;
	private final JCheckBox chckbx;
	
	UploadButtonListener(HotmailDemo v, JLabel lbl, JCheckBox chk)
	{
		demo = v;
		label = lbl;
		chckbx = chk;
		
	}
	
	public final void actionPerformed(ActionEvent event)
    {
		
		try {
			// The return inside the try ends the method, so no upload thread is created before
			// authentication succeeds.
			if(demo.authenticated == false)
					{
					   JOptionPane.showMessageDialog(null,"Please authenticate your account to continue...");
					  return;
					}
		}
		
		catch(Exception ex)
		{
			
		}
		
		final UploadThread uploadThread = new UploadThread(this, label, chckbx);
		uploadThread.start();
	
		
    }
	  
}
