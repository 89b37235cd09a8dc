/*
 * Uploads the selected EML files to the chosen mailbox folder on a background thread. It first
 * settles targetFolder: with the checkbox ticked it takes the typed name and creates that folder
 * when getFolderInfo returns null, otherwise it takes the combo box's current selection. It then
 * loads each file as a MailMessage and appends it, capping the count at ten and reporting progress
 * in the label. A failure on one file is logged and the loop moves on to the next.
 */
package unnamed;

import com.aspose.email.ImapFolderInfo;
import com.aspose.email.MailMessage;
import com.aspose.email.SecurityOptions;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

final class UploadThread extends Thread {
	
	private UploadButtonListener uploadListener;
	private final JLabel label;
	private final JCheckBox chckbx;
	
	UploadThread(UploadButtonListener listener, JLabel lbl, JCheckBox chk)
	{	
		uploadListener = listener;
		label = lbl;
		chckbx = chk;
		
	}
	
	
	public final void run()
	{
				
		label.setText("Processing...please wait...");
		try
		{
				if(chckbx.isSelected())
				{
					uploadListener.demo.newFolderName = uploadListener.demo.newFolderField.getText();
					
					ImapFolderInfo f = uploadListener.demo.imapClient.getFolderInfo(uploadListener.demo.newFolderName)	;
				
					
					// If getFolderInfo throws instead of returning null, the catch below skips
					// both the creation and the targetFolder assignment, leaving the previous
					// value in place.
					if(f == null)
					{
						uploadListener.demo.imapClient.createFolder(uploadListener.demo.newFolderName);
					}
					
				
					uploadListener.demo.targetFolder = uploadListener.demo.newFolderName;
					
				}
	   }
	   
		catch(Exception ex)
		{
			
		}
		
		try
		{
			if(chckbx.isSelected() == false)
			{
				uploadListener.demo.targetFolder = uploadListener.demo.comboBox.getSelectedItem().toString();
			}
			
		}
		catch(Exception ex)
		{
			System.out.println(ex.getMessage());
		}

		try
		{
			HotmailDemo.fileCount = uploadListener.demo.emlFiles.size();
		}
		
		catch(Exception ex)
		{
			
		}

		try
		{
			
			if(HotmailDemo.fileCount>10)
			{
				// With 25 selected files fileCount becomes 10, so only indices 0 to 9 are sent;
				// with 3 files all three are sent.
				HotmailDemo.fileCount = 10;
			}
			
			for(int i=0;i<HotmailDemo.fileCount;i++)
			{
				
				
				try {
					
					String v = ((String) uploadListener.demo.emlFiles.get(i)).toString();
					
					MailMessage msg = MailMessage.load(v);
					
					// The folder is selected and the security options are reset for every file,
					// before appendMessage writes into targetFolder.
					uploadListener.demo.imapClient.selectFolder(uploadListener.demo.targetFolder);
					uploadListener.demo.imapClient.setSecurityOptions(SecurityOptions.Auto);
					uploadListener.demo.imapClient.appendMessage(uploadListener.demo.targetFolder, msg);
					label.setText(Integer.toString(i+1)+" files processed");
					
                
				}catch(Exception ex)
				{
					HotmailDemo.logger.info(ex.getMessage());
					
				}
			
		}
			
			// This text and the dialog appear after the loop whatever the count, even when fewer
			// than ten files were sent.
			label.setText("Top 10 files processed.");
			
			 JOptionPane.showMessageDialog(null,"<html><p>As you are using demo version so maximum 10 items will get processed. </p><p>Click on buy now to purchase the full version.</p></html>");
			
			
        
		HotmailDemo.logger.info("End Logging");
		
	

		
	}
	
	catch(Exception ex)
	{
		
	}
	
	
}
	
}
