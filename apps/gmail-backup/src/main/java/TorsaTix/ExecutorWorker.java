/*
 * Handles one IMAP message on a worker thread. The message at index m_intMailCount is written to a
 * temporary EML file, loaded with Aspose's MailMessage and copied into a Mail object together with
 * its folder name and sent date. The Mail goes to the event listener, the folder's progress entry
 * in MailReader.folders is updated, and the temporary file is deleted. Any exception is printed
 * and skips the remaining steps.
 */
package TorsaTix;

import TelroRen.Mail;

import com.aspose.email.MailMessage;
import com.sun.mail.imap.IMAPFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import javax.mail.FolderClosedException;
import javax.mail.Message;
import javax.mail.MessagingException;

 public class ExecutorWorker implements  Runnable {

/**
 * Index into m_objIMAPMessages of the one message this worker handles; index 0 also marks the Mail
 * as the first one found.
 */
int m_intMailCount=0;


Message m_objIMAPMessages[] = null;
IMAPFolder m_objIMAPFolder = null;
IEventListener m_objEventListener = null;

private String TempFilePath = System.getProperty(IEventObject$EMLXWriter.decode("")) + IEventObject$EMLXWriter.decode("");


public ExecutorWorker(int intMailCount,Message objIMAPMessages[],IMAPFolder objIMAPFolder,IEventListener objEventListener)
{
m_intMailCount = intMailCount;
m_objIMAPMessages = objIMAPMessages;
m_objIMAPFolder = objIMAPFolder;
m_objEventListener = objEventListener;
}

@Override
public void run() {
	String eMLPath = null;
	MailMessage aspMailMessage =null;
	File fileName = null;
	Mail objEmail = null; 
	try {
			
		eMLPath = createTemporaryEML(m_objIMAPMessages[m_intMailCount]);
		aspMailMessage = com.aspose.email.MailMessage.load(eMLPath);
		fileName = new File(eMLPath);
	    objEmail = new Mail();

		objEmail.m_strEMLFilePath = eMLPath;
		if (m_intMailCount == 0)
		{
			objEmail.isFirstMailFound = true;
		}

        objEmail.m_StrOutputFolderName = m_objIMAPFolder.getFullName();
        objEmail.SentOn = aspMailMessage.getDate();
        objEmail.setFolderName(m_objIMAPFolder.getFullName());
        objEmail.setFolderPath(m_objIMAPFolder.getFullName());
        objEmail.setExtraMailProperties(aspMailMessage);
        //Raise event to the listener
         System.out.println(StatusSendObject$ProgramSettings.decrypt("") +m_intMailCount);
        // The listener is called synchronously and gets the EML path; the file is deleted as soon
        // as it returns, so the listener must not use the path afterwards.
        m_objEventListener.eventRaised(objEmail);
       // Updated only when the folder's short name is already a key; the stored text joins the
       // InProgress status name, a decoded text and this mail's index.
       if(MailReader.folders.containsKey(m_objIMAPFolder.getName())){
			MailReader.folders.put(MailReader.folders.get(m_objIMAPFolder.getName()),StatusEventObject.Status.InProgress.name() + StatusSendObject$ProgramSettings.decrypt("") + m_intMailCount);
		};
        // Reached only if every earlier step succeeded; after an exception the temporary file
        // stays on disk.
        fileName.delete();
     
	} catch (Exception e) {e.printStackTrace();}
    finally{
   objEmail =  null;
   fileName = null;
   aspMailMessage = null;
   eMLPath = null;
	}
}


private String createTemporaryEML(javax.mail.Message mail) throws MessagingException,IOException, InterruptedException, javax.mail.FolderClosedException{
	FileOutputStream fos = null;
	    String path=null;
	try{

		File destinationFolder = new File(TempFilePath);

		if(!destinationFolder.exists())
			destinationFolder.mkdirs();

		// A random UUID names each file, so workers writing into the same folder do not overwrite
		// each other.
		path = destinationFolder.getAbsolutePath() + IReaderFactory$MailReader$StringDecoder.decode("") + UUID.randomUUID().toString() + IReaderFactory$MailReader$StringDecoder.decode("");
		  fos = new FileOutputStream(path);
		  mail.writeTo(fos);
		
	}
	finally{
		// The stream is closed even when writeTo throws; the exception still reaches run.
		if (fos != null)
			fos.close();
	}
  return path;
}

 }
