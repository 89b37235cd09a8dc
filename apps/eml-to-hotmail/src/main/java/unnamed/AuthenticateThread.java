/*
 * Logs in to the IMAP server with the entered user name and password, then fills the shared folder
 * list and combo box on the HotmailDemo window. The host and port come from system properties with
 * fallbacks, so they can be overridden at launch. Each top-level folder except two excluded names
 * is added and then walked through collectFolders, which appends subfolders to the same
 * folderNames list. On success imapClient stays set and authenticated becomes true, which
 * UploadButtonListener checks before uploading. On any exception the label turns red and
 * authenticated is left as it was.
 */
package unnamed;

import com.aspose.email.ImapClient;
import com.aspose.email.ImapFolderInfo;
import com.aspose.email.ImapFolderInfoCollection;
import com.aspose.email.SecurityOptions;

import java.awt.Color;
import java.util.ArrayList;

final class AuthenticateThread extends Thread {

	
private AuthenticateButtonListener authenticateListener;
	
	AuthenticateThread(AuthenticateButtonListener listener)
	{
		authenticateListener = listener;
	}

	public final void run() {
		try
		{
			authenticateListener.demo.progressLabel.setText("Authenticating...Please wait... ");
			
			String userName = authenticateListener.demo.userNameField.getText();
			String password = new String(authenticateListener.demo.passwordField.getPassword());
			
			// Integer.getInteger returns the default 993 when the property is unset or is not a
			// valid integer.
			authenticateListener.demo.imapClient = new ImapClient(System.getProperty("eml2hotmail.imap.host", "imap-mail.outlook.com"),Integer.getInteger("eml2hotmail.imap.port", 993), userName, password,SecurityOptions.Auto);
			 

			
			 ImapFolderInfoCollection folderCollection =authenticateListener.demo.imapClient.listFolders(true);
			 authenticateListener.demo.progressLabel.setText("Successfully Authenticated...Retrieving Folder information...Please wait... ");
			 // Both are cleared before refilling so that authenticating a second time does not
			 // leave stale or doubled entries.
			 authenticateListener.demo.comboBox.removeAllItems();
			 authenticateListener.demo.folderNames.clear();
			 for(ImapFolderInfo ch : folderCollection)
	         {
				 ImapFolderInfo ftr = ch;
				 
				 
				 String chlName = ftr.getName();
				 
				 // Names are trimmed and compared case-insensitively, so " [hotmail]/all mail " is
				 // skipped as well.
				 if(!chlName.trim().equalsIgnoreCase("[Hotmail]/All Mail"))
				 {
					 if(!chlName.trim().equalsIgnoreCase("[Hotmail]"))
				 

				 {
				 authenticateListener.demo.folderNames.add(chlName);
				 
					authenticateListener.demo.progressLabel.setText("Successfully Authenticated...Retrieving Folder information...Please wait... ["+chlName+"]");
				 authenticateListener.demo.collectFolders(chlName);
				 }	
				 }
					 
					 
					 
					
	        	 
	        	 
	         }
			 for(String s : (ArrayList<String>) authenticateListener.demo.folderNames)
			 {
				 authenticateListener.demo.comboBox.addItem(s);
			
			 }
			
			 
			 
			 System.out.println("connected");
			
			
					
             authenticateListener.demo.progressLabel.setText("Successfully Authenticated");
             authenticateListener.demo.authenticated = true;
             authenticateListener.demo.progressLabel.setForeground(new Color(34, 139,34));
		}
		
		 catch (Exception e1) {
	            e1.printStackTrace();
	            authenticateListener.demo.progressLabel.setText("Authentication Failed.");
	            authenticateListener.demo.progressLabel.setForeground(Color.RED);
	            
	          
	        }}
	
}
