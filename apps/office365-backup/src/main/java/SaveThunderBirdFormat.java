/*
 * Backs up the selected Exchange mailbox folders into a Thunderbird-style tree under a new
 * timestamped root. In that tree each folder is an mbox file "Name" and its subfolders sit in a
 * sibling "Name.sbd" directory. run clears the status table and calls recursiveMessages, which
 * walks either each impersonated mailbox or the signed-in user. For each folder, createDirectory
 * builds the directory chain and sets destinationFile, then recursiveMessages opens
 * singlewriteStream on it and dowloadMessagesItems writes the messages through a fresh
 * MboxrdStorageWriter for each one. The shared lf.stop and connalive flags end every loop once the
 * user chooses Abort in a connection-failure dialog.
 */
import com.aspose.email.ExchangeFolderInfo;
import com.aspose.email.ExchangeMailboxInfo;
import com.aspose.email.ExchangeMessageInfo;
import com.aspose.email.ExchangeMessageInfoCollection;
import com.aspose.email.IEWSClient;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiMessage;
import com.aspose.email.MboxrdStorageWriter;
import com.aspose.email.MessageInfoType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class SaveThunderBirdFormat implements Runnable 
{
	MainFrame lf;
	/**
	 * Shared across methods: set false when the user aborts after a connection failure.
	 * dowloadMessagesItems then skips its work, and the value decides the final row status.
	 */
	boolean connalive = true;
	IEWSClient client;
	String DestinationPath  = "";
	/**
	 * Opened for each folder in recursiveMessages, written through writer in dowloadMessagesItems,
	 * and closed in the finally blocks.
	 */
	FileOutputStream singlewriteStream;
	MboxrdStorageWriter writer;
	DefaultTableModel model ;
	/**
	 * This class only ever assigns 0 to calendarCount and contactCount; MailsCount grows by one
	 * per written message and is reset for each impersonated user.
	 */
	int calendarCount = 0 , contactCount = 0 , MailsCount = 0;
	String UserId;
	/**
	 * Row index in the status table that all progress and status updates for the current mailbox
	 * write to.
	 */
	int currenttablerow;
	/**
	 * True only after impersonation and the mailbox lookup succeed for the current user; it picks
	 * the row status in the finally block and is reset after each user.
	 */
	boolean impersonateflag = false;
	String ThunderBirdExt = ".sbd";
	/**
	 * Path of the mbox file the next FileOutputStream opens; createDirectory overwrites it with
	 * the innermost folder's file.
	 */
	String destinationFile ;
	/**
	 * Timestamp folder name, kept so checkrootFolder can rebuild numbered variants of it.
	 */
	String destrootfolder = "";

	
	SaveThunderBirdFormat(MainFrame lf , IEWSClient client)
	{
		this.lf = lf;
		// Clears the stop flag so an abort from an earlier run does not end this one at its first
		// check.
		this.lf.stop = false;
		this.client = client;
	}
	@Override
	public void run() 
	{
		lf.componentsEnabled();
		// The table is emptied before the backup so rows added later start at index 0.
		model = (DefaultTableModel)lf.statustable.getModel();
		model.setRowCount(0);
		recursiveMessages(client);
		lf.componentsDisabled();
	}
	
	public void recursiveMessages(IEWSClient client) 
	{
		try
		{
			
			Calendar calendar = Calendar.getInstance();
            DateFormat df = new SimpleDateFormat("dd-MM-yy HH-mm-ss");
            
            // With the pattern "dd-MM-yy HH-mm-ss" the name has no colons or slashes, so it is
            // valid as a folder name.
            this.destrootfolder = df.format(calendar.getTime());
			// The root is computed once before the mailbox loop, so every impersonated mailbox is
			// written under the same "stamp.sbd" directory.
			this.DestinationPath = lf.destinationfoldertextfield.getText() + File.separator + destrootfolder + this.ThunderBirdExt ;
			this.DestinationPath = checkrootFolder(this.DestinationPath);
			ExchangeMailboxInfo mailboxInfo = null;
			
			if(lf.ImpersonationCheckBox.isSelected()) 
			{
				for (int c = 0 ; c < lf.ImpersonateMailList.size() && !lf.stop ; c++)
				{
					calendarCount = 0 ;
					contactCount = 0;
					MailsCount = 0;
					// Captured before addRow, so it equals the index of the row about to be added
					// for this user.
					currenttablerow = model.getRowCount();
					
					String ImpsonateName = lf.ImpersonateMailList.get(c);
					model = (DefaultTableModel)lf.statustable.getModel();
					model.addRow(new Object[] {ImpsonateName ,MailsCount,calendarCount,contactCount,"Loading...."});
					
						try 
						{
							// Resetting first ensures the previous user's impersonation does not
							// carry into this one.
							client.resetImpersonation();
							client.impersonateUser(0, ImpsonateName); 
							mailboxInfo = client.getMailboxInfo(ImpsonateName);
							String rootFolder = ImpsonateName;
							impersonateflag  = true;
							client.setTimeout(Integer.MAX_VALUE);
							
							// Only the map1 entry whose key equals the mailbox name is processed;
							// its value is the list of folder IDs to back up.
							for (String name : lf.map1.keySet())
							{
								if(lf.pauseMethod(currenttablerow,model) || lf.stop )
								{
									break;
								}
								
								if(name.equals(rootFolder))
								{
									List<String> FolderIdList = lf.map1.get(name);
									this.UserId = rootFolder;
									
									File file = new File(this.DestinationPath);
									file.mkdirs();
									
									// Strips the 4-character ".sbd" so the root mbox file sits
									// beside its directory, e.g. "out/stamp.sbd" gives
									// "out/stamp".
									this.destinationFile = this.DestinationPath.substring(0,this.DestinationPath.length() - this.ThunderBirdExt.length());
									createFile(this.destinationFile);
									
									lf.destinationfolderLabel.setText(this.DestinationPath);
									model.setValueAt(this.DestinationPath,currenttablerow,5);
									lf.logger.info("User ID Backup : " + ImpsonateName + " Into Thunderbird Mail Format" + System.lineSeparator() + " Destination Path: " + DestinationPath);
							
									for (int i = 0; i < FolderIdList.size() ; i++)
									{
										if(lf.pauseMethod(currenttablerow,model) || lf.stop )
										{
											break;
										}
										
										String value = FolderIdList.get(i);
										
										try
										{
											client.setTimeout(Integer.MAX_VALUE);
											
											// A folder ID with no entry in FolderIDMap yields null
											// and is skipped at the null check below.
											String Folderpath = lf.FolderIDMap.get(value);

											lf.progressBar.setIndeterminate(false);
											lf.progressBar.setValue(0);
											lf.progressBar.setString("0%");
											
											lf.FolderSavingLabel.setText(Folderpath);
											lf.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());

											ExchangeFolderInfo folderInfo = client.getFolderInfo(value);
										
											ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());
											
											// The folder's total count, not the collection size,
											// becomes the loop bound in dowloadMessagesItems.
											int size = folderInfo.getTotalCount();
											
											// The folder is processed only when
											// lf.excludeEmptyFolders accepts its total count.
											if(lf.excludeEmptyFolders(size))
											{
												if(Folderpath != null)
												{
													String path = createDirectory(Folderpath);
													
													if(new File(path).exists())
													{
														// Opened without append, so the folder file that
														// createDirectory just chose is truncated and then
														// filled with this folder's messages.
														singlewriteStream = new FileOutputStream(this.destinationFile);
														
														dowloadMessagesItems(client,msgInfoColl, path,size);
													}
												}
											}
										}
										catch (Exception  | OutOfMemoryError | StackOverflowError ex)
										{
											lf.logger.severe(ex.getMessage() + System.lineSeparator());
											
											// Only failures whose message contains one of the
											// seven connection-failure strings prompt the user;
											// any other error is logged and the loop moves to the
											// next folder.
											if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2) || ex.getMessage().contains(lf.ConnectionFailurestr3) ||
													ex.getMessage().contains(lf.ConnectionFailurestr4) ||ex.getMessage().contains(lf.ConnectionFailurestr5)  ||  ex.getMessage().contains(lf.ConnectionFailurestr6) ||  ex.getMessage().contains(lf.ConnectionFailurestr7)))
											{
												Object[] options = { "Retry", "Abort" };
												// showOptionDialog returns the chosen option's
												// index, so "Retry" is 0 (YES_OPTION) and "Abort" is
												// 1 (NO_OPTION).
												int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", lf.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
												
												if (ret == JOptionPane.YES_OPTION) 
												{
													// Retry keeps probing the server by listing the
													// root's subfolders until a probe succeeds or the
													// user stops choosing Retry.
													while (ret == JOptionPane.YES_OPTION) 
													{
														try
														{
															client.listSubFolders(client.getMailboxInfo().getRootUri());
															connalive = true;
															model.setValueAt("Connection Failure", currenttablerow, 4);
															break;
														} 
														catch (Exception ep) 
														{
															ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", lf.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));	
															continue;
														}
													}
													
													if(ret == JOptionPane.NO_OPTION)
													{
														lf.stop = true;
														connalive = false;
														continue;
													}
													// Steps back one so the loop's i++ returns to the
													// same folder: a failure at index 3 sets i to 2, and
													// the next pass retries index 3.
													i = i - 1;
													
												} 
												else
												{
													lf.stop = true;
													connalive = false;
													continue;
												}
											} 
										} 
										finally
										{
											if(singlewriteStream != null)
											{
												singlewriteStream.close();
											}
										}
									}
								}
							}
						} 
						catch (Exception  | OutOfMemoryError | StackOverflowError ex)
						{
							lf.logger.severe(ex.getMessage() + System.lineSeparator());
							
							// Failures here cover the impersonation and mailbox lookup as well as
							// anything thrown outside the per-folder handler.
							if (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2) || ex.getMessage().contains(lf.ConnectionFailurestr3) ||
									ex.getMessage().contains(lf.ConnectionFailurestr4) ||ex.getMessage().contains(lf.ConnectionFailurestr5)  ||  ex.getMessage().contains(lf.ConnectionFailurestr6) ||  ex.getMessage().contains(lf.ConnectionFailurestr7))
							{
								Object[] options = { "Retry", "Abort" };
								int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", lf.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
								
								if (ret == JOptionPane.YES_OPTION) 
								{
									while (ret == JOptionPane.YES_OPTION) 
									{
										try
										{
											client.getMailboxInfo().getRootUri();
											connalive = true;
											break;
										} 
										catch (Exception ep) 
										{
											ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", lf.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));	
											continue;
										}
									}
									
									if(ret == JOptionPane.NO_OPTION)
									{
										lf.stop = true;
										connalive = false;
										continue;
									}
									// Retries the same mailbox: c drops by one and c++ brings it
									// back. The finally block still writes a status to the old
									// row, and the retry adds a new row.
									c = c - 1;
									
								} 
								else
								{
									lf.stop = true;
									connalive = false;
									continue;
								}
							}
						} 
						finally
						{
							if(singlewriteStream != null)
							{
								singlewriteStream.close();
							}
							
							if(model != null)
							{
								// Without a successful impersonation the row reads "User
								// Impersonation Failed"; after one, it reads "Connection Failure"
								// if the user aborted, otherwise "Backup Completed".
								if(impersonateflag && !connalive)
								{
									model.setValueAt("Connection Failure",currenttablerow,4);
								}
								else if(impersonateflag)
								{
									model.setValueAt("Backup Completed",currenttablerow,4);
									lf.logger.info( ImpsonateName + " Backup Completed Into: " + "ThunderBird Mail Format" + System.lineSeparator() + "---------------------------*******************************-----------------------------------------" +System.lineSeparator());
								}
								else
								{
									model.setValueAt("User Impersonation Failed",currenttablerow,4);
									lf.logger.info("User Impersonation Failed : " + System.lineSeparator() + "---------------------------*******************************-----------------------------------------" +System.lineSeparator());
								}
							}
							
							impersonateflag = false;
						}
				}
				
			}
			else
			{
				// Signed-in user path: the table is cleared and a single row is added at index 0,
				// which matches currenttablerow because this branch never changes it.
				this.UserId = lf.Username;
				model.setRowCount(0);
				model.addRow(new Object[] { UserId , MailsCount , calendarCount , contactCount , "Loading...." });
				boolean completed = false, rerun = false;
				
				try 
				{
					mailboxInfo = client.getMailboxInfo(lf.Username);
					String rootFolder = lf.Username;
										
					File file = new File(this.DestinationPath);
					file.mkdirs();
					
					this.destinationFile = this.DestinationPath.substring(0,this.DestinationPath.length() - this.ThunderBirdExt.length());
					createFile(this.destinationFile);
					
					lf.destinationfolderLabel.setText(this.DestinationPath);
					model.setValueAt(this.DestinationPath,currenttablerow,5);
					lf.logger.info("User ID Backup : " + this.UserId + " Into ThunderBird Format" + System.lineSeparator() + " Destination Path: " + this.DestinationPath);

					// The timeout is set to Integer.MAX_VALUE so long listings and fetches are not
					// cut off.
					client.setTimeout(Integer.MAX_VALUE);
					
					for (String name : lf.map1.keySet()) 
					{
						if(lf.pauseMethod(currenttablerow,model) || lf.stop )
						{
							break;
						}
						
						if(name.equals(rootFolder))
						{
							ArrayList<String> FolderIdList = (ArrayList<String>) lf.map1.get(name);
							
							for (int i = 0; i < FolderIdList.size() ; i++)
							{
								if(lf.pauseMethod(currenttablerow,model) || lf.stop )
								{
									break;
								}
								try 
								{
									String value = FolderIdList.get(i);
									
									client.setTimeout(Integer.MAX_VALUE);
									
								
									String Folderpath = lf.FolderIDMap.get(value);

									lf.progressBar.setIndeterminate(false);
									lf.progressBar.setValue(0);
									lf.progressBar.setString("0%");
									
									lf.FolderSavingLabel.setText(Folderpath);
									lf.logger.info("Folder Saving : " + Folderpath + System.lineSeparator());
									
									ExchangeFolderInfo folderInfo = client.getFolderInfo(value);
									
									ExchangeMessageInfoCollection msgInfoColl = client.listMessages(folderInfo.getUri());
									
									int size = folderInfo.getTotalCount();
									
									if(lf.excludeEmptyFolders(size))
									{
										if(Folderpath != null)
										{
											String path = createDirectory(Folderpath);
											
											if(new File(path).exists())
											{
												singlewriteStream = new FileOutputStream(this.destinationFile);

												dowloadMessagesItems(client,msgInfoColl, path,size);
											}
										}
									}
								} 
								
								catch (Exception | OutOfMemoryError | StackOverflowError ex)
								{
									lf.logger.warning(ex.getMessage() + System.lineSeparator());
									
									if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2) || ex.getMessage().contains(lf.ConnectionFailurestr3) ||
											ex.getMessage().contains(lf.ConnectionFailurestr4) ||ex.getMessage().contains(lf.ConnectionFailurestr5)  ||  ex.getMessage().contains(lf.ConnectionFailurestr6) ||  ex.getMessage().contains(lf.ConnectionFailurestr7)))
									{
										Object[] options = { "Retry", "Abort" };
										int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", lf.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
										
										if (ret == JOptionPane.YES_OPTION) 
										{
											while (ret == JOptionPane.YES_OPTION) 
											{
												try
												{
													client.listSubFolders(client.getMailboxInfo().getRootUri());
													connalive = true;
													model.setValueAt("Connection Failure", currenttablerow , 4);
													break;
												} 
												catch (Exception ep) 
												{
													ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", lf.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));	
													continue;
												}
											}
											
											if(ret == JOptionPane.NO_OPTION)
											{
												lf.stop = true;
												connalive = false;
												continue;
											}
											// Same step-back as the impersonation branch, so the
											// failed folder is retried once the connection
											// answers.
											i = i - 1;
											
										} 
										else
										{
											lf.stop = true;
											connalive = false;
											continue;
										}
									} 
									
								} 
								finally
								{
									if(singlewriteStream != null)
									{
										singlewriteStream.close();
									}
								}
							}
						}
						
					}
					// False when the user chose Abort, so the finally block then writes "Backup
					// Failed".
					completed = connalive;
				} 
				catch (Exception | OutOfMemoryError | StackOverflowError ex)
				{
					lf.logger.warning(ex.getMessage() + System.lineSeparator());
					
					if (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2) || ex.getMessage().contains(lf.ConnectionFailurestr3) ||
							ex.getMessage().contains(lf.ConnectionFailurestr4) ||ex.getMessage().contains(lf.ConnectionFailurestr5)  || ex.getMessage().contains(lf.ConnectionFailurestr6) || ex.getMessage().contains(lf.ConnectionFailurestr7))
					{
						Object[] options = { "Retry", "Abort" };
						int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", lf.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
						
						if (ret == JOptionPane.YES_OPTION) 
						{
							while (ret == JOptionPane.YES_OPTION) 
							{
								try
								{
									client.getMailboxInfo().getRootUri();
									connalive = true;
									
									break;
								} 
								catch (Exception ep) 
								{
									ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", lf.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));	
									continue;
								}
							}
							
							if(ret == JOptionPane.NO_OPTION)
							{
								lf.stop = true;
								connalive = false;
							}
							else
							{
								// The nested call starts the whole backup over under a new root
								// and clears the table. rerun stops this frame's finally from
								// overwriting the status the nested call writes.
								rerun = true;
								recursiveMessages(client);
							}						
						} 
						else
						{
							lf.stop = true;
							connalive = false;
						}
					}
				} 
				finally
				{
					if(singlewriteStream != null)
					{
						singlewriteStream.close();
					}
					
					if(model != null && !rerun)
					{
						// Written as completed only when the backup ran to its end.
						if(completed)
						{
							model.setValueAt("Backup Completed",currenttablerow,4);
							lf.logger.info( UserId + " Backup Completed Into: " + "Thunderbird Mail Format" + System.lineSeparator() + "---------------------------*******************************-----------------------------------------" +System.lineSeparator());
						}
						else
						{
							model.setValueAt("Backup Failed",currenttablerow,4);
						}
					}
				}
			}
		} 
		catch (Exception | OutOfMemoryError | StackOverflowError ex )
		{
			// Last-resort catch: errors thrown from the status handling above are only logged
			// here.
			lf.logger.warning(ex.getMessage() + System.lineSeparator());
		}  
	}
	
	
	
	
	/**
	 * Writes up to size messages from the collection into the already opened singlewriteStream. It
	 * keeps the table counts and the progress bar current as it goes.
	 */
	void dowloadMessagesItems(IEWSClient client ,ExchangeMessageInfoCollection msgInfoColl ,String currentFolder, int size)
	{		
				// After an abort connalive is false and nothing is fetched or written.
				if(connalive)
				{
					int mailsavecount = 0;
					
					for (int i = 0; i < size ; i++)
					{
						// In demo mode the loop stops once indices 0 to 24 are done, so at most 25
						// messages are handled per folder.
						if(lf.pauseMethod(currenttablerow,model)  || (i==25 && lf.demo) || lf.stop)
						{
							break;
						}
						
						ExchangeMessageInfo msgInfo = null;
						
						try
						{

							msgInfo = msgInfoColl.get_Item(i);

								// A new writer wraps the shared folder stream for each message and
								// is disposed in the finally block.
								writer = new MboxrdStorageWriter(singlewriteStream, false);
	
								// Items of any other type are not written but still advance the
								// progress bar.
								if (msgInfo.getMessageInfoType() == MessageInfoType.MailMessage || msgInfo.getMessageInfoType() == MessageInfoType.Post)
								{
									MailMessage msg = client.fetchMessage(msgInfo.getUniqueUri());
									// The MAPI copy is only used for the date filter check; the
									// original MailMessage is what gets written.
									MapiMessage mapimsg = MapiMessage.fromMailMessage(msg);
									
									if(lf.datefilter)
									{
										if(lf.datValidCheck(mapimsg))
										{
											String[] fromMarker = new String[1];
											writer.writeMessage(msg, fromMarker);
											MailsCount +=1 ;
											mailsavecount += 1;
										}
									}
									else
									{
										String[] fromMarker = new String[1];
										writer.writeMessage(msg, fromMarker);
										MailsCount += 1;
										mailsavecount += 1;
									}
								} 
								
								model.setValueAt(MailsCount , currenttablerow , 1);
								model.setValueAt(calendarCount , currenttablerow , 2);
								model.setValueAt(contactCount , currenttablerow , 3);
								model.setValueAt("Downloading..", currenttablerow , 4);

								// Integer division rounds down: with size 40 and i = 9 the bar
								// shows 25%, and with size 3 and i = 0 it shows 33%.
								int per = ((i + 1) * 100 / size);
								
								lf.progressBar.setValue(per);
								lf.progressBar.setString(per + "%");

						} 
						catch (Exception  | OutOfMemoryError | StackOverflowError ex)
						{
							lf.logger.severe(ex.getMessage() + System.lineSeparator());
							if (ex.getMessage() != null && (ex.getMessage().contains(lf.ConnectionFailurestr1) || ex.getMessage().contains(lf.ConnectionFailurestr2) || ex.getMessage().contains(lf.ConnectionFailurestr3) ||
									ex.getMessage().contains(lf.ConnectionFailurestr4) ||ex.getMessage().contains(lf.ConnectionFailurestr5)  ||  ex.getMessage().contains(lf.ConnectionFailurestr6) ||  ex.getMessage().contains(lf.ConnectionFailurestr7)))
							{
								Object[] options = { "Retry", "Abort" };
								int ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", lf.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));
								
								if (ret == JOptionPane.YES_OPTION) 
								{
									while (ret == JOptionPane.YES_OPTION) 
									{
										try
										{
											client.listSubFolders(client.getMailboxInfo().getRootUri());
											connalive = true;
											
											break;
										
										} 
										catch (Exception ep) 
										{
											ret = JOptionPane.showOptionDialog(lf, "Internet Connection Failure. Do you want to ?", lf.Title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options,new ImageIcon(MainFrame.class.getResource("/about-icon-2.png")));	
											continue;
										}
									}
									
									if(ret == JOptionPane.NO_OPTION)
									{
										lf.stop = true;
										connalive = false;
										continue;
									}
									// Steps back one so the same message index is fetched again
									// after the connection returns.
									i = i -1;
									
								} 
								else
								{
									lf.stop = true;
									connalive = false;
									continue;
								}
							} 
						} 
						finally
						{
							if(msgInfo != null)
							{
								msgInfo.dispose();
							}
							
							if(writer != null)
							{
								writer.dispose();
							}
						}
					}
					// Logs written versus total, e.g. "(12/40)" when the date filter accepted 12
					// of 40 items.
					lf.logger.info("Folder Mail Saved : " + "(" + mailsavecount + "/" + size + ") " + System.lineSeparator());
					if(msgInfoColl != null)
					{
						// The collection is emptied after the folder is done so its entries are
						// not kept until the next folder.
						msgInfoColl.clear();
					}
				}
	}
	
	/**
	 * Returns an unused root path by numbering the timestamp name: if "stamp.sbd" exists it tries
	 * "stamp(1).sbd", then "stamp(2).sbd", until a name is free.
	 */
	String checkrootFolder(String savePath)
	{
		File file = new File(savePath);
		int count = 0;
		while(file.exists())
		{
			count = count + 1;
			file = new File(lf.destinationfoldertextfield.getText() + File.separator + destrootfolder + "(" + count + ")" + this.ThunderBirdExt );
		}
		return file.getAbsolutePath();
	}
	/**
	 * Builds the nested ".sbd" directories for a folder path, creates the mbox file beside each
	 * level, and returns the innermost directory. It leaves destinationFile on the innermost
	 * folder's file.
	 */
	public String createDirectory(String directoryName) 
	{
		// The split pattern is the separator written twice; on Windows that regex matches one
		// backslash, and with "/" it matches only a double slash.
		String[] parts = directoryName.split(File.separator + File.separator);
		
		String folpath = "";
		String fullpath = "" ;
		String temppath = "";
		
		// Example on Windows: with "Inbox\Work" and root "out\stamp.sbd", the first pass gives
		// "out\stamp.sbd\Inbox.sbd" and file "out\stamp.sbd\Inbox". The second pass gives
		// "out\stamp.sbd\Inbox.sbd\Work.sbd" and file "out\stamp.sbd\Inbox.sbd\Work".
		for(int i = 0 ; i < parts.length ; i++)
		{
			String currfolder = parts[i] + this.ThunderBirdExt;
			
			temppath = temppath + currfolder + File.separator ;
			
			folpath = temppath;
			
			// Drops the trailing separator that temppath keeps for the next level.
			folpath = folpath.substring(0 , folpath.length() - 1);
			fullpath = this.DestinationPath + File.separator + folpath;
			
			File theDir = new File(fullpath);

			boolean result = false;
			
			try
			{
				theDir.mkdirs();
				result = true;
			} 
			catch(SecurityException se)
			{
				lf.logger.warning(se.getMessage() + System.lineSeparator());
			}        
			
			// The mbox file shares the directory's name minus ".sbd", matching Thunderbird's
			// layout of "Name" beside "Name.sbd".
			this.destinationFile = fullpath.substring(0,fullpath.length() - this.ThunderBirdExt.length());	
			new File(fullpath).mkdirs();
			try 
			{
				new File(this.destinationFile).createNewFile();
			} 
			catch (IOException e)
			{
				lf.logger.warning(e.getMessage() + System.lineSeparator());
			}
		} 
		return fullpath;
	}
	
	/**
	 * Creates an empty file only when none exists; an existing file is left untouched, and
	 * failures are logged, not thrown.
	 */
	public void createFile(String FileNameName) 
	{
		File theFile = new File(FileNameName);

		boolean result;
		if (!theFile.exists()) 
		{
			result = false;
			try
			{
				theFile.createNewFile();
				result = true;
			} 
			catch (SecurityException  | IOException se) 
			{
				lf.logger.warning(se.getMessage() + System.lineSeparator());
			}
		}
	}
}
