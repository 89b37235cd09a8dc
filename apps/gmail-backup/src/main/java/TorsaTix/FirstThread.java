/*
 * Runnable holding one mail Message, a folder name, a user name and settings copied from a
 * DownloadDetails at construction. The copied settings are the selected folder, file format,
 * category type and start date. run enters a block synchronized on the instance.
 */
package TorsaTix;

import java.util.Date;

import javax.mail.Message;

public class FirstThread implements Runnable {

	 Message  msg  ;
	 String singleFolderName;
	 String SubjectName;
	 DownloadDetails objDownloadDetails ;
	 public String category_Type;
	 public String file_format;
	 public String destination_folder;
	 public String userName;
         public long index;
	 public int msgIndex;
	 public Date startDate ;
	 
	 private  String m_strExportType=EMLWriterFactory.Mode.decrypt("");
	 
	 /**
	  * The settings are read once here, so later reassignment of those DownloadDetails fields does
	  * not reach this object. startDate refers to the same Date object, though. A null
	  * objDownloadDetails1 throws NullPointerException.
	  */
	 public FirstThread(Message msg ,String singleFolder , DownloadDetails objDownloadDetails1  , String userName ) {
			this.msg = msg;
			this.singleFolderName = singleFolder;
			this.objDownloadDetails = objDownloadDetails1;
			this.destination_folder =  objDownloadDetails.selectedFolder;
			this.file_format =  objDownloadDetails.Destination_file_Format;
			this.category_Type = objDownloadDetails.EMailCategoryType;
			this.userName = userName;
			
			this.startDate =  objDownloadDetails1.startDate;
			}
	 
	 
	@Override
	public void run()
	{
	 synchronized(this)
	 {	
			
		 
	 }
	}
}
