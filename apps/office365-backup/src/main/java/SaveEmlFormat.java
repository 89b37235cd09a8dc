/*
 * Backs up Exchange mailbox folders to disk with one file per item: appointments as .ics, contacts
 * as .vcf, and mail, posts and untyped items as .eml. run resets the status table and calls
 * recursiveMessages. That method handles either each address in the impersonation list or the
 * signed-in user, finds the user's folder-ID list in mainFrame.map1, makes a unique destination
 * directory, and passes each folder's message list to dowloadMessagesItems. The counters, the
 * current table row, connalive and DestinationPath are instance fields shared by these methods. A
 * connection failure is detected by matching the exception message against seven strings on
 * mainFrame, and a Retry/Abort dialog then either repeats the failed step or sets mainFrame.stop.
 */
import com.aspose.email.Appointment;
import com.aspose.email.AppointmentSaveFormat;
import com.aspose.email.Contact;
import com.aspose.email.ContactSaveFormat;
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MessageInfoType;
import com.aspose.email.SaveOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Implements Runnable so the whole backup can be handed to a thread as one task; all progress is
 * reported through mainFrame's table, labels, progress bar and logger.
 */
public class SaveEmlFormat implements Runnable  {

	/**
	 * Supplies both the UI to update and the backup inputs: map1, FolderIDMap, the destination
	 * text field, the filter settings and the shared stop flag.
	 */
	MainFrame mainFrame;	
	
	/**
	 * Starts true and becomes false only when the user aborts after a connection failure. While it
	 * is false, dowloadMessagesItems skips whole folders, and the finally blocks use it to choose
	 * the row's final status.
	 */
	boolean connalive=true;	
	
	IEWSClient client;
	
	/**
	 * Root directory for the current user. It comes from checkFile, so an earlier backup is never
	 * reused, and each folder's relative path is appended below it.
	 */
	String DestinationPath="";
	
	/**
	 * Status table columns as used here: 0 user, 1 mail count, 2 calendar count, 3 contact count,
	 * 4 status text, 5 destination path.
	 */
	DefaultTableModel model;

	/**
	 * Running totals for the current user, written to columns 1 to 3 after every item. They are
	 * reset for each impersonated user but not in single-user mode.
	 */
	long calendarCount=0, contactCount=0, MailsCount=0;

	String UserId;

	/**
	 * Row index that every status and counter write targets, so it must be set before any folder
	 * of a user is processed.
	 */
	int currenttablerow=0;

	/**
	 * Set only after impersonateUser and getMailboxInfo both succeed. The per-user finally block
	 * relies on it to report "User Impersonation Failed", and then resets it.
	 */
	boolean impersonateflag=false;
	
	SaveEmlFormat(MainFrame mainFrame,IEWSClient client) {
		this.mainFrame = mainFrame;
		// Clears any stop request left from an earlier run; otherwise the first stop check would
		// end this backup at once.
		this.mainFrame.stop = false;
		this.client=client;
	}



	@Override
	public void run() {

		// componentsEnabled and componentsDisabled bracket the entire backup, so whatever they
		// toggle on mainFrame stays in effect until recursiveMessages returns.
		mainFrame.componentsEnabled();

		model=(DefaultTableModel) mainFrame.statustable.getModel();	
		// Drops rows from any earlier run so that row indexes for this run start at 0.
		model.setRowCount(0);

		recursiveMessages(client);

		mainFrame.componentsDisabled();
	}


