/*
 * Lets the user pick the output folder through a save dialog on the main frame. It stores the
 * chosen directory in destinationPath and shows it in the destination field.
 */
package unnamed;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BrowseDestinationListener implements ActionListener 
{
	private MsgMainFormTrial mainForm;
	
	BrowseDestinationListener(MsgMainFormTrial form)
	{
		mainForm = form;
	}

	@Override
	public final void actionPerformed(ActionEvent event) 
	{
		try
		{
			FileDialog fdDialog = new FileDialog(mainForm.mainFrame, "Test", FileDialog.SAVE );
			fdDialog.setVisible(true);
			
			// Cancelling the dialog leaves the previous destination as it was.
			if(fdDialog.getFile() == null || fdDialog.getFile().isEmpty())
				return;
			
			
			// Only the directory is kept, and the file name typed into the dialog is dropped.
			mainForm.destinationPath = fdDialog.getDirectory();
			// display the chosen path in the text field
			mainForm.destinationField.setText(mainForm.destinationPath);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
		
	}

	
}
