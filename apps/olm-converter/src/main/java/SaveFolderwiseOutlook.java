/*
 * Uploads chosen folders of an OLM mailbox file to a mail account over EWS, running as a
 * background thread that drives the OlmReadFrame window passed in. run disables the frame's
 * controls, opens the OLM storage, connects, and creates a timestamp-named root folder holding a
 * folder named after the OLM file. It then hands each top-level OLM folder to getFolder, which
 * recurses through subfolders while building a separator-joined path in the shared path and
 * parentname fields. For each folder whose path appears in the frame's olmfolderlist, getFolder
 * creates the matching server folder and uploads contacts, appointments, notes, tasks and mails
 * one at a time. The frame's stop flag, stopProcess and jpane carry cancellation and corruption
 * state back to run, which restores the controls and reports the outcome; network failures
 * recognised by their message text offer a Retry/Abort dialog.
 */
import com.aspose.email.EWSClient;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.FolderInfo;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiNote;
import com.aspose.email.MapiTask;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.stream.StreamSupport;

import javax.swing.JOptionPane;

public class SaveFolderwiseOutlook extends Thread
{
	 /**
	  * 1 while the run has not been cancelled; the abort and error branches set it to 0, and run
	  * then reports "Operation has been canceled" instead of success, provided jpane is still 0.
	  */
	 int stopProcess=1;
	static int i=0;
	/**
	 * Captured once when this object is built, so every later calendar.getTime() returns that same
	 * instant and destrootfolder gets the same name each time it is formatted.
	 */
	Calendar calendar= Calendar.getInstance();
	/**
	 * Created in run and then shared by every getFolder call; it stays null if every connection
	 * attempt fails.
	 */
	IEWSClient client = null;
	/**
	 * finalBreak counts consecutive message-read failures within a folder and is reset after each
	 * handled message; jpane becomes 1 once a folder passes 200 such failures, and run then shows
	 * the corrupted-file message instead of the success or cancel message.
	 */
	int finalBreak=0;int jpane=0;
	String email;
	String pass;
	String HostName;
	/**
	 * The pattern uses hyphens in the time part, so the formatted root folder name has no slash,
	 * which the client would otherwise read as a folder separator once slash separators are
	 * switched on.
	 */
	DateFormat df = new SimpleDateFormat("dd-MM-yy HH-mm-ss");
	List<MapiMessage> messageList = new ArrayList<MapiMessage>();
	String parentname="";
	String ThunderBirdExt=".sbd";
	String DestinationPath=null;
	String destinationFile=null;
	String DestinationPath1=null;
	String destrootfolder="";
	String  path="";
	/**
	 * Holds MD5 digests of mails already uploaded, so a repeat digest is skipped when duplicate
	 * checking is on; it is cleared at the start of run and again when each selected folder
	 * begins, so duplicates are only found within one folder.
	 */
	HashSet<String> duplicatemailsset=new HashSet<String>();	
	OlmReadFrame p;
	File file=null;
	MboxrdStorageWriter mWriter = null;	
	/**
	 * Running total of items counted as uploaded across all folders; run writes it to the log at
	 * the end.
	 */
	long messagesavecount=0;
	String newpstfilepath="";
	/**
	 * Result of the frame's date-range test for the current mail; only read right after it is set.
	 */
	boolean datevalidflag=false;
	/**
	 * Exception messages are matched against these texts with contains(), so classification rests
	 * on the wording of the server or library error: the first two mark credential or 404 failures
	 * that end the run, and the connection texts below offer a retry.
	 */
	String InvalidCredStr1="The remote server returned an error: (401) Unauthorized";
	String InvalidCredStr2="The remote server returned an error: (404) Not Found";
	 String ConnectionFailurestr1="Error: NameResolutionFailure";
	 String ConnectionFailurestr2="No connection could be made because the target machine actively refused it";
	 String ConnectionFailurestr3="An existing connection was forcibly closed by the remote host";
	 String ConnectionFailurestr4="Cannot access a disposed object";
	 String ConnectionFailurestr5="2 CR found";
	 String ConnectionFailurestr6="unexpected end of file in an attribute value";
	 String ConnectionFailurestr7="The operation has timed out";
	
	 
	 
	/**
	 * Only stores the frame and credentials; no connection or file access happens until the thread
	 * runs.
	 */
	public SaveFolderwiseOutlook(OlmReadFrame p, String email, String pass, String HostName) 
	{			
		this.p=p;
		this.email=email;
		this.pass=pass;
		this.HostName=HostName;
	
	}

