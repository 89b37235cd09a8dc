import com.aspose.email.FolderInfo;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.MhtSaveOptions;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.SaveOptions;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.stream.StreamSupport;

import javax.swing.JOptionPane;

public class SaveFolderwiseMhtml extends Thread {

	OlmReadFrame olmReadFrame;
	static int dirSuffix = 0;
	String parentname = "";
	int finalBreak = 0, jpane = 0;
	String path = "";
	HashSet<String> duplicatemailsset = new HashSet<String>();
	File file = null;
	long messagesavecount=0;
	String newpstfilepath = "";
	boolean datevalidflag = false;

	public SaveFolderwiseMhtml(OlmReadFrame frame) {
		olmReadFrame = frame;
	}

	@Override
	public void run() {
		olmReadFrame.saveoptionscomboBox.setEnabled(false);
		olmReadFrame.pstsplitCheckBox.setEnabled(false);
		olmReadFrame.IgnoreDuplicatemailsCheckBox.setEnabled(false);
		olmReadFrame.hierarchyCheckBox.setEnabled(false);
		olmReadFrame.datefiltercheckBox.setEnabled(false);
		olmReadFrame.fromdateChooser.setEnabled(false);
		olmReadFrame.todateChooser.setEnabled(false);
		olmReadFrame.AddDateButton.setEnabled(false);
		olmReadFrame.DeleteDateButton.setEnabled(false);
		olmReadFrame.browseButton.setEnabled(false);
		olmReadFrame.tempBrowseButton.setEnabled(false);
		olmReadFrame.singleolmstopButton.setVisible(true);
		olmReadFrame.namingcomboBox.setEnabled(false);

		olmReadFrame.duplicateChecksDisabled();
		messagesavecount=0;
		duplicatemailsset.clear();
		String olmfilename = olmReadFrame.tree.getModel().getRoot().toString();
		File olmfilecheck = new File(olmfilename);

		if (olmfilecheck.exists()) {

			olmfilename = olmfilename.substring(olmfilename.lastIndexOf(File.separator) + 1);
			int index = olmfilename.lastIndexOf(".");
			String filedirName = olmfilename.substring(0, index) + "_Olm2Mhtml";
			long count = 0L;
			File filechk = new File(olmReadFrame.singleolmDestinationtextField.getText() + File.separator + filedirName);
			if (filechk.exists()) {
				while (filechk.exists()) {
					count++;
					filechk = new File(olmReadFrame.singleolmDestinationtextField.getText() + File.separator
							+ filedirName + "_" + count);
				}
				filedirName = filedirName + "_" + count;
			}
			if (filechk.mkdirs())
				newpstfilepath = filechk.getAbsolutePath();
			else
				newpstfilepath = olmReadFrame.singleolmDestinationtextField.getText();

			OlmStorage storage = null;
			try {
				storage = new OlmStorage(olmfilecheck.getAbsolutePath());
				try {
					olmReadFrame.singleolmfolderprocessinglabel.setVisible(true);
					olmReadFrame.singleolmsaveprogressBar.setVisible(true);
					try {
						olmReadFrame.singleolmsaveprogressBar.setIndeterminate(false);
						for (OlmFolder folder : storage.getFolderHierarchy()) {
							if (olmReadFrame.stop)
								break;
							try {
								getFolder(folder, storage);
							} catch (Exception ep) {
								System.out.println(ep.getMessage());
								olmReadFrame.logger.info(ep.getMessage());
							}
						}
					} catch (Exception ep) {
						System.out.println(ep.getMessage());
						olmReadFrame.logger.info(ep.getMessage());
					}

				} catch (Exception ep) {
					ep.printStackTrace();
				} finally {
					storage.dispose();
				}
			} catch (Exception e) {
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "File cannot be open",
						OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, olmReadFrame.info_icon);
				return;
			}

			olmReadFrame.singleolmfolderprocessinglabel.setText("");
			olmReadFrame.singleolmfolderprocessinglabel.setVisible(false);
			olmReadFrame.singleolmsaveprogressBar.setVisible(false);

			olmReadFrame.saveoptionscomboBox.setEnabled(true);
			olmReadFrame.pstsplitCheckBox.setEnabled(true);
			olmReadFrame.IgnoreDuplicatemailsCheckBox.setEnabled(true);
			olmReadFrame.hierarchyCheckBox.setEnabled(true);
			olmReadFrame.datefiltercheckBox.setEnabled(true);
			olmReadFrame.fromdateChooser.setEnabled(true);
			olmReadFrame.todateChooser.setEnabled(true);
			olmReadFrame.AddDateButton.setEnabled(true);
			olmReadFrame.DeleteDateButton.setEnabled(true);
			olmReadFrame.browseButton.setEnabled(true);
			olmReadFrame.tempBrowseButton.setEnabled(true);
			olmReadFrame.namingcomboBox.setEnabled(true);

			olmReadFrame.duplicateChecksEnabled();
			olmReadFrame.stop = false;
			olmReadFrame.singleolmstopButton.setVisible(false);
			if (jpane == 0) {
				JOptionPane.showMessageDialog(OlmReadFrame.frame,
                                                "Mhtml files successfully saved on :" + newpstfilepath,
						OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, olmReadFrame.check_icon);
				olmReadFrame.logger.info("Mhtml files successfully saved on ::" + newpstfilepath);
				olmReadFrame.logger.info("Total Mhtml files saved ::" + messagesavecount);
			} else {
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "This Olm file is currupted...",
						OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, olmReadFrame.info_icon);
				olmReadFrame.logger.info("This Olm file is currupted ");
			}
			return;
		} else
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "File not found!!", OlmReadFrame.messageboxtitle,
					JOptionPane.PLAIN_MESSAGE, olmReadFrame.info_icon);
	}

	FolderInfo createFolder(FolderInfo Folder, String newFolder) {
		Folder.addSubFolder(newFolder);
		return Folder.getSubFolder(newFolder);
	}

	private void getFolder(OlmFolder folder, OlmStorage storage) {
		try {
			parentname = path + folder.getName();
			path = path + folder.getName();
			for (String folderPath : olmReadFrame.olmfolderlist) {
				if (olmReadFrame.stop)
					break;
				if (path.equals(folderPath)) {
					duplicatemailsset.clear();
					olmReadFrame.singleolmfolderprocessinglabel.setText("Folder Processing : " + folder.getName());
					long counter = 0; 
					File dir = null;
					if (olmReadFrame.hierarchyCheckBox.isSelected()) {
						 dir = new File(newpstfilepath
								+ File.separator + folderPath);
						dir.mkdirs();
					} else {
						dir = new File(newpstfilepath
								+ File.separator + folder.getName());
						if (dir.exists()) {
							while (dir.exists()) {
								dirSuffix++;
								dir = new File(newpstfilepath
										+ File.separator + folder.getName() + "_" + dirSuffix);
							}
						}
						dir.mkdir();
						dirSuffix = 0;
					}
					Iterable<MapiMessage> messages = storage.enumerateMessages(folder);
					Iterator<MapiMessage> it = messages.iterator();
					long messageCount = folder.getMessageCount();
					if (olmReadFrame.demo) {
						if (messageCount > 25)
							olmReadFrame.singleolmsaveprogressBar.setMaximum(25);
						else
							olmReadFrame.singleolmsaveprogressBar.setMaximum((int) messageCount);
					} else if (!olmReadFrame.demo) {
						olmReadFrame.singleolmsaveprogressBar.setMaximum((int) messageCount);
					}
					int newCounter = 0;
					long loop = 1;
					while (loop <= messageCount) {
						if (olmReadFrame.stop)
							break;
						if (olmReadFrame.demo && loop>25) {
							break;
						}

						MapiMessage msg;
						try {
							if (!it.hasNext()) {
								break;
							}
							msg = it.next();
							if (msg == null) {
								continue;
							}
						} catch (Exception e) {
							olmReadFrame.logger.info("Message error :" + e.getMessage());
							System.out.println(e.getMessage());
							// give up on this folder after too many consecutive read failures
							finalBreak++;
							if (finalBreak > 200) {
								olmReadFrame.logger.info(folder.getName() + " has currupted mails..");
								jpane = 1;
								break;
							} else
								continue;
						}
						newCounter++;
						if (olmReadFrame.demo)
							olmReadFrame.singleolmsaveprogressBar
									.setString(((int) (loop * 100L / 25)) + " % Converted to .mhtml");
						else if (!olmReadFrame.demo) {
							olmReadFrame.singleolmsaveprogressBar.setString(
									((int) (loop * 100L / messageCount)) + " % Converted to .mhtml");
						}
						try {
							MhtSaveOptions mhtSaveOptions = new MhtSaveOptions();
							if (msg.getMessageClass().equals("IPM.Contact")) {
								try {
									MapiContact con = (MapiContact) msg.toMapiMessageItem();
									String filename = namingconvention(msg,counter);
									
									mhtSaveOptions.setCheckBodyContentEncoding(true);
									mhtSaveOptions.setPreserveOriginalBoundaries(true);
									mhtSaveOptions.setMhtFormatOptions(2049);
									mhtSaveOptions.setRenderedContactFields(511);
									msg.save(dir.getAbsolutePath() + File.separator
											+ filename + counter + ".mhtml", mhtSaveOptions);
									messagesavecount++;
									counter++;
								} catch (Exception e) {
									olmReadFrame.logger.info(e.getMessage());
								}
							}
							else if (msg.getMessageClass().equals("IPM.Appointment")) {
								try {
									MapiCalendar cal = (MapiCalendar) msg.toMapiMessageItem();
									String filename = namingconvention(msg,counter);
									
									mhtSaveOptions.setMhtFormatOptions(6657);
									mhtSaveOptions.setRenderedContactFields(511);
									msg.save(dir.getAbsolutePath() + File.separator
											+ filename + counter + ".mhtml", mhtSaveOptions);
									messagesavecount++;
									counter++;
								} catch (Exception e) {
									olmReadFrame.logger.info(e.getMessage());
								}
							}
							else if(msg.getMessageClass().equals("IPM.StickyNote") || msg.getMessageClass().equals("IPM.Task")){
								try {
									File filecheck = new File(dir + File.separator + "notes.mhtml");
									msg.save(filecheck.getAbsolutePath() + "notes.mhtml", SaveOptions.getDefaultMhtml());
									messagesavecount++;
									counter++;
								} catch (Exception e) {
									olmReadFrame.logger.info(e.getMessage());
								}
							}
							else if (msg.getMessageClass().equals("IPM.Note")) {
								if (olmReadFrame.datefiltercheckBox.isSelected()) {									
									datevalidflag = FetchAttachments.isInFrameDateRange(olmReadFrame, msg);
									if (datevalidflag) {
										if (olmReadFrame.IgnoreDuplicatemailsCheckBox.isSelected()) {
											if (duplicatemailsset
													.add(olmReadFrame.getMd5(olmReadFrame.DuplicateMails(msg)))) {
												String filename = namingconvention(msg,counter);
													
												if (dir.exists()) {
													try {
														msg.save(dir.getAbsolutePath() + File.separator
																+ filename + counter + ".mhtml",
																SaveOptions.getDefaultMhtml());
														messagesavecount++;
														counter++;
													} catch (Exception ep) {
														olmReadFrame.logger
																.info("Mhtml file not created" + dir.getAbsolutePath()
																		+ File.separator + filename + ".mhtml   ::"
																		+ ep.getMessage());
													}
												}
											}
										} else {
											String filename = namingconvention(msg,counter);
												
											if (dir.exists()) {
												try {
													msg.save(dir.getAbsolutePath() + File.separator
															+ filename + counter + ".mhtml",
															SaveOptions.getDefaultMhtml());
													messagesavecount++;
													counter++;
												} catch (Exception ep) {
													olmReadFrame.logger
															.info("Mhtml file not created" + dir.getAbsolutePath()
																	+ File.separator + filename + ".mhtml   ::"
																	+ ep.getMessage());
												}
											}
										}
									}
								} else {
									if (olmReadFrame.IgnoreDuplicatemailsCheckBox.isSelected()) {
										if (duplicatemailsset
												.add(olmReadFrame.getMd5(olmReadFrame.DuplicateMails(msg)))) {
											String filename = namingconvention(msg,counter);
												
											if (dir.exists()) {
												try {
													msg.save(dir.getAbsolutePath() + File.separator
															+ filename + counter + ".mhtml",
															SaveOptions.getDefaultMhtml());
													messagesavecount++;
													counter++;
												} catch (Exception ep) {
													olmReadFrame.logger
															.info("Mhtml file not created" + dir.getAbsolutePath()
																	+ File.separator + filename + ".mhtml   ::"
																	+ ep.getMessage());
												}
											}
										}
									} else {
										String filename = namingconvention(msg,counter);
											
										if (dir.exists()) {
											try {
												msg.save(dir.getAbsolutePath() + File.separator
														+ filename + counter + ".mhtml",
														SaveOptions.getDefaultMhtml());
												messagesavecount++;
												counter++;
											} catch (Exception ep) {
												System.out.println(filename.length());
												olmReadFrame.logger
														.info("mhtml file not created" + dir.getAbsolutePath()
																+ File.separator + filename + ".mhtml   ::"
																+ ep.getMessage());
											}
										}
									}
								}
							}
						} catch (Exception ep) {
							olmReadFrame.logger.info("Contact error :" + ep.getMessage());
						}
						olmReadFrame.singleolmsaveprogressBar.setValue((int) loop);
						loop++;
						finalBreak = 0;
					}
				}
			}
			System.out.println(path);
			path = "";	
			if (folder.getSubFolders().size() > 0) {
				for (OlmFolder subFolder : folder.getSubFolders()) {
					if (olmReadFrame.stop)
						return;
					path = parentname + File.separator;
					getFolder(subFolder, storage);
					parentname = parentname.replace(File.separator + subFolder.getName(), "");					
				}
			} else {
				return;
			}
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
	}

	String[] splitPath(String pathString) {
		Path path = Paths.get(pathString);
		return StreamSupport.stream(path.spliterator(), false).map(Path::toString).toArray(String[]::new);
	}
	
	String namingconvention(MapiMessage msg1 ,long counter) {
		
		String filename=null;
		MailConversionOptions conversionOptions = new MailConversionOptions();
		conversionOptions.setPreserveEmbeddedMessageFormat(true);
		MailMessage msg = msg1.toMailMessage(conversionOptions);
		
		String frm;
		try {					
			if (msg.getFrom().get_Item(0).getAddress() != null)
				frm = msg.getFrom().get_Item(0).getAddress();
			else if (msg.getFrom().get_Item(0).getDisplayName() != null)
				frm = msg.getFrom().get_Item(0).getDisplayName();
			else if (msg.getFrom().getDisplayName() != null)
				frm = msg.getFrom().getDisplayName();
			else
				frm = "";
		
		} catch (Exception ep) {
			frm = "";
		}
		if(frm != null)
			frm = frm.replaceAll("[\\\\/:*?\"<>|]", "");
		else
			frm = "";
		if (frm.length() > 20)
			frm = frm.substring(0, 20);
		
		String sub;
		try {
		sub = msg.getSubject();
		} catch (Exception ep) {
			sub = "";
		}
		
		if(sub != null)
			sub = sub.replaceAll("[\\\\/:*?\"<>|]", "");
		else
			sub = "";
		if (sub.length() > 40)
			sub = sub.substring(0, 40);
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-YYYY");
		
		String dstr;
		try {
			Date d = msg.getDate();
			dstr = formatter.format(d);
		} catch (Exception ep) {
			dstr = "";
		}

		if (olmReadFrame.namingcomboBox.getSelectedIndex() == 0) {
			filename = sub + counter;
		}
		else if (olmReadFrame.namingcomboBox.getSelectedIndex() == 1) {
			filename = sub + dstr + counter;
		}
		else if (olmReadFrame.namingcomboBox.getSelectedIndex() == 2) {
			filename = dstr + sub + counter;
		}
		else if (olmReadFrame.namingcomboBox.getSelectedIndex() == 3) {
			filename = frm + dstr + sub + counter;
		}
		else if (olmReadFrame.namingcomboBox.getSelectedIndex() == 4) {
			filename = frm + sub + counter;
		}
		else if (olmReadFrame.namingcomboBox.getSelectedIndex() == 5) {
			filename = OlmReadFrame.messageboxtitle + "(" + counter +")";
		}
		
		filename = filename.replaceAll("[\\r\\n/:*?\"<>|]", "");
		
		return filename;
	}
}
