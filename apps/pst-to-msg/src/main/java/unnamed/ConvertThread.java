/*
 * Runs a whole PST-to-MSG export off the Swing event thread. It resets the message counter, opens
 * the PST at pstPath into the form's shared personalStorage field, records the root folder name
 * and calls exportFolder from the root. Afterwards it disposes the storage, fills the progress bar
 * and shows the trial notice.
 */
package unnamed;

import com.aspose.email.FolderInfo;
import com.aspose.email.PersonalStorage;

import javax.swing.JOptionPane;

final class ConvertThread extends Thread 
{
	private ConvertListener listener;
	
	ConvertThread(ConvertListener arg)
	{
		super();
		listener = arg;
	}
	
	@Override
	public final void run()
	{
		String status = "Processing...please wait...";
		
		listener.mainForm.statusLabel.setText(status);
		
		listener.mainForm.messageCounter = 1;
		
		listener.mainForm.personalStorage = PersonalStorage.fromFile(listener.mainForm.pstPath);
		FolderInfo fld = listener.mainForm.personalStorage.getRootFolder();
		
		listener.mainForm.rootFolderName = fld.getDisplayName();
		
         // Whatever exportFolder throws is discarded here, so disposal and the completion steps
         // still run after a failure during export.
         try
         {
             listener.mainForm.exportFolder(fld);
         }
         catch(Exception ex)
         {   
         
         }
         
         listener.mainForm.personalStorage.dispose();
         status = "All messages processed.";
		 listener.mainForm.statusLabel.setText(status);
		 listener.mainForm.progressBar.setValue(listener.mainForm.progressBar.getMaximum());
		 
		 JOptionPane.showMessageDialog(null, "<html>" + "As you are using trial version, so maximum 10 items per folder will get extracted. "
		 		+ "<br />" + "Click on Buy Now to purchase the full version." + "</html>");
	}
}