	/**
	 * Runs the whole upload on this thread: locks the frame's settings, opens the OLM file named
	 * by the tree root, connects and creates the destination root, walks every top-level folder
	 * through getFolder, then unlocks the UI and shows one result dialog chosen from jpane and
	 * stopProcess. A missing file or an OLM file that cannot be opened ends the method early with
	 * a dialog.
	 */
	public void run()
	{
		// The settings controls are disabled because getFolder reads the check boxes, date
		// choosers and naming combo while uploading; they are enabled again in the cleanup after
		// processing.
		p.saveoptionscomboBox.setEnabled(false);
		p.pstsplitCheckBox.setEnabled(false);
		p.IgnoreDuplicatemailsCheckBox.setEnabled(false);	
		p.hierarchyCheckBox.setEnabled(false);		
		p.datefiltercheckBox.setEnabled(false);
		p.fromdateChooser.setEnabled(false);
		p.todateChooser.setEnabled(false);
		p.AddDateButton.setEnabled(false);
		p.DeleteDateButton.setEnabled(false);
		p.browseButton.setEnabled(false);
		p.tempBrowseButton.setEnabled(false);
		// The stop button sets p.stop, which the loops here and in getFolder check between folders
		// and between messages.
		p.singleolmstopButton.setVisible(true);
		p.namingcomboBox.setEnabled(false);
		
	
		p.singleolmsaveprogressBar.setVisible(true);
		// Indeterminate until getFolder knows the first selected folder's message count and
		// switches to a counted bar.
		p.singleolmsaveprogressBar.setIndeterminate(true);
		p.duplicateChecksDisabled();
		messagesavecount=0;
		duplicatemailsset.clear();
	
		// The tree's root node text is taken as the full path of the OLM file being converted.
		String olmfilename=p.tree.getModel().getRoot().toString();
	     File olmfilecheck=new File(olmfilename);
	     if(olmfilecheck.exists())
		    {
		    	// Takes the file name after the last separator and the position of its last dot;
		    	// filedirName below is the name without extension, so an OLM file named
		    	// archive.olm gives a server folder called archive.
		    	String lastWord = olmfilename.substring(olmfilename.lastIndexOf(File.separator)+1);
	             int index = lastWord.lastIndexOf(".");	            
	             // Name of the top server folder, built from the instant captured in calendar when
	             // this object was created.
	             destrootfolder = df.format(calendar.getTime());
	             
	             String filedirName=lastWord.substring(0, index);
	             long count=0;
	             try
	             {         	
	            		 // Disposed in the finally block below once the folder walk ends, whether
	            		 // it finished, was stopped or threw.
	            		 OlmStorage storage = new OlmStorage(olmfilecheck.getAbsolutePath());
	            	
	            		 try
	            		 {
	            		 // The root folder is created first, then the nested root/filedirName; the
	            		 // slash-separator setting is switched on before the nested name is
	            		 // created so that name is read as a path, not as one folder title.
	            		 client = EWSClient.getEWSClient(HostName, email, pass, "");                              	 
	                     client.createFolder(destrootfolder); 	                     
	                     client.setUseSlashAsFolderSeparator(true);
	                     client.createFolder(destrootfolder+"/"+filedirName);
	                           	        	                     
	      			     // Base server path that getFolder prefixes to each selected folder's
	      			     // path.
	      			     filePath=destrootfolder+"/"+filedirName;			     
	      			
	            		 }
	            		 catch (Exception ep) 
	            		 {
				                p.singleolmstopButton.setVisible(false);
				                p.singleolmsaveprogressBar.setVisible(false);
				                // Classifies the first connection failure by its message: a 404 or
				                // 401 text ends the run by setting stopProcess and the frame's
				                // stop flag, so the folder loop below exits on its first check and
				                // nothing is uploaded.
				                if(ep.getMessage().contains(InvalidCredStr2))
				                {
				                	JOptionPane.showMessageDialog(p, "Page not found 404 error occured",p.messageboxtitle, JOptionPane.PLAIN_MESSAGE,p.info_icon); 
				                	stopProcess=0;
				                	p.stop=true;
				                	                	  			                	
				                }
				                else if(ep.getMessage().contains(InvalidCredStr1))
				                {
				                
				                	JOptionPane.showMessageDialog(p, "Invalid uername and password Or Enable Third party access in your account",p.messageboxtitle, JOptionPane.PLAIN_MESSAGE,p.info_icon);
				                	stopProcess=0;
				                	p.stop=true;
				                }
				                else if(ep.getMessage().contains(ConnectionFailurestr1) || ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)|| ep.getMessage().contains(ConnectionFailurestr4)|| ep.getMessage().contains(ConnectionFailurestr5)|| ep.getMessage().contains(ConnectionFailurestr6)|| ep.getMessage().contains(ConnectionFailurestr7))
				                {
				                	// Option 0 is Retry and 1 is Abort; closing the dialog returns
				                	// JOptionPane.CLOSED_OPTION, which ends the retry loop without
				                	// the abort handling.
				                	int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
	                		        	// keep reconnecting while the user chooses Retry
	                		        	while(ret==0)
	                		        	{
	                		        		try
	         						        {
	         						        	
	         						        	 // Repeats the whole connect and create-folder
	         						        	 // sequence because the first attempt may have failed
	         						        	 // at any of its steps.
	         						        	 client = EWSClient.getEWSClient(HostName, email, pass, "");                              	 
	                                             client.createFolder(destrootfolder); 	                     
	                                             client.setUseSlashAsFolderSeparator(true);
	                                             client.createFolder(destrootfolder+"/"+filedirName);
	                                           	        	                     
	              			                     filePath=destrootfolder+"/"+filedirName;	              			                    
	              			                     break;
	         						        }
	         					        	catch (Exception ex) 
		            		                 {
		            		                	System.out.println(ex.getMessage());               	        			                	
		            		                	// Setting ret to CLOSED_OPTION first means an error
		            		                	// matching none of the checks below ends the retry
		            		                	// loop without the abort handling; a connection
		            		                	// failure asks again, and a 401 or 404 sets ret to 1
		            		                	// to stop.
		            		                	ret=JOptionPane.CLOSED_OPTION;
		            			                if(ex.getMessage().contains(ConnectionFailurestr1) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3)|| ex.getMessage().contains(ConnectionFailurestr4)|| ex.getMessage().contains(ConnectionFailurestr5)|| ex.getMessage().contains(ConnectionFailurestr6)|| ex.getMessage().contains(ConnectionFailurestr7))
		            			                	{
		            			                		 ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
		            			                		 
		            			                	}
		            			                 else if(ex.getMessage().contains(InvalidCredStr1))
		            			                 {
		            			                	 JOptionPane.showMessageDialog(p, "Invalid uername and password Or Enable Third party access in your account",p.messageboxtitle, JOptionPane.PLAIN_MESSAGE,p.info_icon);  
		            			                	 stopProcess=0;
		            			                	 ret=1;
		            			                	 p.stop=true;
		            			                 }
		            			                else if(ex.getMessage().contains(InvalidCredStr2))
		            			                {

		            			                	JOptionPane.showMessageDialog(p, "Page not found 404 error occured",p.messageboxtitle, JOptionPane.PLAIN_MESSAGE,p.info_icon); 
		            			                	stopProcess=0;
		            			                	ret=1;
	                            				  	p.stop=true;		            			                	                	  			                	
		            			                }		            			                
	                		        	}
	                		        }	                		        
	                		        // Reached after an explicit Abort or a credential or 404
	                		        // failure during retry; logs the first error and sets both
	                		        // stop markers so the folder walk below does nothing.
	                		        if (ret == 1)
			                		{
				                		p.logger.info(ep.getMessage());
				                		p.stop=true;
				                		stopProcess=0;			                	
			                		}	                					                
				                }
				                
		
	                			
	             		 }				   
			               	            
		            	 try
		            	 {
		            		 p.singleolmfolderprocessinglabel.setVisible(true);
		            		 p.singleolmsaveprogressBar.setVisible(true);
		            		 p.singleolmstopButton.setVisible(true);
		                	 try
		                     {
					                // Visits only the top-level folders; getFolder recurses into
					                // each one's subfolders itself.
					                for (OlmFolder folder : storage.getFolderHierarchy()) {
					                	
					                   // A stop raised by the connection step or the stop button
					                   // is seen here between top-level folders.
					                   if(p.stop==true)
					                       break;
					                    try
					                    {
					                        // An error from one folder is logged and the walk
					                        // moves on to the next top-level folder.
					                        getFolder(folder, storage);
					                    }
					                    catch (Exception ep)
					                    {
					                        System.out.println(ep.getMessage());
					                        p.logger.info(ep.getMessage());
					                    }
					                }
		                     }
		                     catch (Exception ep)
		                     {
		                        System.out.println(ep.getMessage());
		                        p.logger.info(ep.getMessage());
		                     }
		            		                   
		               
		                }
		            	catch(Exception ep)
		                {
		                	ep.printStackTrace();
		                }
		                finally
		                {		                	
		                	// Releases the OLM storage whichever way the folder walk ended.
		                	storage.dispose();
		                }	
						
	             }	             
	             catch (Exception ep)
	             {
	            	  JOptionPane.showMessageDialog(OlmReadFrame.frame, "File cannot be open",p.messageboxtitle, JOptionPane.PLAIN_MESSAGE,p.info_icon);   
	           
		          return;


	             }
		 }		
		 
		 else
		 {
			 
		 JOptionPane.showMessageDialog(OlmReadFrame.frame, "File not found!!",p.messageboxtitle, JOptionPane.PLAIN_MESSAGE,p.info_icon);	
		 return;
		
	     }
	     
	     // Cleanup runs after a finished, stopped or failed walk: it hides the progress UI,
	     // re-enables every control disabled at the start, and clears the frame's stop flag so a
	     // later run is not stopped at once.
	     p.singleolmfolderprocessinglabel.setText("");
		 p.singleolmfolderprocessinglabel.setVisible(false);
		 p.singleolmsaveprogressBar.setVisible(false);   
	     p.saveoptionscomboBox.setEnabled(true);
	     p.pstsplitCheckBox.setEnabled(true);   		
		 p.IgnoreDuplicatemailsCheckBox.setEnabled(true);
		 p.hierarchyCheckBox.setEnabled(true);			
		 p.datefiltercheckBox.setEnabled(true);
		 p.fromdateChooser.setEnabled(true);
		 p.todateChooser.setEnabled(true);
			p.AddDateButton.setEnabled(true);
			p.DeleteDateButton.setEnabled(true);
			p.browseButton.setEnabled(true);
			p.tempBrowseButton.setEnabled(true);
			p.namingcomboBox.setEnabled(true);
			p.duplicateChecksEnabled();
			p.stop=false;
	
			p.singleolmstopButton.setVisible(false); 
			// Resets the bar so the next run starts from zero with its loading text.
			p.singleolmsaveprogressBar.setValue(0);
			p.singleolmsaveprogressBar.setString("Loading...");
			
	    // A corrupted folder, jpane 1, takes precedence: the cancel or success message is only
	    // shown when no folder passed the read-error limit.
	    if(jpane==0)
	    {
	    	// stopProcess 0 means an abort or a credential failure happened somewhere in the run;
	    	// the log then records how many items were counted before it.
	    	if(stopProcess==0)
			{
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "Operation has been canceled ",p.messageboxtitle, JOptionPane.PLAIN_MESSAGE,p.info_icon);
				p.logger.info("Operation has been canceled  ");
				p.logger.info("Total number of mails uploaded on outlook account ::"+messagesavecount);
				
				
			}
			else
			{
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "Mails have been uploaded successfully ",p.messageboxtitle, JOptionPane.PLAIN_MESSAGE,p.check_icon);	
				p.logger.info("Mails have been saved successfully ");
				p.logger.info("Total number of mails uploaded on outlook account ::"+messagesavecount);
				
			}
	    	
	     }   
	     else
	      {   
		     JOptionPane.showMessageDialog(OlmReadFrame.frame, "This Olm file is currupted...",p.messageboxtitle, JOptionPane.PLAIN_MESSAGE,p.info_icon);
		  	 p.logger.info("This Olm file is currupted ");
	      }
	     
	}
    
	/**
	 * Adds a subfolder with the given name under the given folder and returns it by looking it up
	 * under that same name.
	 */
	FolderInfo createFolder(FolderInfo Folder, String newFolder)
	{
		Folder.addSubFolder(newFolder);
		return Folder.getSubFolder(newFolder);
	}
	
	  /**
	   * Set by run to "root/filedirName" before any getFolder call; getFolder appends each
	   * selected folder's path to it.
	   */
	  String filePath="";	
	  /**
	   * Handles one OLM folder and then recurses into its subfolders. path and parentname, shared
	   * across the recursion, hold the folder's path joined with the platform separator; if that
	   * path equals an entry in the frame's olmfolderlist, the folder is created on the server and
	   * its items are uploaded. Every call sets path back to empty before recursing, so each call
	   * starts from the parentname its caller left.
	   */
	  private void getFolder(OlmFolder folder, OlmStorage storage) throws IOException
	  {
		  // Set again here so the slash paths built below are read as nested folders.
		  client.setUseSlashAsFolderSeparator(true);
		  parentname=path+folder.getName();
		  // path arrives empty for a top-level folder and as "parent" plus separator for a
		  // subfolder, so a top-level Inbox gives "Inbox" and its subfolder Work gives "Inbox" +
		  // separator + "Work".
		  path=path+folder.getName();
		  destrootfolder = df.format(calendar.getTime());
			  
		 		  
		  // Compares this folder's path with each selected path; the upload block runs once for
		  // every entry that matches exactly, and the stop flag is checked before each comparison.
		  for(String selectedPath:p.olmfolderlist)    
	      {
			
			    if(p.stop==true)
		    	   { 
		    		     break;
		    	    }
			    
	      	    if (path.equals(selectedPath))  
	      	    { 	      			
	      		   // Clearing here limits duplicate detection to the folder about to be uploaded.
	      		   duplicatemailsset.clear(); 
	      		   // Selected paths use the platform separator while the server path uses slashes;
	      		   // a selected "Inbox" + separator + "Work" becomes filePath + "/Inbox/Work".
	      		   String folderPath=selectedPath.replace(File.separator, "/");   	  	      		  
	      	  	   String fullpath = filePath+"/"+folderPath;	      	  	 	             		 	      	  	
                   p.singleolmsaveprogressBar.setIndeterminate(false);
                   p.singleolmfolderprocessinglabel.setText("Folder Processing : "+folder.getName());
			       // counter counts items counted as uploaded in this folder and is passed to
			       // namingconvention; loop is the 1-based position of the message being handled
			       // and also drives the progress bar.
			       long counter = 0;	
				   int newCounter = 0;
				   long loop = 1;	    	  		
				   // Messages are pulled from this iterator one per pass of the loop below, which
				   // runs up to the folder's reported message count.
				   Iterator<MapiMessage> it = storage.enumerateMessages(folder).iterator();
				   long a=(long)folder.getMessageCount();	
				   
				   
				   // In demo mode the bar and the upload stop at 25 messages: a folder of 40
				   // messages gets a maximum of 25, a folder of 10 keeps 10.
				   if(p.demo)
		            {
		            	if(a>25)
		            	{		            		
		            		p.singleolmsaveprogressBar.setMaximum(25);
		            	}		            		
		            	else
		            	{
		            		p.singleolmsaveprogressBar.setMaximum((int) a);	            		
		            	}		            	
		            }
		            else if(p.demo==false)
		            {
		            	p.singleolmsaveprogressBar.setMaximum((int) a);
		            }
		            p.singleolmsaveprogressBar.setValue((int) loop);	
		            // Only mail items are appended into this server folder through its URI;
		            // contacts, appointments, notes and tasks go through the client's create
		            // calls, which take no folder here.
		            ExchangeFolderInfo info = null;
		            
				   	try
						{					
				   	        try
				   	        {								   		    
								// Creates the server folder for this selected path; only the
								// connection failures listed below get the Retry/Abort dialog.
								info = client.createFolder(fullpath); 
				   	        }
				   	     catch (Exception ep) 
		            	 {
		            		 if(ep.getMessage().contains(ConnectionFailurestr1) || ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)|| ep.getMessage().contains(ConnectionFailurestr4)|| ep.getMessage().contains(ConnectionFailurestr5)|| ep.getMessage().contains(ConnectionFailurestr6)|| ep.getMessage().contains(ConnectionFailurestr7))
				                {
				                	int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
				                	
	                		        	while(ret==0)
	                		        	{
	                		        		try
	         						        {
	                		        			info = client.createFolder(fullpath);		         						        	
	                		        			break;
	         						        }
	         					        	catch (Exception ex) 
		            		                 {
		            		                	System.out.println(ex.getMessage());               	        			                	
		            		                	ret=JOptionPane.CLOSED_OPTION;
		            			                // Any connection failure during a retry asks again,
		            			                // and any other error leaves ret as CLOSED_OPTION,
		            			                // which ends the loop without the abort handling.
		            			                if(ex.getMessage().contains(ConnectionFailurestr1) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3)|| ex.getMessage().contains(ConnectionFailurestr4)|| ex.getMessage().contains(ConnectionFailurestr5)|| ex.getMessage().contains(ConnectionFailurestr6)|| ex.getMessage().contains(ConnectionFailurestr7))
		            			                	{
		            			                		 ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
		            			                		 
		            			                	}
		            			              
	                		        	}	                		        	
				                	}
				                	
				                	
					                // Abort sets the frame's stop flag, so the message loop below
					                // ends before its first pass and the outer loops stop too.
					                if (ret == 1)
					                		{
						                		p.logger.info(ep.getMessage());
						                		p.stop=true;
						                		stopProcess=0;	
						                		p.logger.info("mail has not been uploaded on outlook");
					                		}	                						                	                
				                }	
				                
		            	 }	
				   	
							// Default conversion options, used for every mail in this folder.
							MailConversionOptions options = new MailConversionOptions(); 
				             int i = 0;
				             // Runs while messages remain by count, no stop is requested and, in
				             // demo mode, fewer than 26 have been handled; with 40 messages in
				             // demo mode the passes end after loop reaches 25.
				             while(loop<=a && p.stop!=true && (p.demo!=true || loop<=25))
				             {
				                 MapiMessage msg = null;
				                 try
				                 {
				                	  	
				                    if (!it.hasNext())
				                        continue;
				                    msg = it.next();
				                    if (msg == null)
				                        continue;
				                   
				                }
				                catch (Exception e)
				                {
				                	// A read error counts toward finalBreak, which is reset only
				                	// after a message is fully handled, so more than 200 failures
				                	// in a row mark the folder as corrupted (jpane 1) and leave
				                	// its loop.
				                	p.logger.info("Message error :"+e.getMessage());
				                    System.out.println(e.getMessage());
				                    finalBreak++;
				                    if (finalBreak > 200)
				                    {
				                    	p.logger.info(folder.getName()+" has currupted mails..");
				                        jpane = 1;
				                        break;
				                    }
				                    continue;
				                    
				                }
				                MailMessage mi = null;
				                
				                // The percentage uses integer division: in demo mode message 3
				                // shows 3*100/25 = 12 %, and with 40 messages otherwise it shows
				                // 300/40 = 7 %.
				                if(p.demo)
				                {
				                	p.singleolmsaveprogressBar.setString(((int)(loop*100)/25) + " % uploaded on Outlook account");
				                }
				                else if(p.demo==false)
				                {
				                	p.singleolmsaveprogressBar.setString(((int)(loop*100)/a) + " % uploaded on Outlook account");
				                }	
				                
				                newCounter++;
				                try
				                {				                	
				                    // Dispatch uses the exact MAPI message class, so a message
				                    // whose class matches none of the five strings uploads nothing
				                    // and only advances loop.
				                    if(msg.getMessageClass().equals("IPM.Contact"))
				                    {
				                    	MapiContact con;
								  	   	try
										{				
								  		     // toMapiMessageItem yields the typed item for the
								  		     // message class, cast here to MapiContact.
								  		     con=(MapiContact)msg.toMapiMessageItem();							        
								  		     client.createContact(con);
								  		     messagesavecount++;
								  		     counter++;
									 	}						   	 
								  	 catch (Exception ep) 
		                	 		{
		                	 		   if(ep.getMessage().contains(ConnectionFailurestr1) || ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)|| ep.getMessage().contains(ConnectionFailurestr4)|| ep.getMessage().contains(ConnectionFailurestr5)|| ep.getMessage().contains(ConnectionFailurestr6)|| ep.getMessage().contains(ConnectionFailurestr7))
		   				            	{
		   				            		// Retry repeats both the conversion and the create
		   				            		// call; a 401 or 404 during this retry is not given
		   				            		// its own handling here as it is during the connection
		   				            		// step.
		   				            		int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
		   				        		        	while(ret==0)
		   				        		        	{
		   				        		        		try
		   				 						        {
		   				 						        	
		   				 						        	con=(MapiContact)msg.toMapiMessageItem();							        
		   				 						            client.createContact(con);
		   				 						            break;
		   				 						        }
		   				 					        	catch (Exception ex) 
		   					            		    {
		   					            		  	System.out.println(ex.getMessage());               	        			                	
		   					            		  	ret=JOptionPane.CLOSED_OPTION;
		   					            			if(ex.getMessage().contains(ConnectionFailurestr1) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3)|| ex.getMessage().contains(ConnectionFailurestr4)|| ex.getMessage().contains(ConnectionFailurestr5)|| ex.getMessage().contains(ConnectionFailurestr6)|| ex.getMessage().contains(ConnectionFailurestr7))
		   					            			{
		   					            			 	ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
		   					            			 		          
		   					            			}
		   					            		    }
		   				        		        }	                		        	
		   				                		
		   				                		 // Only an explicit Abort stops the whole run;
		   				                		 // closing the dialog or a non-connection error
		   				                		 // during retry moves on to the next message.
		   				                		 if (ret == 1)
	   			        			                	{
						   		                		p.logger.info(ep.getMessage());
						   		                		p.stop=true;
						   		                		stopProcess=0;	
						   		                		p.logger.info("mail has not been uploaded on outlook");
	   			        						    }	                		           
					            				
		   				                	}		                	
		                					messagesavecount++;
		                					counter++;
		                				}
								  	}								  	
								  	else if(msg.getMessageClass().equals("IPM.Appointment"))
								  	{
								  		MapiCalendar cal;
									   	  	  try
											  {				
									  		       // Appointment items are converted to MapiCalendar
									  		       // and created through the client's appointment call.
									  		       cal=(MapiCalendar)msg.toMapiMessageItem();							        
									  	            client.createAppointment(cal);
									  	            messagesavecount++;
									  	            counter++;
										    }						   	 
										 catch (Exception ep) 
		                	 			 {
			                	 		   if(ep.getMessage().contains(ConnectionFailurestr1) || ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)|| ep.getMessage().contains(ConnectionFailurestr4)|| ep.getMessage().contains(ConnectionFailurestr5)|| ep.getMessage().contains(ConnectionFailurestr6)|| ep.getMessage().contains(ConnectionFailurestr7))
			   				            	{
			   				            		// Same Retry/Abort handling as for contacts,
			   				            		// repeating the conversion and the create call.
			   				            		int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
			   				        		        	while(ret==0)
			   				        		        	{
			   				        		        		try
			   				 						        {
			   				 						        	
			   				        		        			cal=(MapiCalendar)msg.toMapiMessageItem();							        
									  	                        client.createAppointment(cal);
									  	                        break;
			   				 						        }
			   				 					        	catch (Exception ex) 
				   					            		    {
				   					            		  	System.out.println(ex.getMessage());               	        			                	
				   					            		  	ret=JOptionPane.CLOSED_OPTION;
				   					            			if(ex.getMessage().contains(ConnectionFailurestr1) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3)|| ex.getMessage().contains(ConnectionFailurestr4)|| ex.getMessage().contains(ConnectionFailurestr5)|| ex.getMessage().contains(ConnectionFailurestr6)|| ex.getMessage().contains(ConnectionFailurestr7))
				   					            			{
				   					            			 	ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
				   					            			 	
				   					            			}
				   					            		 }
			   				        		        }	                		        	
			   				                		
			   				                		 // Only an explicit Abort stops the whole run and
			   				                		 // marks it cancelled.
			   				                		 if (ret == 1)
		   			        			             	{
								   	                		p.logger.info(ep.getMessage());
								   	                		p.stop=true;
								   	                		stopProcess=0;	
								   	                		p.logger.info("mail has not been uploaded on outlook");
		   			        						   	} 	                		           
					            				
					            				  }
										               	
			                					messagesavecount++;
			                					counter++;
			                				}
								   }
										  
								   else if(msg.getMessageClass().equals("IPM.StickyNote"))
								   {
									   MapiNote note;
									   try
									   {				
							  		       // Sticky notes are converted to MapiNote and created
							  		       // with the client's note call.
							  		       note=(MapiNote)msg.toMapiMessageItem();							        
							  	           client.createNote(note);
							  	           messagesavecount++;
							  	           counter++;
								        }						   	 
								     catch (Exception ep) 
		            	 			 {
		                	 		   if(ep.getMessage().contains(ConnectionFailurestr1) || ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)|| ep.getMessage().contains(ConnectionFailurestr4)|| ep.getMessage().contains(ConnectionFailurestr5)|| ep.getMessage().contains(ConnectionFailurestr6)|| ep.getMessage().contains(ConnectionFailurestr7))
			   				            	{
			   				            		// Same Retry/Abort handling as for contacts,
			   				            		// repeating the conversion and the create call.
			   				            		int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
			   				        		        	while(ret==0)
			   				        		        	{
			   				        		        		try
			   				 						        {
			   				 						        	
			   				        		        			note=(MapiNote)msg.toMapiMessageItem();							        
									  	                        client.createNote(note);
									  	                        break;
			   				 						        }
			   				 					        	catch (Exception ex) 
				   					            		    {
				   					            		  	System.out.println(ex.getMessage());               	        			                	
				   					            		  	ret=JOptionPane.CLOSED_OPTION;
				   					            			if(ex.getMessage().contains(ConnectionFailurestr1) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3)|| ex.getMessage().contains(ConnectionFailurestr4)|| ex.getMessage().contains(ConnectionFailurestr5)|| ex.getMessage().contains(ConnectionFailurestr6)|| ex.getMessage().contains(ConnectionFailurestr7))
				   					            			{
				   					            			 	ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
				   					            			 	
				   					            			}
				   					            		 }
			   				        		        }	                		        	
			   				                		
			   				                		 if (ret == 1)
		   			        			                	{
								   	                		p.logger.info(ep.getMessage());
								   	                		p.stop=true;
								   	                		stopProcess=0;
								   	                		p.logger.info("mail has not been uploaded on outlook");
		   			        						    }	                		           
					            				
					            			}
		                				 	messagesavecount++;
		                					counter++;
		                				}
								  	} 
								   else if(msg.getMessageClass().equals("IPM.Task"))
								   {
								  	  	MapiTask task;
								  	  	try
								  	  	{				
								  	  		// Task items are converted to MapiTask and created
								  	  		// with the client's task call.
								  	  		task=(MapiTask)msg.toMapiMessageItem();							        
								  	  		client.createTask(task);
								  	  		messagesavecount++;
								  	  		counter++;
									  	}						   	 
								  	 catch (Exception ep) 
		                	 		{
		                	 		   if(ep.getMessage().contains(ConnectionFailurestr1) || ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)|| ep.getMessage().contains(ConnectionFailurestr4)|| ep.getMessage().contains(ConnectionFailurestr5)|| ep.getMessage().contains(ConnectionFailurestr6)|| ep.getMessage().contains(ConnectionFailurestr7))
		   				            	{
		   				            		// Same Retry/Abort handling as for contacts, repeating
		   				            		// the conversion and the create call.
		   				            		int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
		   				        		        	while(ret==0)
		   				        		        	{
		   				        		        		try
		   				 						        {
		   				 						        	
		   				        		        			task=(MapiTask)msg.toMapiMessageItem();							        
									  	  	            	client.createTask(task);
									  	  	            	break;
		   				 						        }
		   				 					        	catch (Exception ex) 
			   					            		    {
			   					            		  	System.out.println(ex.getMessage());               	        			                	
			   					            		  	ret=JOptionPane.CLOSED_OPTION;
			   					            			if(ex.getMessage().contains(ConnectionFailurestr1) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3)|| ex.getMessage().contains(ConnectionFailurestr4)|| ex.getMessage().contains(ConnectionFailurestr5)|| ex.getMessage().contains(ConnectionFailurestr6)|| ex.getMessage().contains(ConnectionFailurestr7))
			   					            			{
			   					            			 	ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
			   					            			}
			   					            		 }
		   				        		        }	                		        	
		   				                		
		   				                		 if (ret == 1)
		   				                		 {
		   				                			 	p.logger.info(ep.getMessage());
		   				                			 	p.stop=true;
		   				                			 	stopProcess=0;
		   				                			 	p.logger.info("mail has not been uploaded on outlook");
		   				                		 }
		   				                		 	                		           
		   				        			  	
		   				                 }	              	
		   				            messagesavecount++;
		   				            counter++;
		   				          	 }
								  }
								  else if(msg.getMessageClass().equals("IPM.Note"))
								  {		  			
							  			    // For mail items there are three paths. With the date
							  			    // filter on, only mails that FetchAttachments.isInFrameDateRange
							  			    // accepts go on, and the duplicate check applies if
							  			    // enabled. With the filter off, the duplicate check
							  			    // applies if enabled, and otherwise every mail is
							  			    // uploaded.
							  			    if(p.datefiltercheckBox.isSelected())	
							   		    	{		            											
							   		    	     // A mail outside the range accepted by
							   		    	     // FetchAttachments.isInFrameDateRange is skipped:
							   		    	     // nothing is uploaded, counter is unchanged, and
							   		    	     // only loop advances.
							   		    	     datevalidflag=FetchAttachments.isInFrameDateRange(p, msg);
							   		             if(datevalidflag)
              		            				 {          		       
								   		            if(p.IgnoreDuplicatemailsCheckBox.isSelected())
							        		    	{
								       		    		 // HashSet.add returns false when the MD5 digest of
								       		    		 // the frame's duplicate key for this mail is already
								       		    		 // in the set, so only the first copy within the
								       		    		 // folder is uploaded.
								       		    		 if(duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg))))
									   		    	     {
								       		    			 namingconvention(msg,counter); 
								       		    			 
								       		    			 try
									    				  	    {	    				  	    			
									    				  	    	// The MAPI message is converted to a MailMessage and
									    				  	    	// appended into the server folder created above
									    				  	    	// through its URI.
									    				  	    	mi = msg.toMailMessage(options);
									    				  	    	client.appendMessage(info.getUri(),mi);
									    				  	    	messagesavecount++;
									    				  	    	counter++;
									    				  	    } 
									    				  	    catch (Exception ep) 
									                	 		{
							                	 		   			if(ep.getMessage().contains(ConnectionFailurestr1) || ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)|| ep.getMessage().contains(ConnectionFailurestr4)|| ep.getMessage().contains(ConnectionFailurestr5)|| ep.getMessage().contains(ConnectionFailurestr6)|| ep.getMessage().contains(ConnectionFailurestr7))
							   				            		{
							   				            			int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
							   				        		        	while(ret==0)
							   				        		        	{
							   				        		        		try
							   				 						        {								   
							   				        		        			// The retry re-sends the MailMessage already
							   				        		        			// converted, so the conversion is not repeated.
							   				        		        			client.appendMessage(info.getUri(),mi);
							   				        		        			break;
							   				 						        }
							   				 					        	catch (Exception ex) 
								   					            		    {
					   							   					            		  	System.out.println(ex.getMessage());               	        			                	
					   							   					            		  	ret=JOptionPane.CLOSED_OPTION;
						   							   					            			if(ex.getMessage().contains(ConnectionFailurestr1) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3) || ex.getMessage().contains(ConnectionFailurestr4)|| ex.getMessage().contains(ConnectionFailurestr5)|| ex.getMessage().contains(ConnectionFailurestr6)|| ex.getMessage().contains(ConnectionFailurestr7))
						   							   					            			{
						   							   					            			 	ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
						   							   					            			 	
						   							   					            			}
					   							   					            		 }
							   				        		        }	                		        	
							   				                		
							   				                		 if (ret == 1)
						   			        			                	{
										   	                		p.logger.info(ep.getMessage());
										   	                		p.stop=true;
										   	                		stopProcess=0;
										   	                		p.logger.info("mail has not been uploaded on outlook");
						   			        						    }	
							   				        				  
							   				        	 }
							   				          				 
							   				                messagesavecount++;
															counter++;
									   		    }	                				 
									   		    	     }
							   		      } 
								    	 else
							   		     {							   		    	
				    				  	    	// Date filter on but duplicate checking off: every
				    				  	    	// mail inside the date range is converted and
				    				  	    	// appended.
				    				  	    	try
				    				  	        {	 							   		       
							    	                 mi = msg.toMailMessage(options);							    	
				    				  	    	     client.appendMessage(info.getUri(),mi);
			    				  	    	         messagesavecount++;
			    				  	    	         counter++;
				    				  	        }
			    				  	        catch (Exception ep) 
						                	 {
				                	 		     if(ep.getMessage().contains(ConnectionFailurestr1) || ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)|| ep.getMessage().contains(ConnectionFailurestr4)|| ep.getMessage().contains(ConnectionFailurestr5)|| ep.getMessage().contains(ConnectionFailurestr6)|| ep.getMessage().contains(ConnectionFailurestr7))
				   				            	 {
				   				            		int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
				   				        		        	while(ret==0)
				   				        		        	{
				   				        		        		try
				   				 						        {								   
				   				 						        	// Retries the append of the already converted mail
				   				 						        	// until it succeeds, the user aborts, or a
				   				 						        	// non-connection error ends the loop.
				   				 						        	client.appendMessage(info.getUri(),mi);
				   				 						        	break;
				   				 						        }
				   				 					        	catch (Exception ex) 
					   					            		    {
					   					            		  	System.out.println(ex.getMessage());               	        			                	
					   					            		  	ret=JOptionPane.CLOSED_OPTION;
					   					            			if(ex.getMessage().contains(ConnectionFailurestr1) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3) || ex.getMessage().contains(ConnectionFailurestr4)||ex.getMessage().contains(ConnectionFailurestr5)|| ex.getMessage().contains(ConnectionFailurestr6)|| ex.getMessage().contains(ConnectionFailurestr7))
					   					            			{
					   					            			 	ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
					   					            			}
				   					            		    }
				   				        		        }	                		        	
				   				                		
				   				                		 if (ret == 1)
			   			        			                	{
							   		                		p.logger.info(ep.getMessage());
							   		                		p.stop=true;
							   		                		stopProcess=0;	
							   		                		p.logger.info("mail has not been uploaded on outlook");
			   			        						    }	                		           
				            				
				                			   }
				    				  	        messagesavecount++;
						    				  	counter++;
				                	 }	    				  	    				  							 
							  }		  
			                	    	 
						 }
							   		    	}
						 else if(p.IgnoreDuplicatemailsCheckBox.isSelected())
						 {
							 // Date filter off and duplicate checking on: the first mail with a
							 // given digest in this folder is uploaded and later copies are
							 // skipped.
							 if(duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg))))
				   		     {
								namingconvention(msg,counter); 								
								try
								{								    				
		    				  	    mi = msg.toMailMessage(options);
		    				  	    client.appendMessage(info.getUri(),mi);		    				  	   
		    				  	    messagesavecount++;
		    				  	    counter++;
		    				  	}
								catch (Exception ep) 
			                	 {
									if(ep.getMessage().contains(ConnectionFailurestr1) || ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)|| ep.getMessage().contains(ConnectionFailurestr4)|| ep.getMessage().contains(ConnectionFailurestr5)|| ep.getMessage().contains(ConnectionFailurestr6)|| ep.getMessage().contains(ConnectionFailurestr7))
		   				            		{
		   				            			int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
		   				        		        	while(ret==0)
		   				        		        	{
		   				        		        		try
		   				 						        {								   
		   				        		        			// Retry appends the same converted mail again.
		   				        		        			client.appendMessage(info.getUri(),mi);
		   				        		        			break;
		   				 						        }
		   				 					        	catch (Exception ex) 
			   					            		    {
	   							   					            		  	System.out.println(ex.getMessage());               	        			                	
	   							   					            		  	ret=JOptionPane.CLOSED_OPTION;
		   							   					            			if(ex.getMessage().contains(ConnectionFailurestr1) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3) || ex.getMessage().contains(ConnectionFailurestr4)|| ex.getMessage().contains(ConnectionFailurestr5)|| ex.getMessage().contains(ConnectionFailurestr6)|| ex.getMessage().contains(ConnectionFailurestr7))
		   							   					            			{
		   							   					            			 	ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
		   							   					            			}
	   							   					            		 }
		   				        		        }	                		        	
		   				                		
		   				                		 if (ret == 1)
	   			        			                	{
					   		                		p.logger.info(ep.getMessage());
					   		                		p.stop=true;
					   		                		stopProcess=0;		
					   		                		p.logger.info("mail has not been uploaded on outlook");
	   			        						    }	                		           
		            				
		                			 }
		    				  	     messagesavecount++;
				    				  counter++;
			                 }		    				  	 				 
                 }		    			
                								
 			}								    			   
		    else
			{	    				  	    	
	    				  	 // Neither the date filter nor duplicate checking is on, so every mail
	    				  	 // is converted and appended.
	    				  	 try 
	    				  	 {									    				  	    	
	    				  	  	mi = msg.toMailMessage(options); 
	    				  	  	client.appendMessage(info.getUri(),mi);						    				  	   
	    				  	  	messagesavecount++;
	    				  	  	counter++;
	    				  	 }
	    				  	 catch (Exception ep) 
		                	 {
		                	 		if(ep.getMessage().contains(ConnectionFailurestr1) || ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)|| ep.getMessage().contains(ConnectionFailurestr4)|| ep.getMessage().contains(ConnectionFailurestr5)|| ep.getMessage().contains(ConnectionFailurestr6)|| ep.getMessage().contains(ConnectionFailurestr7))
		   				            	{
		   				            		int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
		   				        		        	while(ret==0)
		   				        		        	{
		   				        		        		try
		   				 						        {								   
		   				 						        	// Retry appends the same converted mail again.
		   				 						        	client.appendMessage(info.getUri(),mi);
		   				 						        	break;
		   				 						        }
		   				 					        	catch (Exception ex) 
			   					            		    {
			   					            		  	System.out.println(ex.getMessage());               	        			                	
			   					            		  	ret=JOptionPane.CLOSED_OPTION;
			   					            			if(ex.getMessage().contains(ConnectionFailurestr1) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3) || ex.getMessage().contains(ConnectionFailurestr4)|| ex.getMessage().contains(ConnectionFailurestr5)|| ex.getMessage().contains(ConnectionFailurestr6)|| ex.getMessage().contains(ConnectionFailurestr7))
			   					            			{
			   					            			 	ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
			   					            			}
			   					            		}
		   				        		        }	                		        	
		   				                		
		   				                		 if (ret == 1)
	   			        			                	{
					   		                		p.logger.info(ep.getMessage());
					   		                		p.stop=true;
					   		                		stopProcess=0;	
					   		                		p.logger.info("mail has not been uploaded on outlook");
	   			        						    }	                		           
		            				
		                			 }
		                							messagesavecount++;
				    				  				counter++;
		                	 }	    				  	 				  				  	
			}
	    						}
	    					}
	    					catch (Exception ep) 
		                	 {
		                		// Catches errors that escaped the per-type handlers, for example
		                		// from reading the message class; a connection failure here
		                		// re-sends mi, the mail converted in this pass if any.
		                		if(ep.getMessage().contains(ConnectionFailurestr1) || ep.getMessage().contains(ConnectionFailurestr2) || ep.getMessage().contains(ConnectionFailurestr3)|| ep.getMessage().contains(ConnectionFailurestr4)|| ep.getMessage().contains(ConnectionFailurestr5)|| ep.getMessage().contains(ConnectionFailurestr6)|| ep.getMessage().contains(ConnectionFailurestr7))
	   				            {
	   				            		int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
	   				        		        	while(ret==0)
	   				        		        	{
	   				        		        		try
	   				 						        {								   
	   				 						        	client.appendMessage(info.getUri(),mi);
	   				 						        	break;
	   				 						        }
	   				 					        	catch (Exception ex) 
		   					            		    {
		   					            		  	System.out.println(ex.getMessage());               	        			                	
		   					            		  	ret=JOptionPane.CLOSED_OPTION;
		   					            			if(ex.getMessage().contains(ConnectionFailurestr1) || ex.getMessage().contains(ConnectionFailurestr2) || ex.getMessage().contains(ConnectionFailurestr3) || ex.getMessage().contains(ConnectionFailurestr4)|| ex.getMessage().contains(ConnectionFailurestr5)|| ex.getMessage().contains(ConnectionFailurestr6)|| ex.getMessage().contains(ConnectionFailurestr7))
		   					            			{
		   					            			 	ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", p.messageboxtitle, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, p.ques_icon, new String [] {"Retry", "Abort"}, null);
		   					            			}
		   					            		}
	   				        		        }	                		        	
	   				                		
	   				                		// Abort here also stops the whole run.
	   				                		if (ret == 1)
      			        			            {
				   		                		p.logger.info(ep.getMessage());
				   		                		p.stop=true;
				   		                		stopProcess=0;	
				   		                		p.logger.info("mail has not been uploaded on outlook");
      			        					   }	                		           
	            				
	                			}
                	 }	    				  	 
	    				  	
	    				  				
	    				  				// Reached after every message that was read, whatever its
	    				  				// outcome, so the next pass handles the next message and
	    				  				// the consecutive read-error count starts again from zero.
	    				  				loop++;
	    				  				finalBreak = 0;
	    				  				p.singleolmsaveprogressBar.setValue((int) loop);
	 			} 	
				   	} 
	    				
			catch (Exception ex)
			{
	    		System.out.println(ex.getMessage());
			}
	    			finally
			{
	    			// Disposes the mbox writer only when one has been set on this object.
	    			if (mWriter != null)
	    			{
	    	    			mWriter.dispose();
	    			}
			}         			
	}
  }
  System.out.println(path); 
  // Emptied before recursion so that each child call builds its path from parentname plus
  // separator, and so that the next top-level folder in run starts from an empty path.
  path = "";
  
  if (folder.getSubFolders().size() > 0)
  {
		for (OlmFolder subFolder : folder.getSubFolders())
		{
	 	    // A stop request ends the walk of the remaining subfolders at once; path is already
	 	    // empty at this point.
	 	    if(p.stop==true)
	        {
	             return;
	        }
			// Gives the child the prefix "parent" + separator; the recursive call then sets
			// parentname to "parent" + separator + child name.
			path = parentname+File.separator;
	    	getFolder(subFolder, storage);
	    	// Strips the child's name back off parentname: after visiting Work under Inbox,
	    	// "Inbox" + separator + "Work" becomes "Inbox" again for the next sibling.
	    	parentname = parentname.replace(File.separator+subFolder.getName(), "");
 	    	
		}
     }
}
	 	 
	 /**
	  * Splits a path string into its name elements through Path's iterator, so "Inbox/Work" gives
	  * {"Inbox", "Work"}; a root component such as a leading slash is not one of the elements.
	  */
	 String[] splitPath(String pathString) 
	 {
		 Path path = Paths.get(pathString);
		 return StreamSupport.stream(path.spliterator(), false).map(Path::toString).toArray(String[]::new);
	 }
	 
	
		/**
		 * Builds a name for a mail from its sender, subject and sent date plus the given counter,
		 * in the order selected in the frame's naming combo; each part falls back to an empty
		 * string when reading it fails or returns null.
		 */
		String namingconvention(MapiMessage msg1,long counter)
		{
			String filename=null;
			
			// Embedded messages keep their format in this conversion, which is used only to read
			// the sender, subject and date.
			MailConversionOptions conversionOptions=new MailConversionOptions(); 
			conversionOptions.setPreserveEmbeddedMessageFormat(true);
			MailMessage msg =msg1.toMailMessage(conversionOptions);
			String frm;
			try
			{
			// Prefers the first sender entry's address, then its display name, then the
			// collection's display name; a missing first entry or any other failure while reading
			// leaves the sender empty.
			if(msg.getFrom().get_Item(0).getAddress()!=null)
			{
				frm=msg.getFrom().get_Item(0).getAddress();
				
			}
			else if(msg.getFrom().get_Item(0).getDisplayName()!=null)
			{
				frm=msg.getFrom().get_Item(0).getDisplayName();
			}
			else if(msg.getFrom().getDisplayName()!=null)
			{
				frm=msg.getFrom().getDisplayName();
			}
			else
			{
				frm="";
			}
			}
			catch(Exception ep)
			{
				frm="";
			}
			if(frm!=null)
			{
				// Removes backslash, slash, colon, asterisk, question mark, double quote, angle
				// brackets and the vertical bar from the sender text.
				frm=frm.replaceAll("[\\\\/:*?\"<>|]", "");		
			}
			else
			{
				frm="";
			}
			
			// The sender is cut to its first 20 characters, so a 25-character address keeps only
			// 20.
			if(frm.length()>20)
			{
				frm=frm.substring(0, 20);
			}
		
	      String sub;
	      try
	      {
	    	   sub = msg.getSubject();
	      }
	      catch(Exception ep)
	      {
	    	  sub="";
	      }
	      if(sub!=null)
	      {
	    	   // Removes the same characters from the subject as from the sender.
	    	   sub = sub.replaceAll("[\\\\/:*?\"<>|]", "");
	      }
	      else
	      {
	    	  sub="";
	      }
	      
	      // The subject is cut to its first 40 characters.
	      if(sub.length()>40)
			{
				sub=sub.substring(0, 40);
			}
	      
	      SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		  Date d;
		  String dstr;
		  // If the date cannot be read or formatted, for example when getDate returns null and
		  // format throws, the date part is left empty.
		  try
		  {
			  d = msg.getDate();
		      dstr= formatter.format(d);
		  }
		  catch(Exception ep)
		  {
			  dstr="";
		  }
		  
		  // Combo index 0 gives subject+counter, 1 subject+date+counter, 2 date+subject+counter, 3
		  // sender+date+subject+counter, 4 sender+subject+counter and 5 the frame title with the
		  // counter in brackets; with index 4, sender "sales", subject "Report" and counter 3 the
		  // name is "sales" + "Report" + "3".
		  if(p.namingcomboBox.getSelectedIndex()==0)
		  {
			  filename=sub+counter;
		  }
		  else if(p.namingcomboBox.getSelectedIndex()==1)
		  {
			  filename=sub+dstr+counter;
		  }
		  else if(p.namingcomboBox.getSelectedIndex()==2)
		  {
			  filename="";
			  filename=dstr+sub+counter;		
		  }
		  else if(p.namingcomboBox.getSelectedIndex()==3)
		  {
			  filename="";
			  filename=frm+dstr+sub+counter;		 
		  }
		  else if(p.namingcomboBox.getSelectedIndex()==4)
		  {
			  filename="";
			  filename=frm+sub+counter;		  
		  }
		  else if(p.namingcomboBox.getSelectedIndex()==5)
		  {
			  filename="";
			  
			  // Index 5 uses the frame's message box title followed by the counter in brackets,
			  // for example title + "(3)".
			  filename=p.messageboxtitle+"("+counter+")";
		  }
		  
		  // A last pass removes carriage returns, line feeds and the slash, colon, asterisk,
		  // question mark, quote, angle bracket and bar characters, which also covers the title
		  // text used by index 5.
		  filename = filename.replaceAll("[\\r\\n/:*?\"<>|]","");
		  
			return filename;
		}
}
