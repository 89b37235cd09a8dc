import com.aspose.email.FolderInfo;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.system.exceptions.IOException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.stream.StreamSupport;

import javax.swing.JOptionPane;

import org.jsoup.Jsoup;

public class SaveFolderwiseTxt extends Thread{
	int jpane=0;
	int finalBreak=0;
	static int i = 0;
	String parentname = "";
	String path = "";
	HashSet<String> duplicatemailsset = new HashSet<String>();
	OlmReadFrame p;
	File file = null;
	File dir = null;
	long messagesavecount=0;
	long totalMessages=0;
	String newpstfilepath = "";
	boolean datevalidflag = false;


	public SaveFolderwiseTxt(OlmReadFrame frame)
	{
		p=frame;
	}

	@Override
	public void run() 
	{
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
		p.duplicateChecksDisabled();
		
		messagesavecount=0;
		duplicatemailsset.clear();
		
		String olmfilename = p.tree.getModel().getRoot().toString();			
		File olmfilecheck = new File(olmfilename);
		
		if(olmfilecheck.exists())
		{				
			String lastWord = olmfilename.substring(olmfilename.lastIndexOf(File.separator) + 1);
			int index = lastWord.lastIndexOf("."); 
			String filedirName = lastWord.substring(0,index)+"_Olm2Txt";
			long count = 0;
			File filechk = new File(p.singleolmDestinationtextField.getText()+File.separator+filedirName);	
			if(filechk.exists())
			{
				while(filechk.exists())
				{
					count++;
					filechk = new File(p.singleolmDestinationtextField.getText()+File.separator+filedirName+"_"+count);
				}
				filedirName = filedirName + "_" + count;
			}					
			if(filechk.mkdirs())
				newpstfilepath = filechk.getAbsolutePath();					
			else
				newpstfilepath = p.singleolmDestinationtextField.getText();	
			
			OlmStorage storage = null;
			try
			{
				storage = new OlmStorage(olmfilecheck.getAbsolutePath());
	
				try 
				{
					p.singleolmfolderprocessinglabel.setVisible(true);
					p.singleolmsaveprogressBar.setVisible(true);
					try
					{
						p.singleolmsaveprogressBar.setIndeterminate(false);
						for (OlmFolder folder : storage.getFolderHierarchy()) 
						{
							if(p.stop==true)
								break;
							
							try
							{
								getFolder(folder, storage);
							}
							catch(Exception ep)
							{
								System.out.println(ep.getMessage());
								p.logger.info(ep.getMessage());
							}
						}
					}
					catch(Exception ep)
					{
						System.out.println(ep.getMessage());
						p.logger.info(ep.getMessage());
					}
	
				} 
				catch (Exception ep) 
				{
					p.logger.info(ep.getMessage());
				} 
				finally 
				{
					storage.dispose();
				}
			}
			catch(Exception ep)
			{
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "File cannot be open", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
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
			p.tempBrowseButton.setEnabled(true);
			p.namingcomboBox.setEnabled(true);
			p.duplicateChecksEnabled();
			p.stop = false;
			p.singleolmstopButton.setVisible(false);
			
			if(jpane==0)
			{
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "Text files successfully saved on :"+newpstfilepath, OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.check_icon);
				p.logger.info("text files successfully saved on ::"+newpstfilepath);
				p.logger.info("Total Text files saved ::"+messagesavecount);
			}		
			else
			{
				JOptionPane.showMessageDialog(OlmReadFrame.frame, "This Olm file is currupted...", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);	
				p.logger.info("This Olm file is currupted ");
			}
		}
		else
		{
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "File not found!!", OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);	
			return;
		}	
	}


	FolderInfo createFolder(FolderInfo Folder, String newFolder) 
	{
		Folder.addSubFolder(newFolder);
		return Folder.getSubFolder(newFolder);
	}

	private void getFolder(OlmFolder folder, OlmStorage storage) 
	{
		try
		{
			parentname = this.path + folder.getName();
			String path = this.path;
			this.path = path+folder.getName();

			for(String folderPath : p.olmfolderlist)
			{
				if(p.stop==true)
					break;
	
				if (this.path.equals(folderPath)  ) 
				{
					try 
					{
						duplicatemailsset.clear();
						p.singleolmfolderprocessinglabel.setText("Folder Processing : "+folder.getName());
						long counter = 0;

						if(p.hierarchyCheckBox.isSelected())	
						{
							dir = new File(newpstfilepath + File.separator + folderPath);
							dir.mkdirs();
						}
						else
						{
							dir = new File(newpstfilepath + File.separator + folder.getName());
							if(dir.exists())
							{
								while(dir.exists())
								{
									i=i+1;
									dir = new File(newpstfilepath + File.separator + folder.getName()+"_"+i);
								}
							}

							dir.mkdir();
							i = 0;
						}
						try
						{
							Iterator <MapiMessage> it = storage.enumerateMessages(folder).iterator();

							long a = folder.getMessageCount();
							totalMessages=totalMessages + a;
							
							if(p.demo==true)
							{
								if(a>25)
									p.singleolmsaveprogressBar.setMaximum(25);
								else
									p.singleolmsaveprogressBar.setMaximum((int)a);
							}
							else if(p.demo==false)
								p.singleolmsaveprogressBar.setMaximum((int)a);

							int newCounter=0;
							long loop=1;
							// demo mode stops after 25 messages; skipped entries do not advance the loop counter
							while(loop<=a && !p.stop && (!p.demo || loop<=25))
							{
								MapiMessage current = null;
								try
								{
									if(!(it.hasNext() && (current = it.next())!=null))
									{
										continue;
									}
								}
								catch (Exception e) {
									p.logger.info("Message error :"+e.getMessage());
								    System.out.println(e.getMessage());
								    finalBreak++;
								    if(finalBreak<=200)
								    {
								    	continue;
								    }
								    else
								    {
								    	p.logger.info(folder.getName()+ " has currupted mails..");
								    	jpane=1;
								    	break;
								    }
								}								

								newCounter++;
								if(p.demo==true)
								{
									p.singleolmsaveprogressBar.setString((int)(loop*100)/25+" % Converted to .txt");
								}
								else if(p.demo==false)
								{
									p.singleolmsaveprogressBar.setString((int)(loop*100)/a+" % Converted to .txt");
								}

								try
								{
									MapiMessage msg1 = current;
									if(msg1.getMessageClass().equals("IPM.Contact")){
										try
										{
											MapiContact contact = (MapiContact) msg1.toMapiMessageItem();


											if(contact.getAttachments().size()>0)
											{
												String attachsavepath = dir.getAbsolutePath()+File.separator+folder.getName() + "_Attachments";
												FetchAttachments.saveContactAttachments(contact, attachsavepath,p);
											}

											SaveCalConClass savecon = new SaveCalConClass(p, contact);
											savecon.setTemp(p.singleolmtemptextField.getText());
											SaveCalConClass.hello = savecon;
											savecon.makecontact();
											File tempfile = new File(p.singleolmtemptextField.getText()+File.separator+"contact.html");
											concalTxtSave(tempfile, dir+File.separator+counter+".txt");
											messagesavecount = messagesavecount +1;
											counter++;	
										}
										catch(Exception e)
										{
											p.logger.info("Text file not created "+e.getMessage());
										}

									}
									else if (msg1.getMessageClass().equals("IPM.Appointment")) 
									{
										try
										{
											MapiCalendar calendar = (MapiCalendar) msg1.toMapiMessageItem();


											if(calendar.getAttachments().size()>0)
											{
												String attachsavepath = dir.getAbsolutePath()+File.separator+folder.getName() + "_Attachments";
												FetchAttachments.saveCalendarAttachments(calendar, attachsavepath,p);
											}

											SaveCalConClass savecal = new SaveCalConClass(p, calendar);
											savecal.setTemp(p.singleolmtemptextField.getText());
											SaveCalConClass.hello = savecal;
											savecal.makecalendar();
											File tempfile = new File(p.singleolmtemptextField.getText()+File.separator+"calendar.html");
											concalTxtSave(tempfile, dir+File.separator+counter+".txt");
											messagesavecount = messagesavecount +1;
											counter++;
										}
										catch(Exception e)
										{
											p.logger.info("Text file not created "+e.getMessage());
										}

									}
									else if (msg1.getMessageClass().equals("IPM.StickyNote") || msg1.getMessageClass().equals("IPM.Task")) 
									{
										try
										{
											if(msg1.getAttachments().size()>0)
											{
												String attachsavepath = dir + File.separator + folder.getName()+"_StickyNotes";
												FetchAttachments.fetchAttachments(msg1, attachsavepath,p);
											}											
											String filename = namingconvention(msg1, counter);
											Txtcreation(msg1, dir.getAbsolutePath()+File.separator+filename+".txt");
											messagesavecount = messagesavecount +1;
											counter++;
										}
										catch(Exception e)
										{
											p.logger.info("Text file not created "+e.getMessage());
										}
									}
									else if (msg1.getMessageClass().equals("IPM.Note")) 
									{
										if(p.datefiltercheckBox.isSelected())
										{
											datevalidflag = FetchAttachments.isInFrameDateRange(p,msg1);

											if(datevalidflag == true)
											{
												if(p.IgnoreDuplicatemailsCheckBox.isSelected())
												{
											    	if(duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg1))))
											    	{
											    		String filename = namingconvention(msg1, counter);
														if(dir.exists())
														{
															try
															{
																if(msg1.getAttachments().size()>0)
																{
																	String attachsavepath = dir.getAbsolutePath() + File.separator + folder.getName() + "_Attachments";
																	FetchAttachments.fetchAttachments(msg1, attachsavepath,p);
																}

																Txtcreation(msg1,dir.getAbsolutePath()+File.separator+filename+".txt");
																messagesavecount = messagesavecount +1;
																counter++;
															}
															catch(Exception ep)
															{
																p.logger.info("Text file not created"+dir.getAbsolutePath()+File.separator+filename+".txt   ::"+ep.getMessage());
															}	
														}
													}
												}
												else
												{
													String filename = namingconvention(msg1, counter);
													if(dir.exists())
													{
														try
														{
															if(msg1.getAttachments().size()>0)
															{
																String attachsavepath = dir.getAbsolutePath() + File.separator + folder.getName() + "_Attachments";
																FetchAttachments.fetchAttachments(msg1, attachsavepath,p);
															}

															Txtcreation(msg1,dir.getAbsolutePath()+File.separator+filename+".txt");
															messagesavecount = messagesavecount +1;
															counter++;
														}
														catch(Exception ep)
														{
															p.logger.info("Text file not created"+dir.getAbsolutePath()+File.separator+filename+".txt   ::"+ep.getMessage());
														}	
													}

												}
											}
										}
										else if(p.IgnoreDuplicatemailsCheckBox.isSelected())
										{
									    	if(duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg1))))
									    	{
									    		String filename = namingconvention(msg1, counter);
												if(dir.exists())
												{
													try
													{
														if(msg1.getAttachments().size()>0)
														{
															String attachsavepath = dir.getAbsolutePath() + File.separator + folder.getName() + "_Attachments";
															FetchAttachments.fetchAttachments(msg1, attachsavepath,p);
														}

														Txtcreation(msg1,dir.getAbsolutePath()+File.separator+filename+".txt");
														messagesavecount = messagesavecount +1;
														counter++;
													}
													catch(Exception ep)
													{
														p.logger.info("Text file not created"+dir.getAbsolutePath()+File.separator+filename+".txt   ::"+ep.getMessage());
													}	
												}
											}
										}
										else
										{
											String filename = namingconvention(msg1, counter);
											if(dir.exists())
											{
												try
												{
													if(msg1.getAttachments().size()>0)
													{
														String attachsavepath = dir + File.separator + folder.getName() + "_Attachments";
														FetchAttachments.fetchAttachments(msg1, attachsavepath,p);
													}

													Txtcreation(msg1,dir.getAbsolutePath()+File.separator+filename+".txt");
													messagesavecount = messagesavecount +1;
													counter++;
												}
												catch(Exception ep)
												{
													System.out.println(filename.length());
													p.logger.info("Text file not created"+dir.getAbsolutePath()+File.separator+filename+".txt   ::"+ep.getMessage());
												}	
											}
										}	
									}
									else
									{
										System.out.println(msg1.getMessageClass());
									}
								}
								catch(Exception ep)
								{
									p.logger.info("Message error :"+ep.getMessage());
								}
								p.singleolmsaveprogressBar.setValue(newCounter);
								finalBreak=0;
								loop++;
							}
						}
						catch(Exception e)
						{
							p.logger.info("While error :"+e.getMessage());
						}
					} 
					catch (Exception e) 
					{
						p.logger.info("error :"+e.getMessage());
					}

				}	

			}
			
			

			System.out.println(this.path);
			this.path = "";
			
			if (folder.getSubFolders().size() > 0) 
			{                
				for (OlmFolder subFolder : folder.getSubFolders()) 
				{
					if(p.stop==true)
						break;
	
					this.path = parentname+File.separator ;
					getFolder(subFolder, storage);
					parentname = parentname.replace(File.separator+subFolder.getName(),"");

				}
			}
		}
		catch(Exception e)
		{}
	}

	String[] splitPath( String pathString)
	{
		Path path = Paths.get(pathString);

		return StreamSupport.stream(path.spliterator(), false)
				.map(Path::toString)
				.toArray(String[]::new);
	}

	String namingconvention(MapiMessage msg1, long counter)
	{
		String filename = null;
		MailConversionOptions conversionOptions = new MailConversionOptions();
		conversionOptions.setPreserveEmbeddedMessageFormat(true);
		MailMessage msg = msg1.toMailMessage(conversionOptions);

		String frm;		
		try
		{
			if(msg.getFrom().get_Item(0).getAddress()!=null)
				frm = msg.getFrom().get_Item(0).getAddress();
			else if(msg.getFrom().get_Item(0).getDisplayName()!=null)
				frm = msg.getFrom().get_Item(0).getDisplayName();
			else if(msg.getFrom().getDisplayName()!=null)
				frm = msg.getFrom().getDisplayName();
			else
				frm = "";
		}
		catch(Exception ep)
		{
			frm = "";
		}

		if(frm!=null)
			frm = frm.replaceAll("[\\\\/:*?\"<>|]", "");
		else
			frm ="";

		if(frm.length()>20)
		{
			frm = frm.substring(0, 20);
		}

		String sub;		
		try
		{
			sub = msg.getSubject();
		}
		catch(Exception ep)
		{
			sub = "";
		}

		if(sub!=null)
			sub = sub.replaceAll("[\\\\/:*?\"<>|]", "");
		else
			sub="";

		if(sub.length()>40) 
		{
			sub = sub.substring(0,40);
		}

		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
		String dstr;
		try
		{
			Date d = msg.getDate();
			dstr = formatter.format(d);
		}
		catch(Exception ep)
		{
			dstr = "";
		}

		if(p.namingcomboBox.getSelectedIndex()==0)
			filename = sub+counter;
		else if(p.namingcomboBox.getSelectedIndex()==1)
			filename = sub+dstr+counter;
		else if(p.namingcomboBox.getSelectedIndex()==2)
			filename = dstr+sub+counter;
		else if(p.namingcomboBox.getSelectedIndex()==3)
			filename = frm+dstr+sub+counter;
		else if(p.namingcomboBox.getSelectedIndex()==4)
			filename = frm+sub+counter;
		else if(p.namingcomboBox.getSelectedIndex()==5)
			filename = OlmReadFrame.messageboxtitle+"("+counter+")";

		filename = filename.replaceAll("[\\r\\n/:*?\"<>|]","");		

		return filename;
	}

	private void concalTxtSave(File tempfile, String savepath) throws IOException, java.io.IOException 
	{
		Writer writer = null;
		FileOutputStream fw = null;
		BufferedReader br = null;
		try
		{
			br = new BufferedReader(new InputStreamReader(new FileInputStream(tempfile.getAbsolutePath()), "UTF-16"));
			fw = new FileOutputStream(savepath); 
			writer = new OutputStreamWriter(fw, "UTF-16");

			for(String read = br.readLine(); read != null; read = br.readLine())
			{
				String plainText = Jsoup.parse(read.replaceAll("(?i)<br[^>]*>", "br2n")).text();
				plainText = plainText.replaceAll("br2n", System.lineSeparator());
				writer.write(plainText);  
			}
		}
		catch(Exception ep)
		{
			p.logger.severe(ep.getMessage()+System.lineSeparator());
		}
		finally
		{
			if(br!=null)
				br.close();

			if(writer!=null)
				writer.close();

			if(fw!=null)
				fw.close();
		}
	}

	@SuppressWarnings("resource")
	void Txtcreation(MapiMessage mapi, String savepath) throws IOException, java.io.IOException
	{
		MailConversionOptions op=new MailConversionOptions();
		MailMessage eml= mapi.toMailMessage(op);

		String Fromtag="";
		String Totag="";
		String Subjecttag="";
		String Datetag="";
		String Body="";
		if(eml.getFrom()!=null)
			Fromtag=eml.getFrom().getAddress();
		else
			Fromtag = "";

		if(eml.getTo()!=null)
			Totag=eml.getTo()+"";
		else
			Totag = "";

		if(eml.getSubject()!=null)
			Subjecttag=eml.getSubject();
		else
			Subjecttag = "";

		if(eml.getDate()!=null)
			Datetag=eml.getDate()+"";
		else
			Datetag = "";

		if(eml.getHtmlBodyText(true)!= null)
			Body =eml.getHtmlBodyText(true);
		else
			Body = "";

		FileWriter fw=null;

		try
		{
			fw = new FileWriter(savepath);
			fw.write("From :"+Fromtag);
			fw.write(System.lineSeparator());
			fw.write("To :"+Totag);
			fw.write(System.lineSeparator());
			fw.write("Subject :"+Subjecttag);
			fw.write(System.lineSeparator());
			fw.write("Date :"+Datetag);
			fw.write(System.lineSeparator());
			fw.write("-----------------------------------------------*******************************-------------------------------------------");
			fw.write(Body);
			fw.write(System.lineSeparator());
		}
		catch(Exception ep)
		{
			p.logger.severe(ep.getMessage()+System.lineSeparator());
		}
		finally
		{
			if(fw!=null)
				fw.close();
		}
	}
}
