/*
 * Converts the folders of an OLM mailbox into separate files on disk, on a background thread
 * driven by the owning frame. run locks the frame's controls and makes a fresh output directory
 * under the chosen destination. It then opens the storage and passes each top-level folder to
 * getFolder, which recurses into subfolders and converts only folders listed in p.olmfolderlist.
 * Contacts become vCard files, appointments iCalendar files, and notes, tasks and mail become MSG
 * files; mail can be filtered by date range and by duplicate check, and is named by
 * namingconvention. The path and parentname fields carry the current folder path through the
 * recursion.
 */
import com.aspose.email.AppointmentSaveFormat;
import com.aspose.email.ContactSaveFormat;
import com.aspose.email.FolderInfo;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.SaveOptions;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.stream.StreamSupport;

import javax.swing.JOptionPane;

/**
 * Runs on its own thread so the frame stays responsive; p.stop, set from the frame, is checked
 * between folders and messages to end the run early.
 */
public class SaveFolderwiseMsg extends Thread {

	/**
	 * Numeric suffix used to avoid a clash with an existing directory in flat mode; it is static,
	 * so every instance shares it, and it is reset to zero after each folder's directory is
	 * chosen.
	 */
	static int dirCounter = 0;
	/**
	 * Counts consecutive message read failures; it is reset only after a message has been handled,
	 * so more than 200 failures in a row abandon the folder.
	 */
	int finalBreak = 0;
	/**
	 * Set to 1 when a folder is abandoned for read failures, which switches the closing dialog to
	 * the corrupted-file message.
	 */
	int jpane = 0;
	/**
	 * parentname holds the path of the folder being visited so each subfolder's path can be
	 * rebuilt from it.
	 */
	String parentname = "";
	/**
	 * Folder names joined with the separator, compared as a string with the entries of
	 * p.olmfolderlist.
	 */
	String path = "";
	/**
	 * MD5 keys of mails already saved; it is cleared for each folder, so duplicates are only
	 * detected within one folder.
	 */
	HashSet<String> duplicatemailsset = new HashSet<String>();
	OlmReadFrame p;
	File file = null;
	long messagesavecount = 0;
	/**
	 * Root directory that every converted folder is written under.
	 */
	String newpstfilepath = "";
	boolean datevalidflag=false;

	public SaveFolderwiseMsg(OlmReadFrame p) {
		this.p = p;
	}

