/*
 * Uploads the messages of each selected OLM file to an IMAP mailbox on a background thread. run
 * opens each file as OlmStorage, logs the shared ImapClient in, and creates a timestamped root
 * folder with one subfolder per file. It then hands each top-level OLM folder to getFolder.
 * getFolder mirrors the folder path on the server through createImapFolderPath, appends each
 * IPM.Note that passes the optional date and duplicate filters, and recurses into subfolders,
 * carrying the current path in the path and parentname fields. Progress, cancellation through
 * p.stop and result dialogs all go through the OlmReadFrame p, and connection failures open a
 * Retry/Abort loop.
 */
import com.aspose.email.FolderInfo;
import com.aspose.email.ImapClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.stream.StreamSupport;

import javax.swing.JOptionPane;

/**
 * The whole upload is done in run(), so an instance is started as a thread. Its fields hold
 * per-run state that the per-file and per-folder steps read and reset.
 */
public class MultiGmailYahoo extends  Thread {
	
	/**
	 * This default is replaced by the constructor's client, so every IMAP call in the class goes
	 * through that one connection.
	 */
	ImapClient client = new ImapClient();
	/**
	 * Label used in progress text and log lines; it stays Gmail unless the host name contains
	 * yahoo.
	 */
	String siteName = "Gmail";
	/**
	 * Captured once at construction and never advanced, so calendar.getTime() gives the same
	 * instant for every file in a run, and all files share one root folder name.
	 */
	Calendar calendar = Calendar.getInstance();
	/**
	 * parentname and path carry the OLM folder path through getFolder's recursion, joined with
	 * File.separator; path is reset for each file and after each folder's messages.
	 */
	String parentname = "";
	String path="";
	/**
	 * Holds 1 while running; it is set to 0 on bad credentials or Abort and is not set back, which
	 * makes the per-file summary report cancellation.
	 */
	int stopProcess=1;
	String email,pass,HostName;
	/**
	 * MD5 fingerprints of messages already sent from the current folder; the set is cleared for
	 * each file and each folder, so duplicates are only found within one folder.
	 */
	HashSet<String> duplicatemailsset = new HashSet<String>();
	/**
	 * Hyphens stand in for colons and slashes, so the stamp stays a single IMAP folder name with
	 * no hierarchy delimiter.
	 */
	DateFormat df = new SimpleDateFormat("dd-MM-yy HH-mm-ss");
	OlmReadFrame p;
	File file=null;
	/**
	 * Messages counted as uploaded for the current file; it is reset at the start of each file and
	 * written to the log summary.
	 */
	long messagesavecount = 0;
	PersonalStorage pst = null;
    String newpstfilepath="";
    boolean datevalidflag=false;
    String DestinationPath=null;
    String destinationFile=null;
    String filePath="";
    String DestinationPath1=null;
    String destrootfolder="";
    OlmSaveDialog dialog;
    /**
     * Holds 0 while the current file is readable and 1 when OlmStorage cannot open it or a folder
     * hits more than 20 consecutive read failures; its value picks the summary dialogs.
     */
    int jpane=0;
    /**
     * Counts consecutive message read failures; it is reset after each message that reaches the
     * end of the loop body, not at the start of each folder.
     */
    int finalBreak=0;
   
	 /**
	  * Chooses siteName by a case-sensitive substring of the host, so imap.gmail.com gives Gmail;
	  * a host that matches neither keeps the default Gmail.
	  */
	 public MultiGmailYahoo(
    		 OlmReadFrame p,
    		 OlmSaveDialog saveDialog,ImapClient client,String email,String pass,String HostName) {
		 this.p=p;
		 dialog=saveDialog;
		 this.client=client;
		 this.pass=pass;
		 this.email=email;
		 this.HostName=HostName;
		if (HostName.contains("gmail")){siteName="Gmail";}
		else if(HostName.contains("yahoo")){siteName="Yahoo";};
	 }
	
