/*
 * Uploads the messages of an OLM mailbox file to an IMAP account on a background thread, using the
 * Aspose.Email OlmStorage reader and ImapClient. run() locks the owning OlmReadFrame's controls
 * and logs in, then creates a timestamped root folder with a child named after the OLM file. It
 * then walks the folder hierarchy through getFolder, which recurses into subfolders and uploads
 * each folder whose path appears in the frame's selected list. createImapFolderPath mirrors that
 * path on the server, and frame checkboxes turn on per-message date and duplicate filters. The
 * frame's stop flag is shared: the user or an Abort in a retry dialog sets it, the folder and
 * message loops check it, and run clears it when done.
 */
import com.aspose.email.FolderInfo;
import com.aspose.email.ImapClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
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

/**
 * One instance carries state across the recursive getFolder calls. run resets messagesavecount and
 * duplicatemailsset at its start, but not path, parentname, jpane or stopProcess.
 */
public class SaveFolderwiseGmail extends Thread {
	/**
	 * Used only in progress text and log lines; it stays Gmail unless the host name contains
	 * "yahoo".
	 */
	String siteName="Gmail";
	/**
	 * 1 for a normal run. It is set to 0 on a credential failure or an Abort in the login retry
	 * dialog, which makes run end with the "canceled" message.
	 */
	int stopProcess = 1;
	/**
	 * Set to 1 when a folder yields more than 200 consecutive unreadable messages; run then shows
	 * the corrupted-file message instead of the success or cancel message.
	 */
	int jpane = 0;
	static int i = 0;
	/**
	 * Counts consecutive message read failures. It is reset at the end of every loop pass that
	 * gets past the read step.
	 */
	int finalBreak=0;
	Calendar calendar = Calendar.getInstance();
	ImapClient client = new ImapClient();
	String email,pass,HostName;
	/**
	 * The pattern contains no "/" or ":", so the timestamp stays a single folder level in the
	 * "/"-joined IMAP paths built below.
	 */
	DateFormat df = new SimpleDateFormat("dd-MM-yy HH-mm-ss");
	List<MapiMessage> messageList = new ArrayList<MapiMessage>();
	/**
	 * Path of the folder whose subfolders getFolder is walking; the child's name is trimmed off
	 * again after each recursive call returns.
	 */
	String parentname = "";
	String ThunderBirdExt = ".sbd";
	String DestinationPath = null;
	String destinationFile = null;
	String DestinationPath1 = null;
	/**
	 * IMAP parent of all uploaded folders, "timestampRoot/olmName", set once during login in run.
	 */
	String filePath="";
	String destrootfolder="";
	/**
	 * Separator-joined path of the folder currently visited, compared verbatim against the entries
	 * of p.olmfolderlist.
	 */
	String path = "";
	/**
	 * MD5 hashes of messages already uploaded from the current folder; getFolder clears it per
	 * folder, so duplicates are only detected within one folder.
	 */
	HashSet<String> duplicatemailsset = new HashSet<String>();
	OlmReadFrame p;
	File file = null;
	MboxrdStorageWriter mWriter = null;
	/**
	 * Incremented once per message that reaches an upload attempt, including attempts that went
	 * through a catch block.
	 */
	long messagesavecount=0;
	String newpstfilepath = "";
	boolean datevalidflag =false;
	// constructor
	public SaveFolderwiseGmail(OlmReadFrame p, ImapClient cl, String emailid, String password, String host) {
		this.p = p;
		client = cl;
		email = emailid;
		pass = password;
		HostName = host;
		// Substring match on the host name; any host without "gmail" or "yahoo" keeps the "Gmail"
		// default.
		if (HostName.contains("gmail")) {
			siteName="Gmail";
		}
		else if (HostName.contains("yahoo")) {
			siteName = "Yahoo";
		}
	}
	// run method for thread: uploads the OLM folders to the IMAP account
	@Override
	public void run() {
		// disable the options while uploading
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
		p.singleolmstopButton.setVisible(true);
		p.namingcomboBox.setEnabled(false);
		p.singleolmsaveprogressBar.setVisible(true);
		p.singleolmsaveprogressBar.setString("Loading");
		p.singleolmsaveprogressBar.setIndeterminate(true);
		p.duplicateChecksDisabled();
		// Reset before each run so the final log line reports only this run's uploads.
		messagesavecount = 0;
		duplicatemailsset.clear();
		
		// The root node of the frame's tree holds the OLM file path as its string value.
		String olmfilename = p.tree.getModel().getRoot().toString();
		File olmfilecheck = new File(olmfilename);
		if (olmfilecheck.exists()) {
			// For example, "/x/mail.olm" gives lastWord "mail.olm", index 4 and filedirName
			// "mail", the name of the child folder created under the timestamp root.
			String lastWord = olmfilename.substring(olmfilename.lastIndexOf(File.separator) + 1);
			int index = lastWord.lastIndexOf(".");
			destrootfolder = df.format(calendar.getTime());
			String filedirName = lastWord.substring(0, index);
			long count = 0;
			OlmStorage storage = null;
			try {
				storage = new OlmStorage(olmfilecheck.getAbsolutePath());
				try {
					client.setHost(HostName);
					// Integer.getInteger reads the system property and falls back to 993 when it
					// is absent or not a number.
					client.setPort(Integer.getInteger("olmconverter.imap.port", 993));
					client.setUsername(email);
					client.setPassword(pass);
					// The root is created first because the child path "root/olmName" is built on
					// it; filePath is assigned only if both steps succeed without an exception.
					if(!client.existFolder(destrootfolder))
					{
						client.createFolder(destrootfolder);
					}
					if(client.existFolder(destrootfolder))
					{
						client.createFolder(destrootfolder+"/"+filedirName);
					}
					filePath = destrootfolder+"/"+filedirName;
				}
				catch(Exception ep)
				{
					// A login or folder-creation failure lands here. The message text decides
					// whether it is treated as a credential error or a connection failure; other
					// errors are only printed.
					p.singleolmstopButton.setVisible(false);
					p.singleolmsaveprogressBar.setVisible(false);
					System.out.println(ep.getMessage());
					// Credential errors are recognized only by comparing the server message text
					// against these strings.
					if(ep.getMessage().equals("AE_1_1_0002 NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ep.getMessage().equals("AE_1_1_0002 NO [ALERT] Invalid credentials (Failure)")|| ep.getMessage().contains("NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ep.getMessage().contains("Invalid credentials")) 
					{
						JOptionPane.showMessageDialog(p, "Invalid uername and password Or Enable Third party access in your account",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
						stopProcess=0;
						p.stop=true;
					}
					if(ep.getMessage().equals("ConnectFailure")) 
					{
						// Retry returns index 0 and Abort returns 1. Closing the dialog returns
						// -1, which ends the loop without setting stop, so run goes on to the
						// folder walk.
						int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,
								JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
						// Each Retry repeats the whole login and folder setup. A credential error
						// during a retry forces ret to 1, which turns the outcome into an abort.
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
								if(client.existFolder(destrootfolder))
								{
									client.createFolder(destrootfolder+"/"+filedirName);
								}
								filePath = destrootfolder+"/"+filedirName;
								break;
							}
							catch(Exception ex)
							{
								System.out.println(ex.getMessage());
								if(ex.getMessage().equals("AE_1_1_0002 NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ex.getMessage().equals("AE_1_1_0002 NO [ALERT] Invalid credentials (Failure)")|| ex.getMessage().contains("NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)") || ex.getMessage().contains("Invalid credentials")) 
								{
									JOptionPane.showMessageDialog(p, "Invalid uername and password Or Enable Third party access in your account",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
									p.logger.info(ex.getMessage());
									ret=1;
									p.stop = true;
									stopProcess=0;
									break;
								}
								ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,
										JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
							}
						}
						// Abort marks the run as canceled; the folder loop below then exits at
						// once because p.stop is checked before each folder.
						if(ret==1)
						{
							p.stop = true;
							stopProcess=0;
							p.logger.info(ep.getMessage());
						}
					}
				}
				try {
					p.singleolmfolderprocessinglabel.setVisible(true);
					p.singleolmsaveprogressBar.setVisible(true);
					p.singleolmstopButton.setVisible(true);
					try {
						// Only top-level folders are iterated here; getFolder recurses into their
						// subfolders itself.
						for (OlmFolder folder : storage.getFolderHierarchy()) {
							if (p.stop)
								break;
							try {
								// Each folder's exceptions are caught separately, so one failing
								// folder is logged and the walk continues with the next.
								getFolder(folder, storage);
							} 
							catch (Exception ep) {
								System.out.println(ep.getMessage());
								p.logger.info(ep.getMessage());
							}
						}
					} 
					catch (Exception ep) {
						System.out.println(ep.getMessage());
						p.logger.info(ep.getMessage());
					}
				} 
				catch (Exception ep) {
					ep.printStackTrace();
				}finally {
					// The storage is disposed in finally, whether the walk finished, was stopped
					// or threw.
					storage.dispose();
				}
			}
			catch (Exception ep) {
				// If the OLM file cannot be opened, run returns here, before the code below that
				// re-enables the controls and clears p.stop.
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "File cannot be open",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
				return;
			}
			// restore the options after uploading
			p.singleolmfolderprocessinglabel.setText("");
			p.singleolmfolderprocessinglabel.setVisible(false);
			p.singleolmsaveprogressBar.setVisible(false);
			
			// Restores every control disabled at the start of run.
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
			p.singleolmsaveprogressBar.setValue(0);
			p.singleolmsaveprogressBar.setVisible(false);
			// Clearing the shared flag lets the next run start without reading a stale stop
			// request.
			p.stop =false;
			p.singleolmstopButton.setVisible(false);
			p.duplicateChecksEnabled();
			// The corruption message takes precedence; otherwise stopProcess chooses between the
			// canceled and success messages.
			if (jpane == 0) 
			{
				if(stopProcess==0)
				{
					JOptionPane.showMessageDialog(OlmReadFrame.frame, "Operation has been canceled ",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
					p.logger.info("Operation has been canceled  ");
					p.logger.info("Total number of mails uploaded on "+siteName+" account ::"+messagesavecount);
				}
				else
				{
					JOptionPane.showMessageDialog(OlmReadFrame.frame, "Mails have been uploaded successfully ",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.check_icon);
					p.logger.info("Mails have been uploaded successfully ");
					p.logger.info("Total number of mails uploaded on "+siteName+" account ::"+messagesavecount);
				}
			} 
			else {
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "This Olm file is currupted...",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
				p.logger.info("This Olm file is currupted ");
			}
		}
		else {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "File not found!!",OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE,p.info_icon);
		}
	}
	// create Folder methods
	FolderInfo createFolder(FolderInfo Folder, String newFolder) 
	{
		// addSubFolder does not return the new folder, so it is looked up again by name.
		Folder.addSubFolder(newFolder);
		return Folder.getSubFolder(newFolder);
	}
	// get Folder method
	private void getFolder(OlmFolder folder, OlmStorage storage) throws IOException {
		// Both fields get the full path of this folder. At the top level path is empty, so "Inbox"
		// stays "Inbox"; for a child, the caller has already set path to "Inbox" plus the
		// separator.
		this.parentname = this.path + folder.getName();
		this.path = this.path + folder.getName();
		// Refreshes the timestamp, but filePath, which decides where messages go, keeps the root
		// created in run.
		destrootfolder = df.format(calendar.getTime());
		for (String selectedPath : p.olmfolderlist) {
			if (p.stop){
				break;
			}
			// Exact string match; the folder is uploaded only if its separator-joined path is one
			// of the selected entries.
			if (path.equals(selectedPath)) {
				duplicatemailsset.clear();
				// Creates any missing server folders for this path and returns it with "/"
				// separators, appended to filePath below.
				String folderPath = createImapFolderPath(selectedPath);
				String fullpath = filePath+"/"+folderPath;
				p.singleolmsaveprogressBar.setIndeterminate(false);
				p.singleolmfolderprocessinglabel.setText("Folder Processing : " + folder.getName());
				long counter = 0;
				int newCounter = 0;
				long loop = 1;
				Iterable<MapiMessage> messages = storage.enumerateMessages(folder);
				Iterator<MapiMessage> it = messages.iterator();
				long a = folder.getMessageCount();
				// Demo mode caps the progress scale at 25 messages to match the cap in the loop
				// below; otherwise the scale is the folder's reported message count.
				if (p.demo) {
					if(a>25)
					{
						p.singleolmsaveprogressBar.setMaximum(25);
					}
					else
					{
						p.singleolmsaveprogressBar.setMaximum((int)a);
					}
				} 
				else if (!p.demo) {
					p.singleolmsaveprogressBar.setMaximum((int)a);
				}
				p.singleolmsaveprogressBar.setValue((int)loop);
				p.singleolmsaveprogressBar.setString("0 %");
				int i = 0;
				try {
					MailConversionOptions options = new MailConversionOptions();
					// The loop is driven by the folder's reported count a, not by the iterator, so
					// loop runs from 1 to a.
					while (loop<=a) 
					{
						if(p.stop)
						{
							break;
						}
						if (p.demo) {
							if (loop>25) {
								break;
							}
						}
						MapiMessage current = null;
						try
						{
							// hasNext is checked before next so that an exhausted iterator does
							// not throw.
							if (!it.hasNext() || (current = it.next()) == null) {
								continue;
							}
						}
						catch(Exception e)
						{
							// A read error skips to the next pass without incrementing loop or
							// resetting finalBreak, so finalBreak counts consecutive failures on
							// the same position.
							p.logger.info("Message error :"+e.getMessage());
							System.out.println(e.getMessage());
							finalBreak++;
							// The first 200 consecutive failures are tolerated; the 201st marks
							// the file as corrupted through jpane and abandons this folder.
							if(finalBreak<=200)
							{
								continue;
							}
							else
							{
								p.logger.info(folder.getName()+" has currupted mails..");
								jpane=1;
								break;
							}
						}
						MailMessage mi = null;
						if (p.demo) {
							// Integer percentage of messages processed. For example, loop 3 of a =
							// 12 shows "25 %"; in demo mode the divisor is fixed at 25.
							p.singleolmsaveprogressBar.setString((int) (loop*100)/25 + " % uploaded on "+siteName+" account");
						}
						else if (!p.demo) {
							p.singleolmsaveprogressBar.setString((int) (loop*100)/a + " % uploaded on "+siteName+" account");
						}
						newCounter++;
						try
						{
							MapiMessage msg = null;
							msg = current;
							// Only messages of class IPM.Note are uploaded; any other class passes
							// through the loop without an upload.
							if (msg.getMessageClass().equals("IPM.Note")) {
								if(p.datefiltercheckBox.isSelected())
								{
									// With the date filter on, messages outside the frame's range
									// are skipped before the duplicate check runs.
									datevalidflag=FetchAttachments.isInFrameDateRange(p, msg);
									if(datevalidflag)
									{
										if(p.IgnoreDuplicatemailsCheckBox.isSelected())
										{
											// Set.add returns false for a hash already seen in
											// this folder, so a repeated message is skipped.
											if (duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg))))
											{
												namingconvention(msg,counter);
												try
												{
													mi = msg.toMailMessage(options);
													// The folder is selected and subscribed before each
													// append; the append targets the name of the
													// currently selected folder.
													client.selectFolder( filePath+"/"+folderPath);
													client.subscribeFolder(client.getCurrentFolder().getName());
													client.appendMessage(client.getCurrentFolder().getName(), mi);
													messagesavecount++;
													counter++;
												}
												catch(Exception ep)
												{
													// Only a connection failure or a canceled operation,
													// recognized by message text, offers Retry; any
													// other error just falls through to the counters
													// below.
													if(ep.getMessage().equals("ConnectFailure") || ep.getMessage().equals("Operation has been canceled")) 
													{
														int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
														while(ret==0)
														{
															try
															{
																// This retry appends straight to fullpath without
																// selecting the folder again.
																client.appendMessage(fullpath, mi);
																break;
															}
															catch(Exception ex)
															{
																ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
															}
														}
														if(ret==1)
														{
															p.stop = true;
															p.logger.info("mail has not been uploaded on "+siteName+" account");
														}
													}
													// The counters advance after the catch path as well,
													// whether or not a retry succeeded.
													messagesavecount++;
													counter++;
												}
											}
										}
										else
										{
											try{
											mi = msg.toMailMessage(options);
											client.selectFolder( filePath+"/"+folderPath);
											client.subscribeFolder(client.getCurrentFolder().getName());
											client.appendMessage(client.getCurrentFolder().getName(), mi);
											messagesavecount++;
											counter++;
											}
											catch(Exception ep)
											{
												// Same Retry/Abort handling as the duplicate-checked
												// branch. An Abort sets p.stop, which the message
												// loop and the folder loop then see.
												if(ep.getMessage().equals("ConnectFailure") || ep.getMessage().equals("Operation has been canceled")) 
												{
													int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
													if(ret==0)
													{
														while(ret==0)
														{
															try
															{
																client.appendMessage(fullpath, mi);
																break;
															}
															catch(Exception ex)
															{
																ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
															}
														}
														if(ret==1)
														{
															p.stop = true;
															p.logger.info("mail has not been uploaded on "+siteName+" account");
														}
													}
												}
												messagesavecount++;
												counter++;
											}
										}
									}
								}		
								else
								{
									// Without the date filter, the same duplicate check and upload
									// steps run for every IPM.Note message.
									if(p.IgnoreDuplicatemailsCheckBox.isSelected())
									{
										if (duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg))))
										{
											namingconvention(msg,counter);
											try
											{
												mi = msg.toMailMessage(options);
												client.selectFolder( filePath+"/"+folderPath);
												client.subscribeFolder(client.getCurrentFolder().getName());
												client.appendMessage(client.getCurrentFolder().getName(), mi);
												messagesavecount++;
												counter++;
											}
											catch(Exception ep)
											{
												if(ep.getMessage().equals("ConnectFailure") || ep.getMessage().equals("Operation has been canceled")) 
												{
													int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
													while(ret==0)
													{
														try
														{
															// Unlike the retry in the date-filter branch, this
															// retry re-selects and re-subscribes the folder
															// before appending again.
															client.selectFolder(filePath+"/"+folderPath);
															client.subscribeFolder(client.getCurrentFolder().getName());
															client.appendMessage(client.getCurrentFolder().getName(), mi);
															break;
														}
														catch(Exception ex)
														{
															ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
														}
													}
													if(ret==1)
													{
														p.stop = true;
														p.logger.info("mail has not been uploaded on "+siteName+" account");
													}
												}
												messagesavecount++;
												counter++;
											}
										}
									}
									else
									{
										namingconvention(msg,counter);
										try
										{
											mi = msg.toMailMessage(options);
											client.selectFolder( filePath+"/"+folderPath);
											client.subscribeFolder(client.getCurrentFolder().getName());
											client.appendMessage(client.getCurrentFolder().getName(), mi);
											messagesavecount++;
											counter++;
										}
										catch(Exception ep)
										{
											if(ep.getMessage().equals("ConnectFailure") || ep.getMessage().equals("Operation has been canceled"))
											{
												int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
												while(ret==0)
												{
													try
													{
														client.selectFolder(filePath+"/"+folderPath);
														client.subscribeFolder(client.getCurrentFolder().getName());
														client.appendMessage(client.getCurrentFolder().getName(), mi);
														break;
													}
													catch(Exception ex)
													{
														ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
													}
												}
												if(ret==1)
												{
													p.stop = true;
													p.logger.info("mail has not been uploaded on "+siteName+" account");
												}
											}
											messagesavecount++;
											counter++;
										}
									}
								}
							}
						}
						catch(Exception ep)
						{
							// Catches failures outside the inner upload blocks, such as reading
							// the message class or running the filters. A retry appends mi, the
							// converted message, if conversion was reached.
							if(ep.getMessage().equals("ConnectFailure") || ep.getMessage().equals("Operation has been canceled")) 
							{
								int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
								while(ret==0)
								{
									try
									{
										client.selectFolder(filePath+"/"+folderPath);
										client.subscribeFolder(client.getCurrentFolder().getName());
										client.appendMessage(client.getCurrentFolder().getName(), mi);
										break;
									}
									catch(Exception ex)
									{
										System.out.println(ex.getMessage());
										ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.ques_icon,new String[] {"Retry", "Abort"},null);
									}
								}
								if(ret==1)
								{
									p.stop = true;
									p.logger.info("mail has not been uploaded on "+siteName+" account");
								}
							}
						}
						// Progress advances and the consecutive-failure count resets only after a
						// pass that got past the read step.
						loop++;
						finalBreak=0;
						p.singleolmsaveprogressBar.setValue((int)loop);
					}
				}catch (Exception ex) {
					System.out.println(ex.getMessage());
				} finally {
					if (mWriter != null) {
						mWriter.dispose();
					}
				}
			} 
		}
		System.out.println(path);
		// path is cleared after this folder's own upload, so each child path is rebuilt from
		// parentname below.
		path = "";
		if (folder.getSubFolders().size() > 0) {
			for (OlmFolder subFolder : folder.getSubFolders()) 
			{
				if (p.stop)
					break;
				// For parentname "Inbox" and child "Work", path becomes "Inbox" plus the
				// separator, and the recursive call then forms "Inbox" plus the separator plus
				// "Work".
				path = parentname + File.separator;
				getFolder(subFolder, storage);
				// Restores parentname after the child returns; for example, "Inbox/Work" loses
				// "/Work" (with the platform separator) and becomes "Inbox" again for the next
				// sibling.
				parentname = parentname.replace(File.separator + subFolder.getName(), "");
			}
		}
	}
	// splitting a path into its parts
	String[] splitPath(String pathString) {
		Path path = Paths.get(pathString);
		// Path iteration yields only name elements, so "a/b/c" becomes ["a", "b", "c"] and an
		// absolute path's root is not included.
		return StreamSupport.stream(path.spliterator(), false).map(Path::toString).toArray(i -> new String[i]);
	}
	// building a file name from sender, subject and date
	String namingconvention(MapiMessage msg1, long counter) 
	{		
		String filename = null;
		String frm = null,sub=null;
		MailConversionOptions conversionOptions = new MailConversionOptions();
		conversionOptions.setPreserveEmbeddedMessageFormat(true);
		// The embedded-message format is preserved in the conversion; the sender, subject and date
		// used in the name are read from this converted copy.
		MailMessage msg = msg1.toMailMessage(conversionOptions);
		try {
			// Sender fallback order: the first address, then that entry's display name, then the
			// collection's display name, then an empty string. Any exception along the way also
			// gives an empty string.
			if (msg.getFrom().get_Item(0).getAddress() != null) {
				frm = msg.getFrom().get_Item(0).getAddress();
			} else if (msg.getFrom().get_Item(0).getDisplayName() != null) {
				frm = msg.getFrom().get_Item(0).getDisplayName();
			} else if (msg.getFrom().getDisplayName() != null) {
				frm = msg.getFrom().getDisplayName();
			}
			else {
				frm="";
			}
		} 
		catch (Exception ep) {
			frm="";
		}
		if(frm!=null)
		{
			// Strips characters not allowed in file names, then caps the sender at 20 characters
			// and, below, the subject at 40.
			frm = frm.replaceAll("[\\\\/:*?\"<>|]", "");
		}
		else {
			frm="";
		}
		if(frm.length()>20)
		{
			frm=frm.substring(0, 20);
		}
		try {
			sub = msg.getSubject(); 
		} 
		catch (Exception ep) {
			sub = "";
		}
		if(sub!=null)
		{
			sub = sub.replaceAll("[\\\\/:*?\"<>|]", "");
		}
		else {
			sub="";
		}
		if(sub.length()>40)
		{
			sub=sub.substring(0, 40);
		}
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-YYYY");
		String dstr = null;
		try {
			Date d = msg.getDate();
			dstr = formatter.format(d);
		} 
		catch (Exception ep) {
			dstr="";
		}
		// The naming option chooses the parts and their order; counter is always appended. For
		// example, subject "Re Plan", counter 3 and option 0 give "Re Plan3".
		if(p.namingcomboBox.getSelectedIndex()==0)
		{
			filename=sub+counter;
		}
		else if(p.namingcomboBox.getSelectedIndex()==1)
		{
			filename = sub+dstr+counter;
		}
		else if(p.namingcomboBox.getSelectedIndex()==2)
		{
			filename=dstr+sub+counter;
		}
		else if(p.namingcomboBox.getSelectedIndex()==3)
		{
			filename=frm+dstr+sub+counter;
		}
		else if(p.namingcomboBox.getSelectedIndex()==4)
		{
			filename=frm+sub+counter;
		}
		else if(p.namingcomboBox.getSelectedIndex()==5)
		{
			filename=OlmReadFrame.messageboxtitle+"("+counter+")";
		}
		// Removes line breaks and the reserved characters once more from the assembled name.
		filename = filename.replaceAll("[\\r\\n/:*?\"<>|]", "");
		return filename;
	}
	// creating directory into system with subfolder name for thunderbird
	public String createDirectory(String directoryName) {
		// The separator is doubled so that, on Windows, the regex matches a single backslash.
		String[] parts = directoryName.split(File.separator+File.separator);
		String folpath = "";
		String fullpath = "";
		String temppath = "";
		for (int i = 0; i < parts.length; i++) {
			// Each level is named with the ".sbd" suffix, a directory in which the next level is
			// nested.
			String currfolder = parts[i] + ThunderBirdExt;
			temppath = temppath + currfolder + File.separator;
			folpath = temppath;
			folpath = folpath.substring(0, folpath.length() - 1);
			fullpath = DestinationPath + File.separator + folpath;
			File theDir = new File(fullpath);
			boolean result = false;
			try {
				theDir.mkdirs();
				result = true;
			} 
			catch (SecurityException se) {
				p.logger.warning(se.getMessage() + System.lineSeparator());
			}
			// Next to each ".sbd" directory an empty file with the same name minus the suffix is
			// created. For example, "Inbox" plus the separator plus "Work" under DestinationPath
			// gives Inbox.sbd and Inbox, then Inbox.sbd/Work.sbd and Inbox.sbd/Work.
			String destinationFile = fullpath.substring(0, fullpath.length() - ThunderBirdExt.length());
			new File(fullpath).mkdirs();
			try {
				new File(destinationFile).createNewFile();
			} catch (IOException e) {
				p.logger.warning(e.getMessage() + System.lineSeparator());
			}
		}
		return fullpath;
	}
	// creating the folder path on the IMAP server
	public String createImapFolderPath(String s) {
		// Server paths are built under filePath, so filePath must already be set by the login step
		// in run.
		String main = filePath;
		String segments[];
		String normalized = "";
		try
		{
			// For example, "Inbox" plus the separator plus "Work" is normalized to "Inbox/Work".
			// The loop then ensures filePath/Inbox and filePath/Inbox/Work exist, each parent
			// before its child, and returns "Inbox/Work".
			normalized = s.replace(File.separator, "/");
			segments = normalized.split("/");
			for (int i = 0; i < segments.length; i++) 
			{
				main = main +"/"+ segments[i];
				if(!client.existFolder(main))
					client.createFolder(main);
			}
			return normalized;
		}
		catch(Exception ep)
		{
			// A Retry re-checks only the folder path reached when the failure happened, then
			// returns; an Abort sets the shared stop flag.
			if(ep.getMessage().equals("ConnectFailure")) 
			{
				int ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.info_icon,new String[] {"Retry", "Abort"},null);
				while(ret==0)
				{
					try
					{
						if(!client.existFolder(main))
							client.createFolder(main);
						break;
					}
					catch(Exception ex)
					{
						System.out.println(ex.getMessage());
						ret=JOptionPane.showOptionDialog(p, "Internet Connection Failure. Do you want to ?", OlmReadFrame.messageboxtitle,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,p.info_icon,new String[] {"Retry", "Abort"},null);
					}
				}
				if(ret==1)
				{
					p.stop = true;
				}
			}
			// The canceled operation is only reported. In every failure case the normalized path
			// is still returned, and the upload loop uses it.
			if (ep.getMessage().equals("Operation has been canceled")) {
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "Operation has been canceled",OlmReadFrame.messageboxtitle,JOptionPane.ERROR_MESSAGE);
			}
		}
		return normalized;
	}
}