	@Override
	public void run() {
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
		p.namingcomboBox.setEnabled(false);
		p.singleolmstopButton.setVisible(true);
		p.duplicateChecksDisabled();
		duplicatemailsset.clear();
		// The OLM file path is taken from the string form of the frame tree's root node.
		final String olmfilename = p.tree.getModel().getRoot().toString();
		File olmfilecheck = new File(olmfilename);
		if (olmfilecheck.exists()) {
			// With an OLM path ending in "mail.olm", lastWord is "mail.olm" and filedirName
			// becomes "mail_Olm2Msg".
			String lastWord = olmfilename.substring(olmfilename.lastIndexOf(File.separator) + 1);
			int index = lastWord.lastIndexOf(".");
			String filedirName = lastWord.substring(0, index) + "_Olm2Msg";
			long count = 0;
			File filechk = new File(p.singleolmDestinationtextField.getText() + File.separator + filedirName);
			// Tries suffixes _1, _2 and so on until a name is free; if "mail_Olm2Msg" and
			// "mail_Olm2Msg_1" both exist, "mail_Olm2Msg_2" is used.
			if (filechk.exists()) {
				while (filechk.exists()) {
					count++;
					filechk = new File(
							p.singleolmDestinationtextField.getText() + File.separator + filedirName + "_" + count);
				}
				filedirName = filedirName + "_" + count;
			}
			// If the directory cannot be created, files go straight into the destination
			// directory.
			if (filechk.mkdirs()) {
				newpstfilepath = filechk.getAbsolutePath();
			} else {
				newpstfilepath = p.singleolmDestinationtextField.getText();
			}
			try {
				// If the storage cannot be opened, the outer catch shows the "cannot be open"
				// dialog and returns.
				final OlmStorage storage = new OlmStorage(olmfilecheck.getAbsolutePath());
				try {
					p.singleolmfolderprocessinglabel.setVisible(true);
					p.singleolmsaveprogressBar.setVisible(true);
					try {
						p.singleolmsaveprogressBar.setIndeterminate(false);
						for (OlmFolder folder : storage.getFolderHierarchy()) {
							if (p.stop) {
								break;
							}
							try {
								// A failure in one top-level folder is logged, and the remaining
								// folders are still processed.
								getFolder(folder, storage);
							} catch (Exception ep) {
								System.out.println(ep.getMessage());
								p.logger.info(ep.getMessage());
							}
						}
					} catch (Exception ep) {
						System.out.println(ep.getMessage());
						p.logger.info(ep.getMessage());
					}
				} catch (Exception ep) {
					ep.printStackTrace();
				} finally {
					// The storage is disposed in finally, so it is released after a stop or an
					// error as well.
					storage.dispose();
				}
			} catch (Exception ep) {
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "File cannot be open",
						OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
				return;
			}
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
			p.namingcomboBox.setEnabled(true);
			p.tempBrowseButton.setEnabled(true);
			p.duplicateChecksEnabled();
			// Clears the stop request so the next run starts fresh.
			p.stop = false;
			p.singleolmstopButton.setVisible(false);
			// jpane is still 0 only if no folder was abandoned for read failures.
			if (jpane == 0) {
				JOptionPane.showMessageDialog(OlmReadFrame.frame,
						"Msg files successfully saved on :" + newpstfilepath, OlmReadFrame.messageboxtitle,
						JOptionPane.PLAIN_MESSAGE, p.check_icon);
				p.logger.info("Msg files successfully saved on ::" + newpstfilepath);
				p.logger.info("Total Msg files saved ::" + messagesavecount);
			} else {
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "This Olm file is currupted...",
						OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
				p.logger.info("This Olm file is currupted ");
			}
		} else {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "File not found!!", OlmReadFrame.messageboxtitle,
					JOptionPane.PLAIN_MESSAGE, p.info_icon);
		}
	}

	/**
	 * Adds a subfolder named newFolder under Folder and returns it by looking the name up again.
	 */
	FolderInfo createFolder(FolderInfo Folder, String newFolder) {
		// DEALING WITH A NEW FOLDER
		Folder.addSubFolder(newFolder);
		return Folder.getSubFolder(newFolder);
	}

	/**
	 * Builds path by appending this folder's name and converts the folder only when path exactly
	 * matches an entry of p.olmfolderlist. It then clears path, sets it to parentname plus the
	 * separator for each subfolder and recurses, so a child Work of Inbox is matched as "Inbox" +
	 * separator + "Work". After each child returns, the child's name is removed from parentname so
	 * the next sibling starts from the parent's path.
	 */
	private void getFolder(OlmFolder folder, OlmStorage storage) {
		try {
			parentname = path + folder.getName();
			path += folder.getName();
			for (String folderPath : p.olmfolderlist) {
				if (p.stop) {
					break;
				}
				if (path.equals(folderPath)) {
					duplicatemailsset.clear();
					p.singleolmfolderprocessinglabel.setText("Folder Processing : " + folder.getName());
					long counter=0;
					File dir=null;
					// Hierarchy mode mirrors the full folder path under the root. Flat mode uses
					// only the folder name and adds a suffix on a clash: if Inbox and Inbox_1
					// exist, Inbox_2 is used.
					if (p.hierarchyCheckBox.isSelected()) {
						dir = new File(newpstfilepath + File.separator + folderPath);
						// Skips a folder whose canonical directory is not strictly below the
						// output root, for example when the folder path contains "..".
						if (!isInsideDirectory(new File(newpstfilepath), dir)) {
							p.logger.info("Folder skipped, output path outside destination :" + folderPath);
							continue;
						}
						dir.mkdirs();
					} else {
						dir = new File(newpstfilepath + File.separator + folder.getName());
						if (dir.exists()) {
							while (dir.exists()) {
								dirCounter++;
								dir = new File(
										newpstfilepath + File.separator + folder.getName() + "_" + dirCounter);
							}
						}
						if (!isInsideDirectory(new File(newpstfilepath), dir)) {
							dirCounter = 0;
							p.logger.info("Folder skipped, output path outside destination :" + folder.getName());
							continue;
						}
						dir.mkdir();
						dirCounter = 0;
					}
					Iterator<MapiMessage> it = storage.enumerateMessages(folder).iterator();
					long messageCount = folder.getMessageCount();
					// In demo mode at most 25 messages per folder are converted, so the progress
					// bar maximum is capped to match.
					if (p.demo) {
						if (messageCount > 25) {
							p.singleolmsaveprogressBar.setMaximum(25);
						} else {
							p.singleolmsaveprogressBar.setMaximum((int) messageCount);
						}
					} else if (p.demo == false) {
						p.singleolmsaveprogressBar.setMaximum((int) messageCount);
					}
					int newCounter = 0;
					long loop = 1;
					// loop counts messages from 1 up to the folder's reported message count, and
					// also to 25 in demo mode.
					while (loop <= messageCount && p.stop != true && ((p.demo ? loop<=25 : true))) {
						MapiMessage current = null;
						try {
							// A read error is logged and counted; once finalBreak passes 200 the
							// folder is marked corrupted via jpane and left.
							if (!it.hasNext() || (current = it.next()) == null) {
								continue;
							}
						} catch (Exception e) {
							p.logger.info("Message error :" + e.getMessage());
							System.out.println(e.getMessage());
							finalBreak++;
							if (finalBreak <= 200) {
								continue;
							} else {
								p.logger.info(folder.getName() + " has currupted mails..");
								jpane = 1;
								break;
							}
						}
						newCounter++;
						if (p.demo) {
							// Percentage uses the folder's count, or 25 in demo mode: loop 10 of
							// 40 messages shows 25 %.
							p.singleolmsaveprogressBar.setString(((int) (loop * 100) / 25) + " % Converted to .msg");
						} else if (p.demo == false) {
							p.singleolmsaveprogressBar
									.setString(((int) (loop * 100) / messageCount) + " % Converted to .msg");
						}
						try {
							MapiMessage msg = current;
							// Picks the output format from the MAPI message class; classes other
							// than the five handled here are skipped.
							if (msg.getMessageClass().equals("IPM.Contact")) {
								try {
									MapiContact con = (MapiContact) msg.toMapiMessageItem();
									File filecheck = new File( dir + File.separator + counter + "contacttemp.vcf");
									con.save(filecheck.getAbsolutePath() + "contacttemp.vcf", ContactSaveFormat.VCard);
									messagesavecount++;
									counter++;
								} catch (Exception e) {
									p.logger.info(e.getMessage());
								}
							} else if (msg.getMessageClass().equals("IPM.Appointment")) {
								try {
									MapiCalendar cal = (MapiCalendar) msg.toMapiMessageItem();
									File filecheck = new File(dir + File.separator + counter + "caltemp.ics");
									cal.save(filecheck.getAbsolutePath() + "caltemp.ics", AppointmentSaveFormat.Ics);
									messagesavecount++;
									counter++;
								} catch (Exception e) {
									p.logger.info(e.getMessage());
								}
							} else if (msg.getMessageClass().equals("IPM.StickyNote")
									|| msg.getMessageClass().equals("IPM.Task")) {
								try {
									File filecheck = new File(dir + File.separator + "notes.msg");
									msg.save(filecheck.getAbsolutePath() + "notes.eml", SaveOptions.getDefaultMsg());
									messagesavecount++;
									counter++;
								} catch (Exception e) {
									p.logger.info(e.getMessage());
								}
							} else if (msg.getMessageClass().equals("IPM.Note")) {
								// Mail is saved only if it falls in the frame's date range, when
								// that filter is on. With duplicate checking on, it is also saved
								// only if the MD5 of p.DuplicateMails(msg) is new to this folder,
								// because add returns false for a key already in the set.
								if (p.datefiltercheckBox.isSelected()) {
										datevalidflag=FetchAttachments.isInFrameDateRange(p, msg);
										if (datevalidflag) {
											if(p.IgnoreDuplicatemailsCheckBox.isSelected()) {
												String md5key=p.getMd5(p.DuplicateMails(msg));
													if (duplicatemailsset.add(md5key)) 	{
													String filename1 = namingconvention(msg,counter);
													if (dir.exists()) {
														try {
															msg.save(dir.getAbsolutePath() + File.separator + filename1 + ".msg", SaveOptions.getDefaultMsg());
															messagesavecount++;
															counter++;
														} catch (Exception ep) {
															p.logger.info("Msg file not created" + dir.getAbsolutePath()+ File.separator + filename1 + ".msg");
														}
													}
												}
											}else {
												String filename1 = namingconvention(msg,counter);
												if (dir.exists()) {
													try {
														msg.save(dir.getAbsolutePath() + File.separator + filename1 + ".msg", SaveOptions.getDefaultMsg());
														messagesavecount++;
														counter++;
													} catch (Exception ep) {
														p.logger.info("Msg file not created" + dir.getAbsolutePath()+ File.separator + filename1 + ".msg");
													}
												}	
											}
										}
								}else {
									if(p.IgnoreDuplicatemailsCheckBox.isSelected()) {
										String md5key=p.getMd5(p.DuplicateMails(msg));
										if (duplicatemailsset.add(md5key)) 	{
											String filename1 = namingconvention(msg,counter);
											if (dir.exists()) {
												try {
													msg.save(dir.getAbsolutePath() + File.separator + filename1 + ".msg", SaveOptions.getDefaultMsg());
													messagesavecount++;
													counter++;
												} catch (Exception ep) {
													p.logger.info("Msg file not created" + dir.getAbsolutePath()+ File.separator + filename1 + ".msg");
												}
											}
										}
											
									}else {
										String filename1 = namingconvention(msg,counter);
										if (dir.exists()) {
											try {
												msg.save(dir.getAbsolutePath() + File.separator + filename1 + ".msg", SaveOptions.getDefaultMsg());
												messagesavecount++;
												counter++;
											} catch (Exception ep) {
												System.out.println(filename1.length());
												p.logger.info("Msg file not created" + dir.getAbsolutePath()+ File.separator + filename1 + ".msg");
											}
										}	
									}
								}
							}
						}catch (Exception ep) {
							p.logger.info("Contact error :" + ep.getMessage());
						}
						loop++;
						// The bar value is set after loop is incremented, so it runs one ahead of
						// the count of messages handled.
						p.singleolmsaveprogressBar.setValue((int) loop);
						// A handled message resets the failure count, so only failures in a row
						// abandon the folder.
						finalBreak = 0;
					}
				}
			}
			System.out.println(path);
			path = "";
			if (folder.getSubFolders().size()>0) {
				for (OlmFolder subFolder : folder.getSubFolders()) {
					if (p.stop) {
						break;
					}
					path = parentname + File.separator;
					getFolder(subFolder, storage);
					parentname = parentname.replace(File.separator + subFolder.getName(), "");
				}
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Canonical paths resolve ".." and links before comparing. It is true only for a strict
	 * descendant of base, false for base itself, and false if either path cannot be resolved,
	 * which makes the caller skip the folder.
	 */
	private boolean isInsideDirectory(File base, File target) {
		try {
			Path basePath = base.getCanonicalFile().toPath();
			Path targetPath = target.getCanonicalFile().toPath();
			return targetPath.startsWith(basePath) && !targetPath.equals(basePath);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Splits a path into its name elements, without any root, so "a/b/c" gives ["a", "b", "c"].
	 */
	String[] splitPath(String pathString) {
		Path path = Paths.get(pathString);
		return StreamSupport.stream(path.spliterator(), false).map(Path::toString).toArray(i -> new String[i]);
	}

	/**
	 * Builds a file name without extension from sender, subject and date, chosen by the naming
	 * combo index. The sender is the first From address, else that entry's display name, else the
	 * list's display name, cut to 20 characters. The subject is cut to 40. Both lose the
	 * characters \ / : * ? " < > |, and counter is appended so names within a folder differ. With
	 * index 0 and subject "Re: plan?" at counter 0, the result is "Re plan0".
	 */
	String namingconvention(MapiMessage msg1,long counter) {
		String filename = null;
		MailConversionOptions conversionOptions = new MailConversionOptions();
		conversionOptions.setPreserveEmbeddedMessageFormat(true);
		MailMessage msg=msg1.toMailMessage(conversionOptions);
		String frm;
		try {
			if (msg.getFrom().get_Item(0).getAddress() != null) {
				 frm = msg.getFrom().get_Item(0).getAddress();
			} else if (msg.getFrom().get_Item(0).getDisplayName() != null) {
				 frm = msg.getFrom().get_Item(0).getDisplayName();
			} else if (msg.getFrom().getDisplayName() != null) {
				 frm = msg.getFrom().getDisplayName();
			} else {
				frm = "";
			}
		} catch (Exception ep) {
			frm = "";
		}
		String sub;
		if (frm != null) {
			frm = frm.replaceAll("[\\\\/:*?\"<>|]", "");
		} else {
			frm = "";
		}
		if (frm.length() > 20) {
			frm = frm.substring(0, 20);
		}
		try {
			sub = msg.getSubject();
		} catch (Exception ep) {
			sub = "";
		}
		if (sub != null) {
			sub = sub.replaceAll("[\\\\/:*?\"<>|]", "");
		} else {
			sub = "";
		}
		if (sub.length() > 40) {
			sub = sub.substring(0, 40);
		}
		// A date that cannot be read or formatted leaves an empty date part rather than failing
		// the name.
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-YYYY");
		String dstr;
		try {
			Date d = msg.getDate();
			dstr = formatter.format(d);
		} catch (Exception ep) {
			dstr = "";
		}
		
		if (p.namingcomboBox.getSelectedIndex()==0) {
			filename=sub+""+counter;
		}else if (p.namingcomboBox.getSelectedIndex()==1) {
			filename=sub+dstr+""+counter;
		}else if (p.namingcomboBox.getSelectedIndex()==2) {
			filename=dstr+sub+""+counter;
		}else if (p.namingcomboBox.getSelectedIndex()==3) {
			filename=frm+dstr+sub+""+counter;
		}else if (p.namingcomboBox.getSelectedIndex()==4) {
			filename=frm+sub+""+counter;
		}else if (p.namingcomboBox.getSelectedIndex()==5) {
			filename=OlmReadFrame.messageboxtitle+"("+counter+")";
		}
		// A last pass also strips carriage returns and line feeds, which the subject and sender
		// could still contain.
		filename = filename.replaceAll("[\\r\\n/:*?\"<>|]", "");
		return filename;
	}
}
