package BelvoNia;

import Logger.LogFile;
import TelroRen.Attachment;
import TelroRen.FolderType;
import TelroRen.Mail;
import TorsaTix.CommonParam;
import TorsaTix.IWriter;
import com.aspose.email.FolderInfo;
import com.aspose.email.LinkedResource;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.MailPriority;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.nio.charset.Charset;

/**
 *This is the ASPOSEWriter Class, which will have all the methods which are used to create PST
 *based on the Aspose api libraries. The external api used is Aspose Library.
 */
public class ASPOSEWriter implements IWriter{

    private String m_StrDestinationPath;
    private PersonalStorage m_ObjPersonalStorage = null;

    /**
     *the below method will write the properties of the mail to Aspose Messages 
     *@param message aspose message object for setting the values
     *@param p_objmail mail object which will be used to write into aspose message
     **/
    private MailMessage setpropertyToMailObject(MailMessage message, Mail p_objmail)
    {
        final String logPrefix = BelvoNia$ASPOSEWriter.E("");
        final String logLabel = BelvoNia$ASPOSEWriter.E("");
        
        String[] to = null;
        String[] cc = null;
        String[] bcc = null;

        MailAddressCollection collection = null;

        try
        {
            // body and subject encoding
            try
            {
                message.setBodyEncoding(Charset.forName(BelvoNia$ASPOSEWriter.E("")));
                message.setSubjectEncoding(Charset.forName(BelvoNia$ASPOSEWriter.E("")));
            }
            catch (Exception e)
            {
                //DO Nothing
            }
            
            //setting subject of mail
            message.setSubject(p_objmail.Subject);
            

            try {
                if (message.getTo() != null && message.getTo().size() != 0 || p_objmail.To == null
                        || p_objmail.To.isEmpty()) {
                    if (p_objmail.ReplyTo != null && !p_objmail.ReplyTo.isEmpty()) {
                        if (p_objmail.ReplyTo.contains(BelvoNia$ASPOSEWriter.E(""))
                                || p_objmail.ReplyTo.contains(BelvoNia$ASPOSEWriter.E(""))) {
                            if (p_objmail.ReplyTo.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                to = p_objmail.ReplyTo.split(BelvoNia$ASPOSEWriter.E(""));
                            } else if (p_objmail.ReplyTo.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                to = p_objmail.ReplyTo.split(BelvoNia$ASPOSEWriter.E(""));
                            }

                            if (p_objmail.ReplyTo != null && !p_objmail.ReplyTo.isEmpty()
                                    && message.getReplyToList().size() > 0) {
                                message.getReplyToList().clear();
                            }

                            for (String strgreplyto : to) {

                                try {
                                    if (strgreplyto != null && !strgreplyto.isEmpty()) {
                                        String strgreplytoCleaned = strgreplyto.replace(BelvoNia$ASPOSEWriter.E(""), "");
                                        if (strgreplytoCleaned != null && !strgreplytoCleaned.isEmpty()) {
                                            collection = new MailAddressCollection();
                                            collection.add(strgreplyto);
                                            if (!strgreplyto.contains(BelvoNia$ASPOSEWriter.E(""))
                                                    && (strgreplytoCleaned != BelvoNia$ASPOSEWriter.E("")
                                                    || strgreplytoCleaned != BelvoNia$ASPOSEWriter.E(""))) {
                                                message.setReplyToList(collection);
                                            } else {
                                                message.setReplyToList(collection);
                                            }
                                            collection = null;
                                        }
                                    }
                                } catch (Exception e) {
                                }

                            }
                        } else {

                            collection = new MailAddressCollection();
                            collection.add(p_objmail.ReplyTo);
                            if (p_objmail.ReplyTo.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                message.setReplyToList(collection);
                            } else {
                                message.setReplyToList(collection);
                            }
                            collection = null;
                        }
                        collection = null;
                    }
                } else {
                    if (p_objmail.To.contains(BelvoNia$ASPOSEWriter.E(""))
                            || p_objmail.To.contains(BelvoNia$ASPOSEWriter.E(""))) {
                        if (p_objmail.To.contains(BelvoNia$ASPOSEWriter.E(""))) {
                            to = p_objmail.To.split(BelvoNia$ASPOSEWriter.E(""));
                        } else if (p_objmail.To.contains(BelvoNia$ASPOSEWriter.E(""))) {
                            to = p_objmail.To.split(BelvoNia$ASPOSEWriter.E(""));
                        }
                        for (String strgto : to) {
                            try {
                                collection = new MailAddressCollection();
                                collection.add(strgto);
                                if (strgto.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    message.setTo(collection);
                                } else {
                                    message.setTo(collection);
                                }
                                collection = null;
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        collection = new MailAddressCollection();
                        collection.add(p_objmail.To);
                        if (p_objmail.To.contains(BelvoNia$ASPOSEWriter.E(""))) {
                            message.setTo(collection);
                        } else {
                            message.setTo(collection);
                        }
                        collection = null;
                    }
                    collection = null;
                }

            } catch (Exception e) {
            }

            try {
                if (message.getCC() == null || message.getCC().size() == 0) {
                    if (p_objmail.CC!=null && !p_objmail.CC.isEmpty()) {
                        try {
                            if (p_objmail.CC.contains(BelvoNia$ASPOSEWriter.E(""))
                                    || p_objmail.CC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                if (p_objmail.CC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    cc = p_objmail.CC.split(BelvoNia$ASPOSEWriter.E(""));
                                } else if (p_objmail.CC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    cc = p_objmail.CC.split(BelvoNia$ASPOSEWriter.E(""));
                                }

                                for (String strgcc : cc) {
                                    try {

                                        collection = new MailAddressCollection();
                                        collection.add(strgcc);
                                        if (strgcc != null && !strgcc.isEmpty()) {
                                            if (strgcc.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                                message.setCC(collection);
                                            } else {
                                                message.setCC(collection);
                                            }
                                        }
                                        collection = null;
                                    } catch (Exception e) {
                                    }
                                }

                            } else {
                                collection = new MailAddressCollection();
                                collection.add(p_objmail.CC);
                                if (p_objmail.CC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    message.setCC(collection);
                                } else {
                                    message.setCC(collection);
                                }
                                collection = null;
                            }
                            collection = null;
                        } catch (Exception e) {
                        }
                    }
                }
            } catch (Exception e) {
            }

            try {
                if (message.getBcc() == null || message.getBcc().size() == 0) {
                    if (p_objmail.BCC!=null && !p_objmail.BCC.isEmpty()) {

                        if (p_objmail.BCC.contains(BelvoNia$ASPOSEWriter.E(""))
                                || p_objmail.BCC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                            try {

                                if (p_objmail.BCC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    bcc = p_objmail.BCC.split(BelvoNia$ASPOSEWriter.E(""));
                                } else if (p_objmail.BCC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                    bcc = p_objmail.BCC.split(BelvoNia$ASPOSEWriter.E(""));
                                }
                                for (String strgbcc : bcc) {
                                    if (strgbcc != null && !strgbcc.isEmpty()) {
                                        collection = new MailAddressCollection();
                                        collection.add(strgbcc);
                                        if (strgbcc.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                            message.setBcc(collection);
                                        } else {
                                            message.setBcc(collection);
                                        }
                                        collection = null;
                                    }
                                }
                            } catch (Exception e) {
                            }

                        } else {
                            collection = new MailAddressCollection();
                            collection.add(p_objmail.BCC);
                            if (p_objmail.BCC.contains(BelvoNia$ASPOSEWriter.E(""))) {
                                message.setBcc(collection);
                            } else {
                                message.setBcc(collection);
                            }
                            collection = null;
                        }
                        collection = null;
                    }
                }
            } catch (Exception e) {
            }

            try
            {
                switch (p_objmail.Importance) {
                case 0:
                    message.setPriority(MailPriority.Low);
                    break;
                case 1:
                    message.setPriority(MailPriority.Normal);
                    break;
                case 2:
                    message.setPriority(MailPriority.High);
                    break;
                default:
                    break;
                }
            }
            catch(Exception exception)
            {
                //DO nothing
            }

            //to set the mail date, the mail body and the hidden attachments
            if(p_objmail.ReceivedDateTime!=null)
                message.setDate(p_objmail.ReceivedDateTime);
            if(p_objmail.SentOn!=null)
                message.setDate(p_objmail.SentOn);

            if(p_objmail!=null)
            {
                if(p_objmail.Body!=null && !p_objmail.Body.isEmpty())
                {
                    message.setBody(p_objmail.Body);
                }
                else if(p_objmail.BodyPrefix!=null && !p_objmail.BodyPrefix.isEmpty())
                {
                    // no body is set from the prefix
                }
            }

            boolean setToAttachment=false;
            if(p_objmail.Attachments!=null && p_objmail.Attachments.size()>0){

                for(int i=0;i<p_objmail.Attachments.size();i++){

                    try {
                        Attachment attachment=(Attachment)p_objmail.Attachments.get(i);
                        setToAttachment=attachment.Hidden;
                        if(setToAttachment){
                            // hidden attachments are matched to linked resources by file name
                            for(int j=0;j<message.getLinkedResources().size();j++){
                                LinkedResource resource = message.getLinkedResources().get_Item(j);
                                if(attachment.FileName.equals(resource.getContentType().getName())){
                                    message.getLinkedResources().get_Item(j).setContentId(resource.getContentId());
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogFile.writeMsg(logPrefix+BelvoNia$ASPOSEWriter.E("")+logLabel+BelvoNia$ASPOSEWriter.E("")+BelvoNia$ASPOSEWriter.E("")+BelvoNia$ASPOSEWriter.E("")+BelvoNia$ASPOSEWriter.E("")+e);

                    }
                }
            }
        }
        catch(Exception ex)
        {
             LogFile.writeMsg(logPrefix+BelvoNia$ASPOSEWriter.E("")+logLabel+BelvoNia$ASPOSEWriter.E("")+ex.getMessage());
             ex.printStackTrace();

        }
        finally{
                to = null;
                cc = null;
                bcc = null;
                collection = null;
        }

        return message;
    }

    private boolean checkDiskSpaceAvailable()
    {
        final String logPrefix = BelvoNia$ASPOSEWriter.E("");
        final String logLabel = BelvoNia$ASPOSEWriter.E("");
        boolean blnIsSpaceAvaiable = true;
        File driveName = null;

        long usableSpace = 0;
        try
        {
            driveName = new File(m_StrDestinationPath);
            usableSpace = driveName.getUsableSpace();
            
            if(usableSpace==0){
                blnIsSpaceAvaiable = true; 
            }
            else if(usableSpace>=(CommonParam.m_LongMailSize)){
                blnIsSpaceAvaiable = false; 
            }
            else{
                blnIsSpaceAvaiable = true;
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            LogFile.writeMsg(logPrefix+BelvoNia$ASPOSEWriter.E("")+logLabel+BelvoNia$ASPOSEWriter.E("")+ex.getMessage());
        }
        finally
        {
            driveName = null;
            usableSpace =  0;
            m_StrDestinationPath = null;
        }
        return blnIsSpaceAvaiable;
    }

    /**
     *SubFolder creation in pst
     *@param strFolderName in which the mail to be created.
     *@param enumFolderType type of message get into the folder
     *@return FolderInfo subfolder object())
     *@see TorsaTix.CommonParam
     **/
    private FolderInfo createAsposeFolder(String strFolderName, FolderType enumFolderType)
    {
        
        final String logPrefix = CommonConstant$CommonConstant.a("");
        final String logLabel = CommonConstant$CommonConstant.a("");
        String[] strSubFolderName = null;
        int count = 0;
        FolderInfo localObjFolderInfo = null;
        FolderInfo objFolderInfo = null;
        String strAsposeRequiredType = "";

        try
        {
            // cases follow the ordinal of the folder type
            switch (enumFolderType.ordinal()) {
            case 0:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.AllFolderType;
                break;
            case 1:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.AppoinmentType;
                break;
            case 2:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.JournalType;
                break;
            case 3:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.NoteType;
                break;
            case 4:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.StickyNote;
                break;
            case 5:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.TaskType;
                break;
            case 6:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.ContactType;
                break;
            case 7:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.ContactType;
                break;
            case 8:
                strAsposeRequiredType = CommonConstant.CommonMessageLiterals.OthersType;
                break;
            default:
                break;
            }
            
            localObjFolderInfo = m_ObjPersonalStorage.getRootFolder().getSubFolder(CommonParam.m_validatedUserName);
            if (strFolderName != null && !strFolderName.isEmpty()) {
                strSubFolderName = strFolderName.split(CommonConstant$CommonConstant.a("")); //to split the folder name
            }
            if (strSubFolderName.length == 0) {
                objFolderInfo = localObjFolderInfo;
            }
            for (count = 0; count < strSubFolderName.length; count++)
            {
                try
                {
                    objFolderInfo = null;
                    if(localObjFolderInfo==null){
                        break;
                    }

                    if (strSubFolderName[count] != null && !strSubFolderName[count].isEmpty()) {
                        objFolderInfo = localObjFolderInfo.getSubFolder(strSubFolderName[count]);
                        if (objFolderInfo == null) {

                            String _objSubfolderName = strSubFolderName[count];
                            objFolderInfo = localObjFolderInfo.getSubFolder(_objSubfolderName);
                            if(objFolderInfo==null)
                                objFolderInfo = localObjFolderInfo.addSubFolder(_objSubfolderName, strAsposeRequiredType);
                        }
                        localObjFolderInfo = objFolderInfo;
                        System.out.println(""+localObjFolderInfo.getDisplayName());
                    }
                }
                catch (Exception ex)
                {
                    for (FolderInfo pstSubFolder : localObjFolderInfo.getSubFolders()) {

                        try
                        {
                            if (pstSubFolder.getDisplayName()
                                    .toLowerCase().equals(
                                            strSubFolderName[count].toLowerCase())) {
                                localObjFolderInfo = pstSubFolder;
                                objFolderInfo = localObjFolderInfo;
                                break;
                            }
                        }
                        catch (Exception e)
                        {
                            LogFile.writeMsg(logPrefix+CommonConstant$CommonConstant.a("")+logLabel+CommonConstant$CommonConstant.a("")+CommonConstant$CommonConstant.a("")+ ex.getMessage());
                        }
                    }

                }
            }
        }
        catch (Exception ex)
        {
            LogFile.writeMsg(logPrefix+CommonConstant$CommonConstant.a("")+logLabel+CommonConstant$CommonConstant.a("")+ ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
           strSubFolderName = null;
           localObjFolderInfo = null;
           strAsposeRequiredType = null;
         }
        return objFolderInfo;
    }
}
