import com.aspose.email.AppointmentSaveFormat;
import com.aspose.email.ContactSaveFormat;
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.FolderInfo;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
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

public class  SaveFolderwiseEmlx extends Thread{
    static int dirSuffix = 0;
    String parentname = "";
    String path = "";
    int finalBreak = 0;
    int jpane=0;
    HashSet<String> duplicatemailsset=new HashSet<String>();
    OlmReadFrame readFrame;
    File file=null;
    long messagesavecount=0;
    String newpstfilepath = "";
    boolean datevalidflag=false;
    public SaveFolderwiseEmlx(OlmReadFrame readFrame){
    	this.readFrame=readFrame;
    }
    @Override
    public void run() {

		readFrame.saveoptionscomboBox.setEnabled(false);
		readFrame.pstsplitCheckBox.setEnabled(false);
		readFrame.IgnoreDuplicatemailsCheckBox.setEnabled(false);
		readFrame.hierarchyCheckBox.setEnabled(false);
		readFrame.datefiltercheckBox.setEnabled(false);
		readFrame.fromdateChooser.setEnabled(false);
		readFrame.todateChooser.setEnabled(false);
		readFrame.AddDateButton.setEnabled(false);
		readFrame.DeleteDateButton.setEnabled(false);
		readFrame.browseButton.setEnabled(false);	
		readFrame.tempBrowseButton.setEnabled(false);
		readFrame.namingcomboBox.setEnabled(false);
		readFrame.singleolmstopButton.setVisible(true);

    	// disable duplication check
		readFrame.duplicateChecksDisabled();
		duplicatemailsset.clear();

        // selecting a single OlmFile..

        String olmfilename = readFrame.tree.getModel().getRoot().toString();
		File olmfilecheck = new File(olmfilename);

		if (olmfilecheck.exists()) {
			String lastWord = olmfilename.substring(olmfilename.lastIndexOf(File.separator) + 1);
			int index = lastWord.lastIndexOf(".");
			String filedirName = lastWord.substring(0, index)+"_Olm2Emlx";

			long count = 0;
			File filechk = new File(readFrame.singleolmDestinationtextField.getText() + File.separator + filedirName);

			if (filechk.exists()) {
				while (filechk.exists()) {
					count++;
					filechk = new File(readFrame.singleolmDestinationtextField.getText() + File.separator + filedirName + "_" + count);
				}
				filedirName += "_" + count;
			}

			if (filechk.mkdirs()) {
				newpstfilepath = filechk.getAbsolutePath();
			}
			else{
				newpstfilepath=readFrame.singleolmDestinationtextField.getText();
			}
		}
		else {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "File not found!!", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, readFrame.info_icon);
			return;
		}

