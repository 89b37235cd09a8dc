package BelvoNia;

import CommonConstant.CommonConstant;

import Logger.LogFile;

import TelroRen.AppointmentItem;
import TelroRen.ContactItems;
import TelroRen.Folder;
import TelroRen.FolderType;
import TelroRen.GenericMessageItem;
import TelroRen.IPMClassType;
import TelroRen.Mail;
import TorsaTix.CreateParams;
import TorsaTix.IWriter;
import TorsaTix.ItemInfo;
import TorsaTix.ItemType;
import TorsaTix.Mode;

import java.io.File;
import java.util.Date;

public class ASPOSEWriter implements IWriter 
{

    private String m_StrDestinationPath;
    
    private String m_pstFileName = null;
    
    private String m_pstFileNAME = null;
    private String m_tempStoragePath = null;

    @Override
    public boolean AddItem(Folder p_objDestinationFolder, CreateParams p_createParams) 
    {
        m_tempStoragePath = p_createParams.TempStorageFolderPath;

        boolean result = false;
        File file = null;
        String folderPath = "";
        String readerID = "";
        ItemInfo objSavedItemInfo = new ItemInfo();
        
        Mail objMail = null;
        AppointmentItem objAppoinmentItem = null;
        
        try 
        {
            file = new File(m_pstFileName);
            m_StrDestinationPath = m_pstFileName;

            if(!file.exists())
            {
                createPST(m_pstFileName, Mode.CREATE);
            }
            
            GenericMessageItem objGenericItem = null;

            folderPath = p_objDestinationFolder.m_folderPath;
            readerID = p_objDestinationFolder.m_objFolderID.m_objMailboxId.m_strReaderID;
            objSavedItemInfo.FolderPath = folderPath;
            objSavedItemInfo.ReaderID = readerID;
            
            if(p_createParams != null && p_createParams.objGenericMsgItem != null)
            {
                objGenericItem = p_createParams.objGenericMsgItem;
                Add(result,folderPath, objGenericItem, objSavedItemInfo, p_createParams.m_StrTempFilePath, p_createParams.mailDate);
            }
        }
        catch (Exception ex) 
        {
            LogFile.writeMsg(this.getClass().getName()
                    + ASPOSEWriter.decrypt("")
                    + ASPOSEWriter.decrypt("")
                    + ASPOSEWriter.decrypt("") + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            if(!result)
            {
                objSavedItemInfo.ErrorMsg = ASPOSEWriter.decrypt("");
            }

            folderPath = null;
            readerID = null;

            objMail = null;
            objAppoinmentItem = null;
            objSavedItemInfo = null;
        }

        return result;
    }

    private void Add(boolean result, String folderPath, GenericMessageItem objGenericItem, ItemInfo objSavedItemInfo, String strTempFilePath, Date mailDate) 
    {
        Mail objMail = null;
        AppointmentItem objAppoinmentItem = null;
        ContactItems objContactItem = null;

        try 
        {
            // m_objIPMClassType.value is one-based
            IPMClassType.enum_IPMClassType enumIPMClassType = IPMClassType.enum_IPMClassType.values()[objGenericItem.m_objIPMClassType.value -1];
            switch (enumIPMClassType) 
            {
                case APPOINTMENT:
                    saveAppoinmentToPST((AppointmentItem) objGenericItem, folderPath, FolderType.APPOINTMENT);
                    
                    AppointmentItem objAppoinment = (AppointmentItem) objGenericItem;
                    objSavedItemInfo.Subject=((AppointmentItem) (objGenericItem)).m_Subject;
                    objSavedItemInfo.Type =  ItemType.APPOINTMENT;
                    objSavedItemInfo.EmlPath=((AppointmentItem) (objGenericItem)).m_ICSPath;
                    objSavedItemInfo.SavedFilePath=m_pstFileNAME;
                    objSavedItemInfo.ExportedEntryID=objAppoinment.m_Appointment.GetUniqueID();
                    objSavedItemInfo.MD5 = objAppoinment.m_MD5;
                    objSavedItemInfo.SHA1 = objAppoinment.m_SHA1;
                    objSavedItemInfo.Subject = objAppoinment.m_Subject;
                    
                    objAppoinment = null;
                    break;
                case NOTE:
                    objMail = (Mail) objGenericItem;

                    String sourceEmailMessagePath = objMail.m_strEMLFilePath;
                    String DestinationPstPath = m_pstFileName;
                    String sysffolderPath = null;

                    if (null != folderPath && !folderPath.isEmpty())
                    {
                        if (folderPath.contains(CommonConstant.decrypt(""))) 
                        {
                            folderPath = folderPath.replace(CommonConstant.decrypt(""), CommonConstant.decrypt(""));
                        }
                        
                        if (folderPath.contains(CommonConstant.decrypt(""))) 
                        {
                            folderPath = folderPath.replace(CommonConstant.decrypt(""), CommonConstant.decrypt(""));
                        }
                        
                        if (folderPath.contains(CommonConstant.decrypt(""))) 
                        {
                            folderPath = folderPath.replace(CommonConstant.decrypt(""), CommonConstant.decrypt(""));
                        }
                    }

                    saveSysEmailToPST(objMail, sourceEmailMessagePath, folderPath, DestinationPstPath, sysffolderPath, FolderType.NOTE, mailDate);

                    objSavedItemInfo.Subject=objMail.Subject;
                    objSavedItemInfo.Type =  ItemType.NOTE;
                    objSavedItemInfo.EmlPath=objMail.m_strEMLFilePath;
                    objSavedItemInfo.SavedFilePath=m_pstFileNAME;
                    objSavedItemInfo.ExportedEntryID=objMail.m_objMailID.GetUniqueID();
                    objSavedItemInfo.MD5 = objMail.MD5;
                    objSavedItemInfo.SHA1 = objMail.SHA1;
                    objSavedItemInfo.Subject = objMail.Subject;
                    break;
                case CONTACT:
                    saveContactItemToPST((ContactItems) (objGenericItem), folderPath, FolderType.CONTACT,strTempFilePath);
                    objSavedItemInfo.Type =  ItemType.CONTACT;
                default:
                    break;
            }
        } 
        catch (Exception ex)
        {
            LogFile.writeMsg(this.getClass().getName()
                    + CommonConstant.decrypt("")
                    + CommonConstant.decrypt("")
                    + CommonConstant.decrypt("") + ex.getMessage());
            ex.printStackTrace();
        } 
        finally 
        {
            objMail = null;
            objAppoinmentItem = null;
            objContactItem = null;
        }
    }
}