	/**
	 * enableItems and disableItems bracket run, so the file table and mode radio buttons can't be
	 * changed during an upload.
	 */
	void enableItems()
	{
		 p.table.setEnabled(true);
	     p.multiplemoderadioButton.setEnabled(true);
	     p.singlemoderadioButton.setEnabled(true);
	}
	void disableItems()
	{
		p.table.setEnabled(false);
	    p.multiplemoderadioButton.setEnabled(false);
	    p.singlemoderadioButton.setEnabled(false);
	}
    @Override
	public void run() {
		p.progressBar.setValue(0);
        p.progressBar.setMaximum(100);
        p.progressBar.setVisible(true);
        p.fileprocessingLabel.setVisible(true);
        p.filenamelabel.setVisible(true); 
        p.stopbutton.setVisible(true);
        disableItems();
        for(int i=0;i<p.olmselfilelist.size();i++)
        {
        	messagesavecount=0;
        	if(p.stop){break;}
            p.fileprocessingLabel.setText("File Processing : "+p.olmselfilelist.get(i));
            path="";
            // Clearing the set and resetting path keeps one file's recursion state from leaking
            // into the next.
            duplicatemailsset.clear();
            String olmfilename=p.olmselfilelist.get(i);
        	File olmfilecheck=new File(olmfilename);
    		if (olmfilecheck.exists()) 	{
    			// Takes the name after the last separator and drops the extension, so
    			// dir/Archive.olm gives Archive. A name without a dot makes substring throw, and
    			// the outer catch reports that as a file that can't be opened.
    			String lastWord = olmfilename.substring(olmfilename.lastIndexOf(File.separator)+1);
    			int index = lastWord.lastIndexOf(".");
    			destrootfolder =df.format(calendar.getTime());
    			String filedirName = lastWord.substring(0, index);
    			long count=0;
    			try {				 
    				OlmStorage storage = new OlmStorage(olmfilecheck.getAbsolutePath());
    				// jpane is reset only once the storage has opened, so a file that fails to
    				// open leaves it at 1.
    				jpane=0;
    				
    				try {
	    				client.setHost(HostName); 
				    	// Integer.getInteger reads the olmconverter.imap.port system property and
				    	// falls back to 993, the IMAPS port, when the property is unset or not a
				    	// number.
				    	client.setPort(Integer.getInteger("olmconverter.imap.port", 993));
				    	client.setUsername(email);
				    	client.setPassword(pass);
				    	// The root folder is created only if missing. The file subfolder is
				    	// created only if the root now exists, and filePath becomes the base of
				    	// every folder path built later.
				    	if(!client.existFolder(destrootfolder))
				    	{
				    		client.createFolder(destrootfolder);
				            
				    	}
				    	if (client.existFolder(destrootfolder))
				    	{
				    		client.createFolder(destrootfolder+"/"+filedirName);
				    	}
				    	 filePath=destrootfolder+"/"+filedirName;
				    	
    				}
    				
    				catch(Exception ep)
	    			{
	    				p.progressBar.setVisible(false);
	    				p.fileprocessingLabel.setVisible(false);
	    				p.fileprocessingLabel.setVisible(false);
	    				p.stopbutton.setVisible(false);
	    				p.filenamelabel.setVisible(false);
	    				p.singleolmsaveprogressBar.setVisible(false);
	    				System.out.println(ep.getMessage());
	    				// Any message containing Invalid credentials counts as a credential
	    				// failure, which stops this file and all later ones.
	    				if(ep.getMessage().equals("AE_1_1_0002 NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)")
	    						|| ep.getMessage().equals("AE_1_1_0002 NO [ALERT] Invalid credentials (Failure)") ||
	    					ep.getMessage().contains("NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") ||
	    					ep.getMessage().contains("Invalid credentials") )
		    			    {
		    				  JOptionPane.showMessageDialog(p, "Invalid uername and password Or Enable Third party access in your account", p.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon );
			    			  stopProcess=0;
			    			  p.stop=true;
		    			    }
	    				// ConnectFailure starts a Retry/Abort loop. showOptionDialog returns 0 for
	    				// Retry, 1 for Abort and -1 if the dialog is closed, so closing it neither
	    				// retries nor stops.
	    				if(ep.getMessage().equals("ConnectFailure"))
	    				{
	    					int ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
	    					// Each retry repeats the whole login and folder setup. Success breaks
	    					// out, a credential failure forces ret to 1, and any other failure
	    					// asks again.
	    					while(ret==0)
	    					{ 
	    						try
	    						{
	    							client.setHost(HostName); 
		    				    	client.setPort(Integer.getInteger("olmconverter.imap.port", 993));
		    				    	client.setUsername(email);
		    				    	client.setPassword(pass);
		    				    	if(!client.existFolder(destrootfolder))
		    				    	{
		    				    		client.createFolder(destrootfolder);
		    				            
		    				    	}
		    				    	if (client.existFolder(destrootfolder))
		    				    	{
		    				    		client.createFolder(destrootfolder+"/"+filedirName);
		    				    	}
		    				    	 filePath=destrootfolder+"/"+filedirName;
	    						}
	    						catch(Exception ex)
	    						{
	    							System.out.println(ex.getMessage());
	    							if(ex.getMessage().equals("AE_1_1_0002 NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)")
	    		    						|| ex.getMessage().equals("AE_1_1_0002 NO [ALERT] Invalid credentials (Failure)") ||
	    		    					ex.getMessage().contains("NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") ||
	    		    					ex.getMessage().contains("Invalid credentials"))
	    			    			    {
	    				    				  JOptionPane.showMessageDialog(p, "Invalid uername and password Or Enable Third party access in your account", p.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon );
	    				    				  p.logger.info(ex.getMessage());
	    					    			  ret=1;
	    					    			  p.stop=true;
	    					    			  stopProcess=0;
	    			    			    }
	    							else ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
	    							continue;
	    						}
	    						break;
	    					}	
	    					// Abort stops processing, but the code still falls through to the
	    					// folder loop below, whose p.stop check then skips every folder.
	    					if(ret==1)
	    					{
	    						p.stop=true;
	    						stopProcess=0;
	    						p.logger.info(ep.getMessage());
	    					}
	    				}
	    			}
    				
				  
					 
    					// Shows the per-folder progress widgets, then walks the top-level OLM
    					// folders; an exception in one folder is logged and the next folder still
    					// runs.
    					try {
    						 p.singleolmfolderprocessinglabel.setVisible(true);
    						 p.stopbutton.setVisible(true);
    						 p.filenamelabel.setVisible(true);
    						 p.singleolmsaveprogressBar.setVisible(true);
							 p.singleolmstopButton.setVisible(true);
							 p.progressBar.setVisible(true);
				    		 p.fileprocessingLabel.setVisible(true);
				    		 p.singleolmstopButton.setVisible(true);
	    					 p.singleolmsaveprogressBar.setVisible(true);
	    					 try {
	    	 	    	   		for (OlmFolder folder : storage.getFolderHierarchy()) 
								{
	    	 	    	   			if (p.stop) {break;}
			    	 	    		try {getFolder(folder,storage);}
			    	 	    		catch (Exception ep)
			    	 	    		{System.out.println(ep.getMessage()); p.logger.info(ep.getMessage());}
								}
	    					 }
	    					 catch (Exception ep)
	    					 { System.out.println(ep.getMessage());p.logger.info(ep.getMessage()); }
			
	    					}catch(Exception ep) {ep.printStackTrace();}
	    					finally {storage.dispose();}
    		}catch(Exception ep) {p.logger.info("File can't open :"+ep.getMessage()); jpane=1;} 
    		}
    		else { p.logger.info("Olm File not found :: Location - "+olmfilecheck.getAbsolutePath()); }
    		// Per-file result: a cancel notice if stopProcess is 0, otherwise success. When jpane
    		// is 1 the file is reported as corrupt instead.
    		if(jpane==0) 
    		{ 
    			if(stopProcess==0) { JOptionPane.showMessageDialog(p.frame, "Operation has been canceled ", p.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon ); p.logger.info("Operation has been canceled  "); p.logger.info("Total number of mails uploaded on "+siteName+" account ::"+messagesavecount);}
        	else { JOptionPane.showMessageDialog(p.frame, "Mails have been uploaded successfully ", p.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.check_icon ); p.logger.info("Mails have been uploaded successfully "); p.logger.info("Total number of mails uploaded on "+siteName+" account ::"+messagesavecount);}
        	jpane=0; 
    		}
    		else 
    		{ 
    			JOptionPane.showMessageDialog(p.frame, olmfilename+" Olm file is currupted...", p.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon );
    			p.logger.info(olmfilename+" Olm file is currupted");
    			jpane=1;
    		}
    		
        }
        // Clearing p.stop lets the next run start; the final dialog depends only on the jpane
        // value left by the last file handled.
        p.stop=false;
        p.progressBar.setVisible(false);
        p.fileprocessingLabel.setVisible(false);
        p.filenamelabel.setVisible(false);
        p.stopbutton.setVisible(false);
        p.progressBar.setString("Loading...");
        p.filenamelabel.setText("Folder Processing : " +"...");
    	enableItems();
        if(jpane==0) 
              {
                JOptionPane.showMessageDialog(p.frame, "Mails have been uploaded successfully", p.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.check_icon );
               }
              else 
              {
            	  JOptionPane.showMessageDialog(p.frame, "This Olm file is currupted...", p.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon );
            	  p.logger.info("This Olm file is currupted ");
              }
     
    }
    /**
     * Splits a path into its name elements through Path's iterator, so a/b/c gives [a, b, c]; a
     * root such as a leading slash is not an element.
     */
    String[] splitPath(String pathString) {
        Path path = Paths.get(pathString);
        return StreamSupport.stream(path.spliterator(), false)
            .map(Path::toString)
            .toArray(String[]::new);
    }
    /**
     * Adds the named subfolder under Folder and returns the FolderInfo looked up by that same
     * name.
     */
    FolderInfo createFolder(FolderInfo Folder, String newFolder) {
        
        Folder.addSubFolder(newFolder);
        
        return Folder.getSubFolder(newFolder);
    }
    /**
     * Uploads one OLM folder's messages to the matching IMAP folder, then recurses into its
     * subfolders. Trace: top folder Inbox sets parentname and path to Inbox. For subfolder A, path
     * becomes Inbox plus a separator and the call makes both Inbox/A. On return, removing
     * separator+A from parentname restores Inbox for the next sibling.
     */
    private void getFolder(OlmFolder folder,OlmStorage storage) throws IOException 
	{    
    	parentname=path+folder.getName();
		path = path+folder.getName() ;
		duplicatemailsset.clear();
		long counter=0;
		// Builds the mirror folders on the server and returns the OLM path with slashes; fullpath
		// puts the file's root in front, for example Root/Archive/Inbox/A.
		String folderPath=createImapFolderPath(path);
		String fullpath=filePath+"/"+folderPath;
	   	try 
		{
	    	MailConversionOptions options = new MailConversionOptions();
		 	java.util.Iterator<MapiMessage> it =storage.enumerateMessages(folder).iterator();
			// value is the folder's reported count and bounds the loop, and loop is 1-based for
			// the progress text. A count of 0 skips the loop, so the percentage never divides by
			// zero.
			long value = folder.getMessageCount();long loop = 1;int countValue=0;
			p.filenamelabel.setText("Folder Processing : " + folder.getName()+" ("+0+")");
			// Demo mode caps each folder at 25 messages and sizes the bar to match; otherwise the
			// maximum of 100 set in run stays.
			if(p.demo)
			{
				if(value>25)
				{
					p.progressBar.setMaximum(25);
				}
				else
				{
					p.progressBar.setMaximum((int)value);
				}
			}
			while(loop <= value && !p.stop)
	    	{ 
				if(p.demo && loop>25)
				{
					break;
				}
				MapiMessage msg=null;
				try {
					// stop once the folder has no more messages to read
					if (!it.hasNext()) break;
					msg=it.next();
					// A null message is skipped without advancing loop or the progress bar; the
					// iterator's end still bounds the loop.
					if (msg == null) continue;
				}
				catch(Exception e)
				{
					// Read failures don't advance loop; more than 20 in a row mark the file
					// corrupt and end this folder.
					p.logger.info("Message error :"+e.getMessage());
					System.out.println(e.getMessage());
					finalBreak++;
					if(finalBreak>20)
					{
						p.logger.info(folder.getName()+" has currupted mails..");
						jpane=1;
						break;
					}
					continue;
				}
				
				MailMessage mi=null;
				try
				{
				  countValue=countValue+1;
		          	p.filenamelabel.setText("Folder Processing : " + folder.getName()+" ("+loop+")");
		          	// Only IPM.Note items are uploaded; other message classes still advance loop
		          	// and the progress bar.
		          	if(msg.getMessageClass().equals("IPM.Note"))
		          	{
		          		// There are four branches with the same upload step: date filter with
		          		// duplicate check, date filter alone, duplicate check alone, or neither.
		          		if(dialog.multidatefiltercheckBox.isSelected())
		          		{
		          			datevalidflag=FetchAttachments.isInSaveDialogDateRange(dialog, msg);
		          			if(datevalidflag)
		          			{
		          				if(dialog.ignoreduplicatemulticheckBox.isSelected())
				          		{
				          			// Set.add returns false for a fingerprint already seen in this
				          			// folder, so the repeat is skipped without uploading.
				          			if(duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg))))
		  					    	{
		  					    		try{
			          						mi=msg.toMailMessage(options);
				          					// Selects the mirror folder, then subscribes to it and
				          					// appends into it using the selected folder's name.
				          					client.selectFolder(fullpath);
				          					client.subscribeFolder(client.getCurrentFolder().getName());
				          					client.appendMessage(client.getCurrentFolder().getName(),mi);
				          					messagesavecount=messagesavecount+1;
				          					counter=counter+1;
			          					   }
				          					catch(Exception ep) 
				          					{ 
				          						// Only these two messages offer Retry; any other
				          						// failure goes straight to the counters below.
				          						if(ep.getMessage().equals("ConnectFailure") || ep.getMessage().equals("Operation has been canceled") )
				          						{
				          							int ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
						          					// A retry re-runs only select, subscribe and append
						          					// with the already converted mi, using the same 0, 1
						          					// and -1 dialog codes as in run.
						          					while(ret==0)
						          					{ 
						          						try
						          						{
						          							client.selectFolder(fullpath);
						          							client.subscribeFolder(client.getCurrentFolder().getName());
						          							client.appendMessage(client.getCurrentFolder().getName(),mi);
						          						}
						          						catch(Exception ex)
						          						{
						          							ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
						          							continue;
						          						}
						          						break;
						          					}
						          					if(ret==1)
						          					{
						          						p.stop=true;
						          						p.logger.info("mail has not been uploaded on "+siteName+" account");
						          					}
				          						}
				          						// The counters advance here too, so messagesavecount
				          						// includes every message whose append was attempted
				          						// in this branch, including one that ended in Abort.
				          						messagesavecount=messagesavecount+1;
  					    						counter=counter+1;
				          					}
		  					    	}
				          		}
				          		else
				          		{
				          			try
				          			{
				          				mi= msg.toMailMessage(options);
				          				client.selectFolder(fullpath);
				          				client.subscribeFolder(client.getCurrentFolder().getName());
				          				client.appendMessage(client.getCurrentFolder().getName(),mi);
				          				messagesavecount=messagesavecount+1;
				          				counter=counter+1;
			          				   }
				          			catch(Exception ep) 
		          					{ 
				          				if(ep.getMessage().equals("ConnectFailure") || ep.getMessage().equals("Operation has been canceled") )
		          						{
				          					int ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
				          					while(ret==0)
				          					{ 
				          						try
					          					{
					          						client.selectFolder(fullpath);
					          						client.subscribeFolder(client.getCurrentFolder().getName());
						          					client.appendMessage(client.getCurrentFolder().getName(),mi);
					          					}
				          						catch(Exception ex)
				          						{
				          							ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
				          							continue;
				          						}
				          						break;
				          					}
				          					if(ret==1)
				          					{
				          						p.stop=true;
				          						p.logger.info("mail has not been uploaded on "+siteName+" account");
				          					}
		          						}
				          				messagesavecount=messagesavecount+1;
					    				counter=counter+1;
		          					}
				          		}
		          			}
		          			
		          		}
		          		else if(dialog.ignoreduplicatemulticheckBox.isSelected())
		          		{
		          			if(duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg))))
					    	{
								try{
          							mi=msg.toMailMessage(options);
		          					client.selectFolder(fullpath);
		          					client.subscribeFolder(client.getCurrentFolder().getName());
  									client.appendMessage(client.getCurrentFolder().getName(),mi);
		          					messagesavecount=messagesavecount+1;
		          					counter=counter+1;
	          					   }
		          					catch(Exception ep) 
		          					{ 
		          						if(ep.getMessage().equals("ConnectFailure") || ep.getMessage().equals("Operation has been canceled") )
		          						{
		          							int ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
			          						while(ret==0)
			          						{
				          						try
				          						{
				          							client.selectFolder(fullpath);
				          							client.subscribeFolder(client.getCurrentFolder().getName());
				          							client.appendMessage(client.getCurrentFolder().getName(),mi);	
				          						}
				          						catch(Exception ex)
				          						{
				          							ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
				          							continue;
				          						}
				          						break;
			          						}
			          						if(ret==1)
			          						{
			          							p.stop=true;
			          							p.logger.info("mail has not been uploaded on "+siteName+" account");
			          						}
		          						}
		          						messagesavecount=messagesavecount+1;
			    						counter=counter+1;
		          					}
					    	}
		          		}
		          		else
		          		{
		          			// With no filters selected, every note is converted and appended.
		          			try
		          			{
		          				mi= msg.toMailMessage(options);
		          				client.selectFolder(fullpath);
		          				client.subscribeFolder(client.getCurrentFolder().getName());
		          				client.appendMessage(client.getCurrentFolder().getName(),mi);
		          				messagesavecount=messagesavecount+1;
		          				counter=counter+1;
	          				   }
		          			catch(Exception ep) 
          					{ 
		          				if(ep.getMessage().equals("ConnectFailure") || ep.getMessage().equals("Operation has been canceled") )
          						{
		          					int ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
		          					while(ret==0)
		          					{
		          						try
		          						{
		          							client.selectFolder(fullpath);
		          							client.subscribeFolder(client.getCurrentFolder().getName());
		          							client.appendMessage(client.getCurrentFolder().getName(),mi);
		          						}
		          						catch(Exception ex)
		          						{
		          							ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
		          							continue;
		          						}
		          						break;
		          					}
		          					if(ret==1)
		          					{
		          						p.stop=true;
		          						p.logger.info("mail has not been uploaded on "+siteName+" account");
		          					}
          						}
		          				messagesavecount=messagesavecount+1;
			    				counter=counter+1;
          					}
		          		}
		          	}
		          
				}catch(Exception ep) 
				{
					// Catches any other failure for this message, such as in the date check or
					// fingerprinting, and moves on to the next message.
					p.logger.info("Contact error :"+ep.getMessage());
				}
	          	// The percentage is loop*100 divided by the demo cap of 25 or by the folder count,
	          	// using integer division, so loop 3 of 12 gives 25.
	          	if (p.demo) p.progressBar.setString((int)(loop*100)/25+" % uploaded on "+siteName+" account");
	       		else if(!p.demo)
            	{
            		 p.progressBar.setString((int)(loop*100)/value+" % uploaded on "+siteName+" account");
            	}
				// Advancing loop and clearing finalBreak here marks the message as handled,
				// whether or not it was uploaded.
				loop++;finalBreak=0;
				p.progressBar.setValue((int)loop);	 
			}	
		}
		catch(Exception e1){e1.printStackTrace();}
    	System.out.println(path);
    	// Clearing path before recursing means each subfolder rebuilds its path from parentname.
    	path="";
		 
    	  
	    if (folder.getSubFolders().size() > 0) 
		{
		    for (OlmFolder subFolder : folder.getSubFolders()) 
		    {
			    if (p.stop){break;}
			    path=parentname+File.separator;
			    getFolder(subFolder,storage);
			    // Removes the finished child's name, so parentname holds this folder's path again
			    // for the next sibling.
			    parentname=parentname.replace(File.separator+subFolder.getName(), "");
		    }
		}  
	}
    /**
     * Turns an OLM path into IMAP form by replacing File.separator with a slash, then creates each
     * missing prefix under filePath, so Inbox/Sub creates filePath/Inbox and then
     * filePath/Inbox/Sub. A folder name that contains a slash becomes extra levels. The slash form
     * is returned even if creating a folder failed.
     */
    public String createImapFolderPath(String s)
    {
    	String main=filePath;
    	String normalized="";
    	try 
    	{
	  		normalized = s.replace(File.separator, "/");
	  		String[] segments = normalized.split("/");
	  		for(int i=0;i<segments.length;i++)
	  		{
	  			main=main+"/"+segments[i];
	  			if(!client.existFolder(main)) 
	  			{ 
	  				client.createFolder(main);
	  			}
	  		}
			}
			catch(Exception ep ){
				// A retry rechecks only the prefix held in main when the failure occurred; the
				// remaining segments are not visited again here.
				if(ep.getMessage().equals("ConnectFailure"))
				{
					int ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
					while(ret==0)
					{
					  	try
					  	{
					  		if(!client.existFolder(main))	{ client.createFolder(main); }
					  	}
					  	catch(Exception ex)
					  	{
					  		System.out.println(ex.getMessage());
					  		ret=JOptionPane.showOptionDialog(p,"Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String[]{"Retry", "Abort"}, null);
							continue;
					  	}
					  	break;
					}
					// Abort sets p.stop, which ends the message loop and the folder walks.
					if(ret==1)
					{
						p.stop=true;
					}
				}
				
				// This only shows a notice; p.stop is not changed here.
				if(ep.getMessage().equals("Operation has been canceled"))
				{
					JOptionPane.showMessageDialog(p.frame, "Operation has been canceled", p.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon );
				}
			}
		 
    return normalized;
    }

}