	/**
	 * Single-user mode calls itself again after a successful reconnect, which restarts the whole
	 * backup. The rerun flag stops the outer call's finally block from overwriting the status the
	 * inner call writes.
	 */
	public  void recursiveMessages(IEWSClient client)
	{
		try
		{

			ExchangeMailboxInfo mailboxInfo   = null;

			if (mainFrame.ImpersonationCheckBox.isSelected())
			{

				// On a retry the body decrements c, so the same address is processed again.
				for (int c=0; c<mainFrame.ImpersonateMailList.size(); c++)
				{

					if (mainFrame.stop) 
						break;

					// Counters start at zero for each impersonated user, so each row shows only
					// that user's items.
					calendarCount = 0;
					contactCount = 0;
					MailsCount = 0;

					// Each user's row is added at the end of the table, at the current row count.
					currenttablerow = model.getRowCount();

					String ImpsonateName = mainFrame.ImpersonateMailList.get(c);

					model = (DefaultTableModel) mainFrame.statustable.getModel();
					// The new row index matches currenttablerow, which was captured just before
					// addRow. For example, after two users the row count is 2, so the third user
					// is written to row 2.
					model.addRow(new Object[]{ImpsonateName, MailsCount, calendarCount, contactCount,"Loading...."});

					try
					{

						//Impersonate user Check
						client.resetImpersonation();
						// Impersonation is cleared before switching users. If either call throws,
						// impersonateflag stays false and the finally block labels the row as an
						// impersonation failure.
						client.impersonateUser(0, ImpsonateName);						
						mailboxInfo = client.getMailboxInfo(ImpsonateName);
						String rootFolder = ImpsonateName;

						impersonateflag = true;

						// The timeout is raised to the maximum before any listing or fetching, and
						// again before each folder.
						client.setTimeout(Integer.MAX_VALUE);

						// Only the map1 key equal to this user's address is processed, so map1 is
						// expected to map each user to its list of folder IDs. Pause and stop are
						// checked before each key.
						for(String name : mainFrame.map1.keySet()) 
						{
							// A true result from pauseMethod ends the loop, the same as a stop
							// request.
							if (mainFrame.pauseMethod(currenttablerow, model))
								break;

							if (mainFrame.stop) {
								break;
							}

							if(name.equals(rootFolder))
							{

								List<String> FolderIdList = mainFrame.map1.get(name);
								UserId = rootFolder;

								// Example: destination "/out" and user "user1" give
								// "/out/user1_EMLFormat". If that already exists, checkFile
								// returns "/out/user1_EMLFormat_1".
								DestinationPath = mainFrame.destinationfoldertextfield.getText() + "" + File.separator +  "" + UserId + "_EMLFormat";
								DestinationPath = checkFile(DestinationPath);
								createDirectory(DestinationPath);

								mainFrame.destinationfolderLabel.setText(DestinationPath);
								model.setValueAt(DestinationPath, currenttablerow, 5);

								mainFrame.logger.info("User ID Backup : " + ImpsonateName + " Into Eml Format" + System.lineSeparator() +  " Destination Path: " + DestinationPath);

								for (int i = 0; i < FolderIdList.size(); i++)
								{

									if (mainFrame.pauseMethod(currenttablerow, model))
										break;

									if (mainFrame.stop) 
										break;

									// The folder ID is looked up in FolderIDMap to get a relative
									// path. When the path is null, the folder is listed but
									// nothing is saved.
									String value = FolderIdList.get(i);								

									try
									{
										client.setTimeout(Integer.MAX_VALUE);
										String Folderpath = mainFrame.FolderIDMap.get(value);
										// The progress bar restarts at 0% for each folder, and
										// dowloadMessagesItems advances it per item.
										mainFrame.progressBar.setIndeterminate(false);
										mainFrame.progressBar.setValue(0);
										mainFrame.progressBar.setString("" + 0 + "%");
										mainFrame.FolderSavingLabel.setText(Folderpath);

										mainFrame.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());

										ExchangeFolderInfo folderInfo = client.getFolderInfo(value);
										// The message list is requested before the exclusion
										// check, so even skipped folders cost a listing call.
										ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());

										// The folder's total count, not the collection's length,
										// bounds the download loop.
										final int size = folderInfo.getTotalCount();

										// Saving needs both a true result from excludeEmptyFolders
										// and a known relative path.
										if ((mainFrame.excludeEmptyFolders(size)) && (Folderpath != null))
										{
											String path = DestinationPath + "" + File.separator + "" +  Folderpath;
											File makedir = new File(path);
											// mkdirs builds the nested relative path. The exists
											// check stops the download when the directory could
											// not be made.
											makedir.mkdirs();

											if (makedir.exists())
											{
												dowloadMessagesItems(client, msgInfoColl, path, size);
											}

										}

									}
									catch(Exception | OutOfMemoryError | StackOverflowError ex)
									{
										mainFrame.logger.severe("" + ex.getMessage() + System.lineSeparator());
										if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2) || ex.getMessage().contains(mainFrame.ConnectionFailurestr3) || ex.getMessage().contains(mainFrame.ConnectionFailurestr4) || ex.getMessage().contains(mainFrame.ConnectionFailurestr5) || ex.getMessage().contains(mainFrame.ConnectionFailurestr6) || ex.getMessage().contains(mainFrame.ConnectionFailurestr7)))
										{
											// The return value is the index of the pressed option:
											// 0 for Retry, 1 for Abort. Closing the dialog gives
											// -1, which takes the else branch and stops the
											// backup.
											int ret = JOptionPane.showOptionDialog(mainFrame,  "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] {"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
											if (ret==0)
											{
												// Probes the connection by listing the root's
												// subfolders. Success leaves ret at 0 and breaks;
												// failure asks again until the user aborts or a
												// probe succeeds.
												while (ret==0) 
												{

													try
													{
														client.listSubFolders(client.getMailboxInfo().getRootUri());
														connalive=true;
														model.setValueAt("Connection Failure", currenttablerow, 4);
														break;
													}
													catch (Exception ep)
													{
														ret = JOptionPane.showOptionDialog(mainFrame,  "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] {"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
														continue;
													}
												}
												if (ret ==1){
													mainFrame.stop =true;
													connalive=false;									
												}
												else {
													// Offsets the loop's i++ so that the same folder ID
													// is attempted again.
													i--;
												}
											}
											else {
												mainFrame.stop =true;
												connalive=false;
											}
										}
									}
								}
							}
						}
					}
					catch(Exception | OutOfMemoryError | StackOverflowError ex)
					{
						mainFrame.logger.severe("" + ex.getMessage() + System.lineSeparator());
						if (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2) || ex.getMessage().contains(mainFrame.ConnectionFailurestr3) || ex.getMessage().contains(mainFrame.ConnectionFailurestr4) || ex.getMessage().contains(mainFrame.ConnectionFailurestr5) || ex.getMessage().contains(mainFrame.ConnectionFailurestr6) || ex.getMessage().contains(mainFrame.ConnectionFailurestr7))
						{
							int ret = JOptionPane.showOptionDialog(mainFrame,  "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] {"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
							if (ret==0)
							{
								while (ret==0) 
								{

									try
									{
										// Only a mailbox-info call is used as the probe here.
										client.getMailboxInfo().getRootUri();
										connalive=true;
										break;
									}
									catch (Exception ep)
									{
										ret = JOptionPane.showOptionDialog(mainFrame,  "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] {"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
										continue;
									}
								}	    	
								if (ret ==1){
									mainFrame.stop =true;
									connalive=false;									
								}
								else {
									// Offsets c++ so the same address is tried again. That pass
									// adds a fresh row at the end of the table.
									c--;
								}
							}
							else {
								mainFrame.stop =true;
								connalive=false;
							}
						}
					}
					finally
					{
						// Runs for every user, whatever the outcome, so each row ends with one of
						// three final statuses.
						if (model!= null)
						{
							if (impersonateflag && !connalive)
							{
								model.setValueAt("Connection Failure", currenttablerow, 4);
							}
							else if (impersonateflag)
							{
								model.setValueAt("Backup Completed", currenttablerow, 4);
								mainFrame.logger.info(ImpsonateName + " Backup Completed Into: " + "Eml Format" + System.lineSeparator() + "---------------------------*******************************-----------------------------------------" + System.lineSeparator());
							}
							else
							{
								model.setValueAt("User Impersonation Failed", currenttablerow, 4);
								mainFrame.logger.info("User Impersonation Failed : " + System.lineSeparator() + "---------------------------*******************************-----------------------------------------" + System.lineSeparator());
							}
						}

						// Reset so that the next user's impersonation failure is not hidden by
						// this user's success.
						impersonateflag = false;
					}

				}
			}
			else 
			{

				// Without impersonation, the signed-in username is both the row label and the map1
				// key.
				UserId = mainFrame.Username;

				// Clears the table and adds a single row, which relies on currenttablerow still
				// being 0. On a rerun this replaces the row instead of adding one.
				model.setRowCount(0);	
				model.addRow(new Object[]{UserId, MailsCount, calendarCount, contactCount,"Loading...."});
				// completed decides the final status; rerun marks that a recursive call has taken
				// over the row.
				boolean completed = false, rerun = false;

				try
				{

					mailboxInfo = client.getMailboxInfo(mainFrame.Username);
					String rootFolder = mainFrame.Username;					
					DestinationPath = mainFrame.destinationfoldertextfield.getText() + "" + File.separator + "" + rootFolder + "_EMLFormat";
					DestinationPath = checkFile(DestinationPath);
					createDirectory(DestinationPath);
					mainFrame.destinationfolderLabel.setText(DestinationPath);
					model.setValueAt(DestinationPath, currenttablerow, 5);
					mainFrame.logger.info("User ID Backup : " + UserId + " Into Eml Format" +System.lineSeparator() + " Destination Path: " + DestinationPath);

					// The timeout is raised before the folder loop, after the destination
					// directory is prepared.
					client.setTimeout(Integer.MAX_VALUE);

					for(String name : mainFrame.map1.keySet()) {	

						if (mainFrame.pauseMethod(currenttablerow, model))
							break;

						if (mainFrame.stop) {
							break;
						}

						if(name.equals(rootFolder))
						{

							// Same per-folder steps as the impersonation branch: the folder ID is
							// resolved to a path, then listed, filtered and downloaded.
							ArrayList<String> FolderIdList = (ArrayList<String>) mainFrame.map1.get(name);

							for (int i = 0; i < FolderIdList.size(); i++)
							{

								if (mainFrame.pauseMethod(currenttablerow, model))
									break;

								if (mainFrame.stop) 
									break;

								try
								{

									String value = FolderIdList.get(i);

									client.setTimeout(Integer.MAX_VALUE);

									String Folderpath = mainFrame.FolderIDMap.get(value);
									mainFrame.progressBar.setIndeterminate(false);
									mainFrame.progressBar.setValue(0);
									mainFrame.progressBar.setString("" + 0+ "%");
									mainFrame.FolderSavingLabel.setText(Folderpath);
									mainFrame.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());

									ExchangeFolderInfo folderInfo = client.getFolderInfo(value);
									ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());

									final int size = folderInfo.getTotalCount();


									if ((mainFrame.excludeEmptyFolders(size)) && (Folderpath != null))
									{
										String path =  DestinationPath + "" + File.separator + "" + Folderpath;

										File makedir = new File(path);
										makedir.mkdirs();

										if (makedir.exists())
										{
											dowloadMessagesItems(client, msgInfoColl, path, size);										
										}
									}

								}
								catch(Exception | OutOfMemoryError | StackOverflowError ex)
								{
									mainFrame.logger.warning("" + ex.getMessage() + System.lineSeparator());
									if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2) || ex.getMessage().contains(mainFrame.ConnectionFailurestr3) || ex.getMessage().contains(mainFrame.ConnectionFailurestr4) || ex.getMessage().contains(mainFrame.ConnectionFailurestr5) || ex.getMessage().contains(mainFrame.ConnectionFailurestr6) || ex.getMessage().contains(mainFrame.ConnectionFailurestr7)))
									{
										int ret = JOptionPane.showOptionDialog(mainFrame,  "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] {"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
										if (ret==0)
										{
											while (ret == 0) 
											{

												try
												{
													client.listSubFolders(client.getMailboxInfo().getRootUri());
													connalive=true;
													model.setValueAt("Connection Failure", currenttablerow, 4);
													break;
												}
												catch (Exception ep)
												{
													ret = JOptionPane.showOptionDialog(mainFrame,  "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] {"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
													continue;
												}
											}	    	
											if (ret ==1){
												mainFrame.stop =true;
												connalive=false;									
											}
											else {
												// Offsets the loop's i++ so that the same folder is
												// attempted again.
												i--;
											}
										}
										else {
											mainFrame.stop =true;
											connalive=false;
										}
									}

								}
							}
						}
					}
					// Still true unless an abort set connalive to false. For example, aborting in
					// the third folder sets stop, the loops break, completed is false, and the row
					// shows "Backup Failed".
					completed = connalive;
				}
				catch(Exception | OutOfMemoryError | StackOverflowError ex)
				{
					mainFrame.logger.warning("" + ex.getMessage() + System.lineSeparator());
					if (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2) || ex.getMessage().contains(mainFrame.ConnectionFailurestr3) || ex.getMessage().contains(mainFrame.ConnectionFailurestr4) || ex.getMessage().contains(mainFrame.ConnectionFailurestr5) || ex.getMessage().contains(mainFrame.ConnectionFailurestr6) || ex.getMessage().contains(mainFrame.ConnectionFailurestr7))
					{
						int ret = JOptionPane.showOptionDialog(mainFrame,  "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] {"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
						if (ret==0)
						{
							while (ret==0) 
							{

								try
								{
									client.getMailboxInfo().getRootUri();
									connalive=true;
									break;
								}
								catch (Exception ep)
								{
									ret = JOptionPane.showOptionDialog(mainFrame,  "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] {"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
									continue;
								}
							}	    	
							if (ret ==1){
								mainFrame.stop =true;
								connalive=false;									
							}
							else {
								// Restarts the whole backup from the first folder. Because the
								// earlier destination directory now exists, checkFile gives the
								// rerun a directory with a numeric suffix.
								rerun = true;
								recursiveMessages(client);
							}
						}
						else {
							mainFrame.stop =true;
							connalive=false;
						}
					}

				}
				finally
				{
					// Skipped after a rerun, because the recursive call has already written this
					// row's final status.
					if (model!= null && !rerun)
					{
						// This runs in finally, so the row is marked failed when the
						// backup threw or was aborted.
						if (completed)
						{
							model.setValueAt("Backup Completed", currenttablerow, 4);
							mainFrame.logger.info(UserId + " Backup Completed Into: " + "Eml Format" + System.lineSeparator() + "---------------------------*******************************-----------------------------------------" + System.lineSeparator());
						}
						else
							model.setValueAt("Backup Failed", currenttablerow, 4);
					}
				}
			} 
		}
		catch(Exception ex)
		{
			mainFrame.logger.warning("" + ex.getMessage() + System.lineSeparator());
		}
	}

	/**
	 * Saves up to size items of one folder into currentFolder, updates the counters, the table row
	 * and the progress bar, and does nothing when connalive is false.
	 */
	void dowloadMessagesItems(IEWSClient client, ExchangeMessageInfoCollection msgInfoColl, String currentFolder, int size)
	{
		if (connalive)
		{
			// Counts only files actually written in this folder. It is logged against size at the
			// end, so items skipped by the date filter or by failures show as a gap.
			int mailsavecount=0;

			//Downloading Folder items
			for (int i = 0; i < size; i++) 
			{				

				if (mainFrame.pauseMethod(currenttablerow, model))
					break;

				// In demo mode the loop breaks at index 25, so at most items 0 to 24 are saved per
				// folder.
				if (mainFrame.demo)
				{
					if (i==25)
						break;
				}

				if (mainFrame.stop) {
					break;
				}

				ExchangeMessageInfo msgInfo = null;
				File filechk=null;
				int numFolder=0;

				try
				{

					// Items are read by position, on the assumption that index i below size exists
					// in the collection.
					msgInfo = msgInfoColl.get_Item(i);

					if (msgInfo.getMessageInfoType() == MessageInfoType.Appointment)
					{
						Appointment appointment = client.fetchAppointment(msgInfo.getUniqueUri());
						// Appointment files are named by index. Example: for i=7 the name is
						// 7.ics, then 7(1).ics, 7(2).ics and so on while earlier names exist.
						filechk=new File (currentFolder+""+File.separator+""+i+".ics");
						while(filechk.exists()) {
							numFolder++;
							filechk=new File (currentFolder+""+File.separator+""+i+"("+numFolder+")"+".ics");
						}
						appointment.save(filechk.getAbsolutePath(), AppointmentSaveFormat.Ics);
						calendarCount++;
						mailsavecount++;
					}
					else if(msgInfo.getMessageInfoType() == MessageInfoType.Contact )
					{
						// Contacts use the same index-based naming with a .vcf extension.
						Contact contact = client.getContact(msgInfo.getUniqueUri());
						filechk=new File (currentFolder+""+File.separator+""+i+".vcf");
						while(filechk.exists()) {
							numFolder++;
							filechk=new File (currentFolder+""+File.separator+""+i+"("+numFolder+")"+".vcf");
						}
						contact.save(filechk.getAbsolutePath(), ContactSaveFormat.VCard);
						contactCount++;
						mailsavecount++;
					}
					else if ((msgInfo.getMessageInfoType() == MessageInfoType.MailMessage) ||(msgInfo.getMessageInfoType() == MessageInfoType.Post))
					{
						// Mail and posts are fetched as MailMessage. The MapiMessage copy is
						// needed only for the date check.
						MailMessage eml = client.fetchMessage(msgInfo.getUniqueUri());

						MapiMessage mapimsg = MapiMessage.fromMailMessage(eml);

						// namingconvention builds the base name from the message and its index,
						// and a "(n)" suffix is added only when that name is already taken.
						String fileName = mainFrame.namingconvention(eml, i);
						filechk=new File (currentFolder+""+File.separator+""+fileName+".eml");
						while(filechk.exists()) 
						{
							numFolder++;
							filechk=new File (currentFolder+""+File.separator+""+fileName+"("+numFolder+")"+".eml");
						}

						// With the date filter on, a message that fails datValidCheck writes no
						// file and is not counted, but progress still advances.
						if (mainFrame.datefilter)
						{

							boolean datevalidcheck = mainFrame.datValidCheck(mapimsg);
							if (datevalidcheck)
							{
								eml.save(filechk.getAbsolutePath(), SaveOptions.getDefaultEml());
								MailsCount++;
								mailsavecount++;
							}
						}
						else 
						{
							eml.save(filechk.getAbsolutePath(), SaveOptions.getDefaultEml());
							MailsCount++;
							mailsavecount++;
						}

					}
					else if (msgInfo.getMessageInfoType() == MessageInfoType.None)
					{
						// Items with no type are fetched as MapiMessage and converted to
						// MailMessage so they can be saved as EML like ordinary mail.
						MapiMessage mapimsg = client.fetchItem(msgInfo.getUniqueUri());

						MailMessage eml = mapimsg.toMailMessage(new MailConversionOptions());

						String fileName = mainFrame.namingconvention(eml, i);
						filechk=new File (currentFolder+""+File.separator+""+fileName+".eml");
						while(filechk.exists()) 
						{
							numFolder++;
							filechk=new File (currentFolder+""+File.separator+""+fileName+"("+numFolder+")"+".eml");
						}

						if (mainFrame.datefilter)
						{
							boolean datevalidcheck = mainFrame.datValidCheck(mapimsg);
							if (datevalidcheck)
							{
								eml.save(filechk.getAbsolutePath(), SaveOptions.getDefaultEml());

								MailsCount++;
								mailsavecount++;
							}
						}
						else 
						{
							eml.save(filechk.getAbsolutePath(), SaveOptions.getDefaultEml());
							MailsCount++;
							mailsavecount++;
						}

					}





					// The row is refreshed after every item, skipped ones included, so the table
					// always shows the running totals.
					model.setValueAt(MailsCount, currenttablerow, 1);
					model.setValueAt(calendarCount, currenttablerow, 2);
					model.setValueAt(contactCount, currenttablerow, 3);
					model.setValueAt("Downloading..", currenttablerow, 4);

					//Progress of downloading

					int per = ((i+1) * 100) / (size);
					// per = (i+1)*100/size with integer division. With size 3 this gives 33, 66
					// and 100. Inside the loop size is at least 1, so the division cannot be by
					// zero.
					mainFrame.progressBar.setValue(per);
					mainFrame.progressBar.setString("" + per + "%");

				}
				catch(Exception | OutOfMemoryError | StackOverflowError ex)
				{
					mainFrame.logger.severe("" + ex.getMessage() + System.lineSeparator());
					if (ex.getMessage() != null && (ex.getMessage().contains(mainFrame.ConnectionFailurestr1) || ex.getMessage().contains(mainFrame.ConnectionFailurestr2) || ex.getMessage().contains(mainFrame.ConnectionFailurestr3) || ex.getMessage().contains(mainFrame.ConnectionFailurestr4) || ex.getMessage().contains(mainFrame.ConnectionFailurestr5) || ex.getMessage().contains(mainFrame.ConnectionFailurestr6) || ex.getMessage().contains(mainFrame.ConnectionFailurestr7)))
					{
						int ret = JOptionPane.showOptionDialog(mainFrame,  "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] {"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
						if (ret==0)
						{
							while (ret==0) 
							{

								try
								{
									client.listSubFolders(client.getMailboxInfo().getRootUri());
									connalive=true;
									break;
								}
								catch (Exception ep)
								{
									ret = JOptionPane.showOptionDialog(mainFrame,  "Internet Connection Failure. Do you want to ?", MainFrame.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] {"Retry", "Abort"}, new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
									continue;
								}
							}	    	
							if (ret ==1){
								mainFrame.stop =true;
								connalive=false;									
							}
							else {
								// Offsets the loop's i++ so the same item index is fetched again.
								i--;
							}
						}
						else {
							mainFrame.stop =true;
							connalive=false;
						}
					}
				}
				finally
				{
					// Disposes each item's info whether it saved, was skipped or failed.
					if (msgInfo!= null)
						msgInfo.dispose();
				}
			}

			mainFrame.logger.info("Folder Mail Saved : (" + mailsavecount + "/" + size + ") " + System.lineSeparator());

			// Empties the collection once the folder is done; it is not used after this.
			if (msgInfoColl != null)
				msgInfoColl.clear();
		}		
	}

	/**
	 * Returns the first path that does not exist, adding _1, _2 and so on. Example: if "x" and
	 * "x_1" both exist, the result is the absolute path of "x_2".
	 */
	String checkFile(String savePath) {
		File file =new File(savePath);
		int count=0;
		while  (file.exists()) {
			count++;
			file=new File(savePath+"_"+count);
		}
		return file.getAbsolutePath();
	}

	/**
	 * Creates the directory and any missing parents only when it is absent. A SecurityException is
	 * logged and not passed on, so callers continue either way.
	 */
	public void createDirectory(String directoryName)
	{

		boolean result ;
		File theDir = new File(directoryName);
		if (!theDir.exists())
		{
			result = false;
			try
			{
				theDir.mkdirs();
				result = true;
			} 
			catch (SecurityException se)
			{
				mainFrame.logger.warning("" + se.getMessage() + System.lineSeparator());
			}        
		}
	}


}
