package BelvoNia;

import CDT_MailExaminerCommon.CreateParam;

import Logger.LogFile;
import TelroRen.Folder;
import TelroRen.FolderType;
import TelroRen.GenericMessageItem;
import TelroRen.Mail;

import TorsaTix.CSVManager;
import TorsaTix.ExportFileInfo;
import TorsaTix.IEventListener;
import TorsaTix.IEventObject;
import TorsaTix.IWriter;
import TorsaTix.ItemInfo;
import TorsaTix.Mode;
import TorsaTix.StatusEventObject.Status;
import com.aspose.email.FolderInfo;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

public class ASPOSEWriter implements IWriter {

    private String m_StrDestinationPath;
    private double m_PSTMaxFileSize = CommonConstant.CommonMessageLiterals.PSTMaxFileSizeLimit;
    private String m_pstFileName = null;
    private String m_StrSubjectName = null;
    private IEventListener m_eventListener = null;

    private String m_ObjAsposeFolderName = null;

    public String splitNewPST(String oldPSTName)
    {

        final String methodName = CommonConstant$CommonConstant.decryptString("");
        final String p_methodName = CommonConstant$CommonConstant.decryptString("");

        String newPSTName = "";
        File csvFile = null;
        int pstNameCount = 0;

        try {

            newPSTName = oldPSTName;
            csvFile = new File(newPSTName);

            do {

                if (!csvFile.exists()) {

                    if (!createPST(newPSTName, Mode.CREATE)) {

                        newPSTName = "";
                    }

                    break;
                } else {

                    pstNameCount++;

                    String p_strFileName = FilenameUtils.getName(oldPSTName);

                    if (p_strFileName.contains(CommonConstant$CommonConstant.decryptString(""))) {

                        p_strFileName = p_strFileName.substring(0, p_strFileName.lastIndexOf(CommonConstant$CommonConstant.decryptString("")));

                    }

                    newPSTName = oldPSTName.substring(0, oldPSTName.lastIndexOf(CommonConstant$CommonConstant.decryptString(""))) + CommonConstant$CommonConstant.decryptString("")
                            + p_strFileName.trim()
                            + CommonConstant$CommonConstant.decryptString("") + CommonConstant$CommonConstant.decryptString("")
                            + pstNameCount + CommonConstant$CommonConstant.decryptString("");

                    csvFile = new File(newPSTName);
                }
            } while (true);


        } catch (Exception e) {

            // a failure while logging is logged again, then with a shorter entry and a stack trace
            try {
                try {
                    LogFile.writeMsg(methodName + CommonConstant$CommonConstant.decryptString("") + p_methodName + CommonConstant$CommonConstant.decryptString("") + CommonConstant$CommonConstant.decryptString("") + e.getMessage());
                } catch (Exception logError) {
                    LogFile.writeMsg(methodName + CommonConstant$CommonConstant.decryptString("") + p_methodName + CommonConstant$CommonConstant.decryptString("") + CommonConstant$CommonConstant.decryptString("") + logError.getMessage());
                }
            } catch (Exception logError) {
                LogFile.writeMsg(methodName + CommonConstant$CommonConstant.decryptString("") + p_methodName + CommonConstant$CommonConstant.decryptString("") + logError.getMessage());
                logError.printStackTrace();
            }
        } finally {

            csvFile = null;
        }

        return newPSTName;
    }

    private void splitPSTIfMaxSizeExceeded(){

        final String methodName = BelvoNia$ASPOSEWriter.decryptString("");
        final String p_methodName = BelvoNia$ASPOSEWriter.decryptString("");

        long maxSizeLimit = 0;
        File pstFile = new File(m_pstFileName);

        try {
            // limits of 1 GB and above keep a 100 MB margin
            maxSizeLimit	= 	((m_PSTMaxFileSize >= 1073741824.0) ?(long)m_PSTMaxFileSize - 104857600L:(long)m_PSTMaxFileSize);

            if(m_PSTMaxFileSize > 0  && pstFile.length() >= maxSizeLimit){

                m_pstFileName = this.splitNewPST(m_pstFileName);
            }
        } catch (Exception e) {

            LogFile.writeMsg(methodName + BelvoNia$ASPOSEWriter.decryptString("") + p_methodName +BelvoNia$ASPOSEWriter.decryptString("") + e.getMessage());
            e.printStackTrace();
        } finally {

            pstFile = null;
            maxSizeLimit = 0;
        }

    }

