import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;
import com.aspose.email.StandardIpmFolder;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.stream.StreamSupport;

import javax.swing.JOptionPane;

public class SaveMultiPst extends Thread{
	String parentname="";
	String path="";
	HashSet<String> duplicatemailsset=new HashSet<String>();
	OlmReadFrame p;
	File file=null;
	long messagesavecount=0;
	PersonalStorage pst=null;
	String newpstfilepath="";
	boolean datevalidflag=false;
	OlmSaveDialog dialog;
	int jpane=0;
	int finalBreak=0;

	public SaveMultiPst(OlmReadFrame p,OlmSaveDialog dialog1) {
		this.p=p;
		dialog=dialog1;
	}
	void enableItems(){
		p.table.setEnabled(true);
		p.multiplemoderadioButton.setEnabled(true);
		p.singlemoderadioButton.setEnabled(true);
	}
	void disableItems(){
		p.table.setEnabled(false);
		p.multiplemoderadioButton.setEnabled(false);
		p.singlemoderadioButton.setEnabled(false);
	}
	public void run(){
		p.progressBar.setValue(0);
		p.progressBar.setMaximum(100);
		p.progressBar.setVisible(true);
		p.fileprocessingLabel.setVisible(true);
		p.filenamelabel.setVisible(true);
		p.stopbutton.setVisible(true);
		disableItems();
		for(int i=0;i<p.olmselfilelist.size();i++){
			messagesavecount = 0;
			if(p.stop){
				break;
			}
			p.fileprocessingLabel.setText("File Processing : "+p.olmselfilelist.get(i));
			path="";
			duplicatemailsset.clear();
			String olmfilename=p.olmselfilelist.get(i);
			File olmfilecheck=new File(olmfilename);
			if(olmfilecheck.exists()){
				String lastWord = olmfilename.substring(olmfilename.lastIndexOf(File.separator)+1);
				int index=lastWord.lastIndexOf(".");
				String filedirName=lastWord.substring(0,index)+"_MultiOlm2Pst";
				long count = 0;
				File filechk=new File(dialog.multiDestinationtextField.getText()+File.separator+filedirName);
				while(filechk.exists()){
					count++;
					filechk=new File(dialog.multiDestinationtextField.getText()+File.separator+filedirName+"_"+count);
				}
				if(count!=0){
					filedirName=filedirName+"_"+count;
				}
				if(filechk.mkdirs()){ //Directory created..
					newpstfilepath =filechk.getAbsolutePath();
				}
				else{
					newpstfilepath=dialog.multiDestinationtextField.getText();
				}
				count=0;
				file=new File(newpstfilepath+File.separator+lastWord.substring(0,index)+".pst");
				if(file.exists()){
					while(file.exists()){
						count++;
						file=new File(newpstfilepath+File.separator+lastWord.substring(0,index)+count+".pst");
					}
				}
				try{
					OlmStorage storage = new OlmStorage(olmfilecheck.getAbsolutePath());
					jpane=0;
					try {
						pst=PersonalStorage.create(file.getPath(),FileFormatVersion.Unicode);
						p.filenamelabel.setVisible(true);
						p.progressBar.setVisible(true);
						p.progressBar.setString("Converting to .pst File...");
						try{
						p.progressBar.setIndeterminate(false);
						
						if(!p.stop){
							try {
								getSubFolders(storage.getFolderHierarchy(),storage);
							}catch(Exception ep){
							System.out.println(ep.getMessage());
							p.logger.info(ep.getMessage());
							}
						}
						else{
							break;
						}
					}catch(Exception ep){
						p.logger.info("Pst file does't created : "+ep.getMessage());
						ep.printStackTrace();
					}
					finally{
						
						if(pst!=null){
							pst.dispose();
						}
					}
					}
					catch(Exception ep){
						p.logger.info("File can't open :"+ep.getMessage());
						ep.printStackTrace();
					}
					finally{
						storage.dispose();
						if(pst!=null){
							pst.dispose();
						}
					}
				}catch (Exception ep) {
					p.logger.info("File can't open :"+ep.getMessage());
					jpane=1;
				}
			}
			else{
				p.logger.info("Olm File not found :: Location - "+olmfilecheck.getAbsolutePath());
			}
			if(jpane==0){
				p.logger.info("Pst file successfully saved on ::"+newpstfilepath);
				p.logger.info("Total number of mails saved ::"+messagesavecount);
				p.logger.info("**********************-------------------------------------------------------------------******************************");
				jpane=0;
			}
			else{
				JOptionPane.showMessageDialog(OlmReadFrame.frame, olmfilename+" Olm file is currupted...", OlmReadFrame.messageboxtitle,JOptionPane.PLAIN_MESSAGE, p.info_icon);
				p.logger.info(olmfilename+" Olm file is currupted");
				jpane=1;
			}
		}
		p.stop=false;
		p.progressBar.setVisible(false);
		p.fileprocessingLabel.setVisible(false);	
		p.filenamelabel.setVisible(false);
		p.stopbutton.setVisible(false);
		enableItems();
		if(jpane==0){
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "Pst files successfully saved on :"+dialog.multiDestinationtextField.getText(), OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.check_icon);
		}else{
			JOptionPane.showMessageDialog(OlmReadFrame.frame, "This Olm file is currupted...",OlmReadFrame.messageboxtitle, JOptionPane.PLAIN_MESSAGE, p.info_icon);
			p.logger.info("This Olm file is currupted ");
		}
		
	}
	
	FolderInfo createFolder(FolderInfo Folder,String newFolder)
	{
		Folder.addSubFolder(newFolder);
		return Folder.getSubFolder(newFolder);
	}
	String[] splitPath(String pathString)
	{  
		Path path = Paths.get(pathString);

		String[] dirs = StreamSupport.stream(path.spliterator(), false)
		   .map(Path::toString)
		   .toArray(String[]::new);
		
        return dirs;
		
	}
	private void createpstpredefinedFolders(PersonalStorage pst){
		if(pst.getRootFolder().getSubFolder("Inbox")==null){
			pst.createPredefinedFolder("Inbox", StandardIpmFolder.Inbox);
		}
		if(pst.getRootFolder().getSubFolder("Drafts")==null){
			pst.createPredefinedFolder("Drafts", StandardIpmFolder.Drafts);
		}
		if(pst.getRootFolder().getSubFolder("Journal")==null){
			pst.createPredefinedFolder("Journal", StandardIpmFolder.Journal);
		}
		if(pst.getRootFolder().getSubFolder("Notes")==null){
			pst.createPredefinedFolder("Notes", StandardIpmFolder.Notes);
		}
		if(pst.getRootFolder().getSubFolder("Outbox")==null){
			pst.createPredefinedFolder("Outbox", StandardIpmFolder.Outbox);
		}
		if(pst.getRootFolder().getSubFolder("Sent Items")==null){
			pst.createPredefinedFolder("Sent Items", StandardIpmFolder.SentItems);
		}
		if(pst.getRootFolder().getSubFolder("Tasks")==null){
			pst.createPredefinedFolder("Tasks", StandardIpmFolder.Tasks);
		}
		if(pst.getRootFolder().getSubFolder("Calendar")==null){
			pst.createPredefinedFolder("Calendar", StandardIpmFolder.Appointments);
		}
		if(pst.getRootFolder().getSubFolder("Deleted Items")==null){
			pst.createPredefinedFolder("Deleted Items", StandardIpmFolder.DeletedItems);
		}
		if(pst.getRootFolder().getSubFolder("Contacts")==null){
			pst.createPredefinedFolder("Address Book", StandardIpmFolder.Contacts);
		}
	}
	
	      
	public void convertIntoPst(OlmFolder folder,OlmStorage storage,File file,String folderPath){
		try{
		int lastIndex = folderPath.lastIndexOf(File.separator);
		folderPath.substring(0,lastIndex);
		long barvalue ;
		barvalue = folder.getMessageCount();
		if(p.demo){
			if(barvalue >25){
				p.progressBar.setMaximum(25);
			}else{
				p.progressBar.setMaximum((int)barvalue);
			}	
		}else if(p.demo==false){
			p.progressBar.setMaximum((int)barvalue);
		}
		
		int countValue = 0;
		try{
			long counter=0;
			long loop = 1;

			FolderInfo rootfolder=pst.getRootFolder();
			FolderInfo info = new FolderInfo();
			if(pst.getRootFolder().getSubFolder(folder.getPath(),true)!=null){
					info = pst.getRootFolder().getSubFolder(folder.getPath(),true);
			}else{
					info = pst.getRootFolder().addSubFolder(folder.getPath(),true);
			}

			duplicatemailsset.clear();
			Iterator<MapiMessage> it = storage.enumerateMessages(folder).iterator();

			while((loop <= barvalue) && (p.stop!=true) && ((p.demo!=true) || loop <=25)){
				MapiMessage msg = null;
				try{
				if(!it.hasNext()){
					break;
				}
				msg = it.next();
				if(msg==null){
					continue;
				}
				}catch(Exception e){
					p.logger.info("Message error :"+e.getMessage());
					System.out.println(e.getMessage());
					finalBreak++;
					if(finalBreak<=200){
						continue;
					}
					p.logger.info(folder.getName()+" has currupted mails..");
					jpane=1;
					return;
				}
				try{
					p.filenamelabel.setText("Folder Processing : "+folder.getName()+" ("+counter+")");
					++countValue;
					if(p.demo){
						p.progressBar.setString(((int)((loop)*(100))/25 )+" % Converted to .pst");
					}else if(p.demo==false){
						p.progressBar.setString(((int)((loop)*(100))/(barvalue) )+" % Converted to .pst");
					}

					long currentsize=file.length();
					if(p.pstsplitCheckBox.isSelected() && currentsize > p.splitpstmaxsize){
						System.out.println(file.getAbsolutePath()+":: size "+currentsize);
						pst.dispose();
						long count = 0;
						file=new File(newpstfilepath+File.separator+"Olm2SinglePst"+count+".pst");
						if(file.exists()){
							while(file.exists()){
								count++;
								file=new File(newpstfilepath+File.separator+"Olm2SinglePst"+count+".pst");
							}
						}
						try{
						pst=PersonalStorage.create(file.getPath(),FileFormatVersion.Unicode);

						if(pst.getRootFolder().getSubFolder(folder.getPath(),true)!=null){
							info = pst.getRootFolder().getSubFolder(folder.getPath(),true);
						}else{
							info = pst.getRootFolder().addSubFolder(folder.getPath(),true);
						}
						}
						catch(Exception ep){
							p.logger.info("File not created : "+ep.getMessage() + System.lineSeparator());
						}
						
						rootfolder=pst.getRootFolder();
						System.out.println(rootfolder.getDisplayName()); 
					}

					if((msg.getMessageClass().equals("IPM.Contact")) || (msg.getMessageClass().equals("IPM.Appointment")) || (msg.getMessageClass().equals("IPM.StickyNote"))){
						try{
							if(pst.getRootFolder().getSubFolder(folder.getPath(),true)!=null){
								info = pst.getRootFolder().getSubFolder(folder.getPath(),true);
							}else{
								info = pst.getRootFolder().addSubFolder(folder.getPath(),true);
							}
							info.addMessage(msg);
							messagesavecount++;
							counter++;
						}catch(Exception e){
							p.logger.info("mail is not saved in pst file "+e.getMessage());
						}
					}else{
						if(dialog.multidatefiltercheckBox.isSelected()){
							datevalidflag=FetchAttachments.isInSaveDialogDateRange(dialog,msg);
							if(datevalidflag){
								if(dialog.ignoreduplicatemulticheckBox.isSelected()){
									if(duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg)))){
										try{
										if(pst.getRootFolder().getSubFolder(folder.getPath(),true)!=null){
											info = pst.getRootFolder().getSubFolder(folder.getPath(),true);
										}else{
											info = pst.getRootFolder().addSubFolder(folder.getPath(),true);
										}
										info.addMessage(msg);
										}catch(Exception e){
											p.logger.info("mail is not saved in pst file "+e.getMessage());
										}
										messagesavecount++;
										counter++;
									}
								}else{
									try{
									if(pst.getRootFolder().getSubFolder(folder.getPath(),true)!=null){
										info = pst.getRootFolder().getSubFolder(folder.getPath(),true);
									}else{
										info = pst.getRootFolder().addSubFolder(folder.getPath(),true);
									}
									info.addMessage(msg);
									}catch(Exception e){
										p.logger.info("mail is not saved in pst file "+e.getMessage());
									}
									messagesavecount++;
									counter++;
								}
							}
						}else{
							if(dialog.ignoreduplicatemulticheckBox.isSelected()){
								if(duplicatemailsset.add(p.getMd5(p.DuplicateMails(msg)))){
									try{
									if(pst.getRootFolder().getSubFolder(folder.getPath(),true)!=null){
										info = pst.getRootFolder().getSubFolder(folder.getPath(),true);
									}else{
										info = pst.getRootFolder().addSubFolder(folder.getPath(),true);
									}
									info.addMessage(msg);
									}catch(Exception e){
										p.logger.info("mail is not saved in pst file "+e.getMessage());
									}
									messagesavecount++;
									counter++;
								}
							}else{
								try{
								if(pst.getRootFolder().getSubFolder(folder.getPath(),true)!=null){
									info = pst.getRootFolder().getSubFolder(folder.getPath(),true);
								}else{
									info = pst.getRootFolder().addSubFolder(folder.getPath(),true);
								}
								info.addMessage(msg);
								}catch(Exception e){
									p.logger.info("mail is not saved in pst file "+e.getMessage());
								}
								messagesavecount++;
								counter++;
							}
						}
					}
					p.progressBar.setValue(countValue);
					++loop;	
					finalBreak=0;

				}catch(Exception e){
					p.logger.info("mail is not saved in pst file "+e.getMessage());
				}
			}
		}
		catch (Exception e) {
			p.logger.info("mail is not saved in pst file "+e.getMessage());
		}
		}catch (Exception e) {
			p.logger.info("mail is not saved in pst file "+e.getMessage());
		}
		
	}
	
	public void getSubFolders(List<OlmFolder> folderList,OlmStorage storage)
	{
		try{
		for(OlmFolder folder:folderList)
		{	try{
			convertIntoPst(folder,storage,file,folder.getPath());
			if(folder.getSubFolders().size()>0)
				getSubFolders(folder.getSubFolders(),storage);
			}catch(Exception e){
				System.out.println(e.getMessage());
			}
		}
        }catch(Exception e){
			System.out.println(e.getMessage());
		}
	}
}