        try {
            // Load olm file
            OlmStorage storage = new OlmStorage(olmfilecheck.getAbsolutePath());

            try
            {
                readFrame.singleolmfolderprocessinglabel.setVisible(true);
                readFrame.singleolmsaveprogressBar.setVisible(true);
                try {
                    // enumerator all olm folders via recursive method
                    readFrame.singleolmsaveprogressBar.setIndeterminate(false);
                    for (OlmFolder folder : storage.getFolderHierarchy()) {
						if(readFrame.stop){
							break;
						}
                        try {
                            this.getFolder(folder,storage);
						}catch(Exception ep){
                            System.out.println(ep.getMessage());
                            readFrame.logger.info(ep.getMessage());
						}
                    }
                }catch(Exception ep){
                    System.out.println(ep.getMessage());
                    readFrame.logger.info(ep.getMessage());
				}
            }
            catch (Exception ep) {
                ep.printStackTrace();
            }
            finally {
                storage.dispose();
            }
        } catch (Exception ep) {
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "File cannot be open", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE,readFrame.info_icon);
            return;
        }
        readFrame.singleolmfolderprocessinglabel.setText("");
        readFrame.singleolmfolderprocessinglabel.setVisible(false);
        readFrame.singleolmsaveprogressBar.setVisible(false);

		readFrame.saveoptionscomboBox.setEnabled(true);
		readFrame.pstsplitCheckBox.setEnabled(true);
		readFrame.IgnoreDuplicatemailsCheckBox.setEnabled(true);
		readFrame.hierarchyCheckBox.setEnabled(true);
		readFrame.datefiltercheckBox.setEnabled(true);
		readFrame.fromdateChooser.setEnabled(true);
		readFrame.todateChooser.setEnabled(true);
		readFrame.AddDateButton.setEnabled(true);
		readFrame.DeleteDateButton.setEnabled(true);
		readFrame.browseButton.setEnabled(true);
		readFrame.tempBrowseButton.setEnabled(true);
		readFrame.namingcomboBox.setEnabled(true);

		//enable duplication check
		readFrame.duplicateChecksEnabled();

		readFrame.stop = false;

		readFrame.singleolmstopButton.setVisible(false);

        if(jpane==0) {
            JOptionPane.showMessageDialog(OlmReadFrame.frame, "Emlx files successfully saved on :" + newpstfilepath, OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE,readFrame.check_icon);
            readFrame.logger.info("Emlx files successfully saved on ::" + newpstfilepath);
            readFrame.logger.info("Total Emlx files saved ::"+ messagesavecount);
        }
        else {
            JOptionPane.showMessageDialog(OlmReadFrame.frame, "This Olm file is currupted...", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE,readFrame.info_icon);
            readFrame.logger.info("This Olm file is currupted ");
        }
    }
    FolderInfo createFolder(FolderInfo Folder, String newFolder) {
        // create new folder as sub folder of Folder
        Folder.addSubFolder(newFolder);
        // return folder that can be used to add messages
        return Folder.getSubFolder(newFolder);
    }
    private void getFolder(OlmFolder folder, OlmStorage storage)  {
        try {
        	parentname = path + folder.getName();
            path = path + folder.getName() ;
            for (String folderPath : readFrame.olmfolderlist) {
				if(readFrame.stop){
					break;
				}
				if (path.equals(folderPath)) {
                    duplicatemailsset.clear();
                    readFrame.singleolmfolderprocessinglabel.setText("Folder Processing : " + folder.getName());

                    long counter = 0;
					File dir=null;
					//maintain hierarchy
					if (readFrame.hierarchyCheckBox.isSelected()) {
						dir = new File(newpstfilepath + File.separator + folderPath);
						dir.mkdirs();
					}else {
						dir = new File(newpstfilepath + File.separator + folder.getName());
						if (dir.exists()) {
							while (dir.exists()) {
								dirSuffix += 1;
								dir = new File(newpstfilepath + File.separator + folder.getName() + "_" + dirSuffix);
							}
						}
						dir.mkdir();
						dirSuffix = 0;
					}

                    // enumerate all messages in folder with all properties
                    Iterator<MapiMessage> it = (storage.enumerateMessages(folder)).iterator();
					long messageCount= folder.getMessageCount();
					if (readFrame.demo) {
						if (messageCount > 25) {
							readFrame.singleolmsaveprogressBar.setMaximum(25);
						} else {
							readFrame.singleolmsaveprogressBar.setMaximum((int) messageCount);
						}
					} else if(!(readFrame.demo)){
						readFrame.singleolmsaveprogressBar.setMaximum((int) messageCount);
					}
					int newCounter = 0;

                    long loop = 1;
                    while (loop <= messageCount) {

						if(readFrame.stop){
							break;
						}

						if (readFrame.demo && loop >25) {
							break;
						}
						MapiMessage current = null;
						try {
							if (it.hasNext() && (current = it.next()) != null) {}
							else {
								continue;
							}
						}catch(Exception e){
							readFrame.logger.info("Message error :"+e.getMessage());
							System.out.println(e.getMessage());
							finalBreak+=1;
							if(finalBreak > 200) {
								readFrame.logger.info(folder.getName() + " has currupted mails..");
								jpane = 1;
								break;
							}
							else
								continue;

						}
						newCounter++;
						if (readFrame.demo) {
							readFrame.singleolmsaveprogressBar.setString((int) (loop * 100 /25) + " % Converted to .emlx");
						} else if(!(readFrame.demo)){
							readFrame.singleolmsaveprogressBar.setString((int) (loop * 100 /messageCount) + " % Converted to .emlx");
						}

						try {
							MapiMessage msg = current;

							// saving contacts
							if (msg.getMessageClass().equals("IPM.Contact")) {
								try {
									MapiContact con = (MapiContact) msg.toMapiMessageItem();
									File filecheck = new File(dir + File.separator + counter + "contacttemp.vcf");
									con.save(filecheck.getAbsolutePath() + "contacttemp.vcf", ContactSaveFormat.VCard);

									messagesavecount+=1;
									counter+=1;
								}
								catch (Exception e){
									readFrame.logger.info(e.getMessage());
								}
							}//calendar
							else if (msg.getMessageClass().equals("IPM.Appointment")) {
								try {
									MapiCalendar cal = (MapiCalendar) msg.toMapiMessageItem();
									File filecheck = new File(dir + File.separator + counter + "caltemp.ics");
									cal.save(filecheck.getAbsolutePath() + "caltemp.ics", AppointmentSaveFormat.Ics);
									messagesavecount+=1;
									counter+=1;
								}
								catch (Exception e){
									readFrame.logger.info(e.getMessage());
								}
							}// for Task and Notes
							else if (msg.getMessageClass().equals("IPM.StickyNote") || (msg.getMessageClass().equals("IPM.Task"))) {
								try {
									String filename = namingconvention(msg, counter);
									File tempfilechk = new File(readFrame.singleolmtemptextField.getText()+ File.separator + "olmemltemp.eml");
									if(tempfilechk.exists())
									{
										tempfilechk.delete();
									}
									msg.save(readFrame.singleolmtemptextField.getText()+ File.separator + "olmemltemp.eml", SaveOptions.getDefaultEml());
									MailMessage eml = MailMessage.load(readFrame.singleolmtemptextField.getText()+ File.separator + "olmemltemp.eml");
									EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());
									eml.save(dir.getAbsolutePath() + File.separator + filename + ".emlx", options);

									messagesavecount+=1;
									counter+=1;
								}
								catch (Exception e){
									readFrame.logger.info(e.getMessage());
								}
							}//emails
							else if (msg.getMessageClass().equals("IPM.Note")) {
								if (readFrame.datefiltercheckBox.isSelected()) {

									datevalidflag = FetchAttachments.isInFrameDateRange(readFrame,msg);
									if (datevalidflag) {
										if ( readFrame.IgnoreDuplicatemailsCheckBox.isSelected()){
											if(duplicatemailsset.add(readFrame.getMd5(readFrame.DuplicateMails(msg)))) {
												String filename = namingconvention(msg, counter);
												if (dir.exists()) {
													try {
													    File tempfilechk = new File(readFrame.singleolmtemptextField.getText()+ File.separator + "olmemltemp.eml");
                                                        if(tempfilechk.exists())
                                                        {
                                                            tempfilechk.delete();
                                                        }

                                                        msg.save(readFrame.singleolmtemptextField.getText()+ File.separator + "olmemltemp.eml", SaveOptions.getDefaultEml());
                                                        MailMessage eml = MailMessage.load(readFrame.singleolmtemptextField.getText()+ File.separator + "olmemltemp.eml");
                                                        EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());

														eml.save(dir.getAbsolutePath() + File.separator + filename + ".emlx", options);
                                                        messagesavecount+=1;
                                                        counter+=1;
                                                    }catch (Exception ep){
														readFrame.logger.info("Emlx file not created" + dir.getAbsolutePath() + File.separator + filename + ".eml" + "   ::" + ep.getMessage());
													}

												}
											}
									    }else{
									String filename = namingconvention(msg, counter);
									if (dir.exists()) {
										try {
                                            File tempfilechk = new File(readFrame.singleolmtemptextField.getText()+ File.separator + "olmemltemp.eml");
											if(tempfilechk.exists())
											{
												tempfilechk.delete();
											}
											msg.save(readFrame.singleolmtemptextField.getText()+ File.separator + "olmemltemp.eml", SaveOptions.getDefaultEml());
											MailMessage eml = MailMessage.load(readFrame.singleolmtemptextField.getText()+ File.separator + "olmemltemp.eml");
											EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());
											eml.save(dir.getAbsolutePath() + File.separator + filename + ".emlx", options);

											messagesavecount+=1;
											counter+=1;
										}catch (Exception ep){
											readFrame.logger.info("Emlx file not created" + dir.getAbsolutePath() + File.separator + filename + ".eml" + "   ::" + ep.getMessage());
										}

									}
									}    //date check
									}
								}else if (readFrame.IgnoreDuplicatemailsCheckBox.isSelected()) {
									if (duplicatemailsset.add(readFrame.getMd5(readFrame.DuplicateMails(msg)))) {

										String filename = namingconvention(msg, counter);
										if (dir.exists()) {
											try {
												File tempfilechk = new File(readFrame.singleolmtemptextField.getText() + File.separator + "olmemltemp.eml");
												if (tempfilechk.exists()) {
													tempfilechk.delete();
												}
												msg.save(readFrame.singleolmtemptextField.getText() + File.separator + "olmemltemp.eml", SaveOptions.getDefaultEml());
												MailMessage eml = MailMessage.load(readFrame.singleolmtemptextField.getText() + File.separator + "olmemltemp.eml");
												EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());
												eml.save(dir.getAbsolutePath() + File.separator + filename + ".emlx", options);

												messagesavecount += 1;
												counter += 1;
											} catch (Exception ep) {
												readFrame.logger.info("Emlx file not created" + dir.getAbsolutePath() + File.separator + filename + ".eml" + "   ::" + ep.getMessage());
											}

										}
									}
								}// save mail without duplicate check
								else {
									String filename = namingconvention(msg, counter);
									if (dir.exists()) {
										try {
											File tempfilechk = new File(readFrame.singleolmtemptextField.getText() + File.separator + "olmemltemp.eml");
											if (tempfilechk.exists()) {
												tempfilechk.delete();
											}
											msg.save(readFrame.singleolmtemptextField.getText() + File.separator + "olmemltemp.eml", SaveOptions.getDefaultEml());
											MailMessage eml = MailMessage.load(readFrame.singleolmtemptextField.getText() + File.separator + "olmemltemp.eml");
											EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlxFormat());
											eml.save(dir.getAbsolutePath() + File.separator + filename + ".emlx", options);

											messagesavecount += 1;
											counter += 1;
										} catch (Exception ep) {
											System.out.println(filename.length());
											readFrame.logger.info("Emlx file not created" + dir.getAbsolutePath() + File.separator + filename + ".eml" + "   ::" + ep.getMessage());
										}

									}
								}
							}
						}
						catch (Exception ep){
							readFrame.logger.info("Contact error :"+ep.getMessage());
						}
						loop=loop+1;
						readFrame.singleolmsaveprogressBar.setValue((int) loop);
						finalBreak=0;
					}
                }
            }
            // enumerating sub folders
            System.out.println(path);
            path="";
                if (folder.getSubFolders().size() > 0) {
                    for (OlmFolder subFolder : folder.getSubFolders()) {
						if(readFrame.stop){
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

    String[] splitPath(String pathString) {
        Path path = Paths.get(pathString);
        return StreamSupport.stream(path.spliterator(), false).map(Path::toString).toArray(i -> new String[i]);
    }
    String namingconvention(MapiMessage mapiMessage,long counter){
		String frm,sub;
		String filename =null;
        MailConversionOptions mailOptions=new MailConversionOptions();
        mailOptions.setPreserveEmbeddedMessageFormat(true);
    	MailMessage msg =mapiMessage.toMailMessage(mailOptions);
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
		}catch (Exception ep){
			frm="";
		}
     	if(frm != null)
     		frm = frm.replaceAll("[\\\\/:*?\"<>|]", "");
     	else
     		frm="";
		if (frm.length() > 20) {
			frm = frm.substring(0, 20);
		}
		try {
			sub = msg.getSubject();
		}catch (Exception ep)
		{
			sub="";
		}
		if(sub != null) {
			sub =sub.replaceAll("[\\\\/:*?\"<>|]", "");
		}
		else
			sub="";
		if (sub.length()>40) {
			sub=sub.substring(0, 40);
		}
		SimpleDateFormat formatter=new SimpleDateFormat("dd-MM-YYYY");
		String dstr;
		try {
			Date d = msg.getDate();
			dstr = formatter.format(d);
		}catch (Exception ep){
			dstr="";
		}

    	if(readFrame.namingcomboBox.getSelectedIndex()==0){
	   	     filename = sub+counter;
	    }
    	else if(readFrame.namingcomboBox.getSelectedIndex()==1) {
    		 filename = sub + dstr + counter;
    	}

    	else if(readFrame.namingcomboBox.getSelectedIndex()==2) {
    		filename = dstr+ sub + counter ;
    	}

    	else if(readFrame.namingcomboBox.getSelectedIndex()==3) {
    		filename = frm + dstr +sub  + counter + "";
    	}

    	else if(readFrame.namingcomboBox.getSelectedIndex()==4) {
    		filename = frm  + sub + counter  ;
    	}
    	else if(readFrame.namingcomboBox.getSelectedIndex()==5) {
    		filename =OlmReadFrame.messageboxtitle + "(" + counter + ")";
    	}
    	filename= filename.replaceAll("[\\r\\n/:*?\"<>|]", "");

    	return filename;
    }

}