    @Override
    public boolean AddFolder(Folder source) {

        try {

                this.createAsposeFolder(source.m_folderPath, source.m_FolderType);

        } catch (Exception e) {

            LogFile.writeMsg(new StringBuilder(this.getClass().getName()).append(CommonConstant$CommonConstant.decryptString("")).append(CommonConstant$CommonConstant.decryptString("")).append(CommonConstant$CommonConstant.decryptString("")).append(e.getMessage()).toString());
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public boolean AddFolderItems(Folder Source, GenericMessageItem[] arrFolderMessages) {
        return false;
    }

    public boolean AddFolderItems(Folder Source, CreateParam[] arrFolderMessages) {
        return false;
    }

    @Override
    public void RaiseOnExportDriveFull() {

    }

    @Override
    public void RaiseOnExportSuccess(ItemInfo p_Source) {

    }

    @Override
    public void RaiseOnExportFailure(ItemInfo p_source) {

    }

    @Override
    public void RaiseOnFileNameChanged(ExportFileInfo arg0) {

    }

    @Override
    public void Release() {

    }

    @Override
    public String getOutputFilePath() {
        return m_StrDestinationPath;
    }

    @Override
    public void setOutputFilePath(String p_strOutputFilePath) {
        m_StrDestinationPath = p_strOutputFilePath;
    }


    public IEventListener get_eventListener() {
        return m_eventListener;
    }

    @Override
    public void setEventListener(IEventListener p_EventListener) {
        m_eventListener = p_EventListener;
    }

    @Override
    public void dispose() {

    }

    @Override
    public boolean add(IEventObject p_objEventArgs) {
        return false;
    }

    @Override
    public void createOutputFile(String outFileName) {

        m_ObjAsposeFolderName = outFileName;

    }

    @Override
    public void getExistingStorage(String p_csvPath) {

    }

    @Override
    public void addItem(Object item) {
            
        MailMessage policyAspose = null;
        Mail msg = null;
        try {

            LogFile.writeMsg(new StringBuilder(this.getClass().getName()).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).toString());
            FolderInfo folderInfo =this.createAsposeFolder(m_ObjAsposeFolderName, FolderType.NOTE);
            msg = (Mail)item;
            policyAspose = (MailMessage) msg.getExtraMailProperties();
            m_StrSubjectName = policyAspose.getSubject();
            if (null == m_StrSubjectName || m_StrSubjectName.isEmpty()) {

                m_StrSubjectName = BelvoNia$ASPOSEWriter.decryptString("");
            }
            MapiConversionOptions options = new MapiConversionOptions();
            options.setPreserveEmbeddedMessageFormat(true);
            MapiMessage outmsg = MapiMessage.fromMailMessage(policyAspose,options);
            MapiMessage serverMsg = setMapiMessageProperties(msg,outmsg);
            options = null;

            folderInfo.addMessage(serverMsg);

            LogFile.writeMsg(new StringBuilder(this.getClass().getName()).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).toString());
            get_eventListener().eventRaised(Status.Found);

        }
        catch(Exception ex)
        {
            // the failure is reported only when the output file no longer exists
            if(!(new File(this.getOutputFilePath())).exists())
            {
                Throwable cause = ex.getCause();
                if(cause != null && cause.getMessage() != null && cause.getMessage().contains(BelvoNia$ASPOSEWriter.decryptString("")))
                {
                    raisedEventMethod(policyAspose,msg,ex,BelvoNia$ASPOSEWriter.decryptString(""));

                }
                raisedEventMethod(policyAspose,msg,ex,BelvoNia$ASPOSEWriter.decryptString(""));
            }
        }

        catch(OutOfMemoryError outMemo)
        {
            CSVManager csvManager = new CSVManager();
            csvManager.setMailFailureReason(outMemo.getMessage());
            csvManager.setFolderPath(msg.getFolderPath());
            csvManager.setFolderName(msg.getFolderName());
            csvManager.setFailStatus(BelvoNia$ASPOSEWriter.decryptString(""));
            if (null != policyAspose) {
                if (null != policyAspose.getSubject() && !policyAspose.getSubject().isEmpty()) {
                    csvManager.setMailSubject(policyAspose.getSubject());
                } else {
                    csvManager.setMailSubject(BelvoNia$ASPOSEWriter.decryptString(""));
                }
            }
            if (csvManager.getFolderPath().startsWith(BelvoNia$ASPOSEWriter.decryptString(""))) {

                csvManager.setFolderPath(csvManager.getFolderPath().substring(1, csvManager.getFolderPath().length()));
            }

            if (csvManager.getFolderPath().endsWith(BelvoNia$ASPOSEWriter.decryptString(""))) {

                csvManager.setFolderPath(csvManager.getFolderPath().substring(0, csvManager.getFolderPath().length()-1));
            }
            get_eventListener().eventRaised(csvManager);
            LogFile.writeMsg(new StringBuilder(this.getClass().getName()).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).append(outMemo.getMessage()).toString());

        }

    }

    private void raisedEventMethod(MailMessage policyAspose,Mail msg,Exception ex,String p_strStatusMessage)
    {
        CSVManager csvManager = new CSVManager();
        csvManager.setMailFailureReason(ex.getMessage());
        csvManager.setFolderPath(msg.getFolderPath());
        csvManager.setFolderName(msg.getFolderName());
        csvManager.setFailStatus(p_strStatusMessage);
        if (null != policyAspose) {
            if (null != policyAspose.getSubject() && !policyAspose.getSubject().isEmpty()) {
                csvManager.setMailSubject(policyAspose.getSubject());
            } else {
                csvManager.setMailSubject(BelvoNia$ASPOSEWriter.decryptString(""));
            }
        }
        if (csvManager.getFolderPath().startsWith(BelvoNia$ASPOSEWriter.decryptString(""))) {

            csvManager.setFolderPath(csvManager.getFolderPath().substring(1, csvManager.getFolderPath().length()));
        }

        if (csvManager.getFolderPath().endsWith(BelvoNia$ASPOSEWriter.decryptString(""))) {

            csvManager.setFolderPath(csvManager.getFolderPath().substring(0, csvManager.getFolderPath().length()-1));
        }
        get_eventListener().eventRaised(csvManager);
        LogFile.writeMsg(new StringBuilder(this.getClass().getName()).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).append(BelvoNia$ASPOSEWriter.decryptString("")).append(ex.getMessage()).toString());

    }

}
