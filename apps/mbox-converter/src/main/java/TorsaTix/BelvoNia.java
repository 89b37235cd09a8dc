/*
 * Creates a new PST store and writes converted mail messages into it, reporting each outcome as a
 * status event. The constructor picks a path that does not exist yet, creates the store with its
 * predefined folders, and adds one subfolder under the root. addItem converts each MailMessage to
 * a MapiMessage, adds it to a root subfolder looked up by name, and raises a Found event. When
 * adding fails, the failure handlers check free disk space and raise either Full or Failed. The
 * event listener must be set before messages are added, and setOutputFilePath supplies the path
 * that the disk-space check measures.
 */
package TorsaTix;

import Logger.LogFile;

import TelroRen.Mail;

import com.aspose.email.FolderInfo;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.aspose.email.MailPriority;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.io.FilenameUtils;

/**
 * Class to add items to PersonalStorage
 */
public class BelvoNia implements IWriter {

    /**
     * BelvoNia file path.
     */
    private String _outputFilePath = null;
    /**
     * The store created by the constructor, or null if creating it failed. When it is null, adding
     * a converted message reaches a null folder, and the resulting exception goes to the failure
     * handling of the calling method.
     */
    PersonalStorage f_ObjPersonalStorage;

    /**
     * The Event Listener
     */
    private IEventListener _eventListener = null;

    /**
     * The properties
     */
    Properties _properties = null;

    /**
     * Created once in the constructor and passed to every event that addItem and its failure
     * handlers raise. Its status is set again before each event; addInvalidMailItem builds a
     * separate object for its failure event.
     */
    StatusEventObject f_objEventObject = null;

    /**
     * Created once and reused for every conversion in addItem, which switches on preserving the
     * embedded message format before each call.
     */
    MapiConversionOptions f_mapiConversionOption = null;

    /**
     * BelvoNia constructor.
     *
     * @param path - Where to create the PST
     * @throws IOException
     */
    public BelvoNia(String path) throws IOException {

        // These two values are used only to build the log line written when creating the store
        // fails.
        String ErrorLogFileName = StatusEventObject$EMLWriterFactory.decrypt("");
        String METHOD_NAME = StatusEventObject$EMLWriterFactory.decrypt("");

        String a_SDestinationPathWithoutSeparator = null;
        try {
            // The fields start as null, so both objects are always created here during
            // construction.
            if (f_objEventObject == null) {
                f_objEventObject = new StatusEventObject();
            }
            if (f_mapiConversionOption == null) {
                f_mapiConversionOption = new MapiConversionOptions();
            }
            // A path that does not exist is created directly by the else branch below. An existing
            // path makes the loop try numbered variants instead.
            File a_objLocalFile = new File(path);
            if (a_objLocalFile.exists()) {
                String m_StrFilePath = path;
                int file_counter = 1;
                // Append a counter to the file name until an unused path is found
                while (true) {
                    if (a_objLocalFile.exists()) {
                        String m_StrFile = null;
                        // The directory is everything before the last occurrence of a decoded
                        // separator. If the path does not contain that separator, lastIndexOf
                        // returns -1, substring throws, and the catch below logs the error with no
                        // store created.
                        String m_StrDirectory = path.substring(0, path.lastIndexOf(StatusEventObject$EMLWriterFactory.decrypt("")));
                        String m_StrFileExtension = FilenameUtils.getExtension(path);
                        // The base name always comes from the original path kept in m_StrFilePath,
                        // so counters do not pile up. For an existing report.pst, the first
                        // candidate uses base report with 1, the next with 2, and so on, with the
                        // same extension each time.
                        m_StrFile = FilenameUtils.getBaseName(m_StrFilePath);
                        path = m_StrDirectory + (StatusEventObject$EMLWriterFactory.decrypt("")) + m_StrFile + (StatusEventObject$EMLWriterFactory.decrypt(""))
                                + file_counter + (StatusEventObject$EMLWriterFactory.decrypt("")) + (StatusEventObject$EMLWriterFactory.decrypt("")) + m_StrFileExtension;
                        a_objLocalFile = new File(path);
                        // The counter advances only after a candidate that already exists. The
                        // loop ends only through the break in the else branch.
                        file_counter++;
                    } else {
                        // Only the first free candidate is created, and a subfolder is then added
                        // under the root of the new store.
                        f_ObjPersonalStorage = createPSTFile(path);
                        f_ObjPersonalStorage.getRootFolder().addSubFolder(StatusEventObject$EMLWriterFactory.decrypt(""));
                        break;
                    }
                    a_SDestinationPathWithoutSeparator = null;
                }
            } else {
                f_ObjPersonalStorage = createPSTFile(path);
                f_ObjPersonalStorage.getRootFolder().addSubFolder(StatusEventObject$EMLWriterFactory.decrypt(""));
            }
        } catch (Exception e) {
            // Errors are printed and logged but not rethrown. The object is therefore still
            // constructed, and f_ObjPersonalStorage may be null.
            e.printStackTrace();
            LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME
                    + StatusEventObject$EMLWriterFactory.decrypt("") + e.getMessage());
            ErrorLogFileName = null;
            METHOD_NAME = null;
        } finally {
            ErrorLogFileName = null;
            METHOD_NAME = null;
            a_SDestinationPathWithoutSeparator = null;
        }
    }

    @Override
    public String getOutputFilePath() {
        return _outputFilePath;
    }

    /**
     * The path set here is the one checkDiskSpaceAvailable measures. The constructor does not
     * store its own path in this field.
     */
    @Override
    public void setOutputFilePath(String _directoryToCreatePSTFile) {
        _outputFilePath = _directoryToCreatePSTFile;
    }

    /**
     * The result is false on every path, so callers learn the outcome only from the status events
     * raised through the listener.
     */
    @Override
    public boolean addItem(Object mailMessageObject) {
        boolean l_flag = false;
        Object l_emailObject = null;
        MapiMessage l_mapiMail = null;
        FolderInfo inboxFolder = null;
        File a_objLocalFile = null;

        // This cast happens before the try block. A non-MailMessage argument therefore throws
        // ClassCastException out of the method, while a null argument passes the cast and skips
        // the conversion.
        MailMessage l_outlookMail = (MailMessage) mailMessageObject;

        try {
            if (l_outlookMail != null) {

                // The subject, or a decoded placeholder when the subject is empty, is published in
                // the static PSTWriterParam.m_StrSubjectName. The failure handlers clear it, but a
                // successful add leaves it set until the next message. A null subject throws here
                // and is handled as a normal failure.
                if (l_outlookMail.getSubject().equals("")) {
                    PSTWriterParam.m_StrSubjectName = MBOXReaderFactory$BelvoNiaParam.decrypt("");
                } else {
                    PSTWriterParam.m_StrSubjectName = l_outlookMail.getSubject();
                }
                f_mapiConversionOption.setPreserveEmbeddedMessageFormat(true);

                // The converted MapiMessage is a separate object holding its own resources, so the
                // finally block disposes it as well as the source mail.
                l_mapiMail = MapiMessage.fromMailMessage(l_outlookMail, f_mapiConversionOption);
            }
            if (f_ObjPersonalStorage != null) {
                // The target subfolder is looked up by name under the root on every call rather
                // than being cached.
                inboxFolder = f_ObjPersonalStorage.getRootFolder().getSubFolder(MBOXReaderFactory$BelvoNiaParam.decrypt(""));
            }
            if (l_mapiMail != null) {
                inboxFolder.addMessage(l_mapiMail);
                // The Found status is raised only after addMessage has returned without throwing.
                // This requires setEventListener to have been called.
                f_objEventObject.setStatus(StatusEventObject.Status.Found);
                _eventListener.eventRaised(f_objEventObject);
            }
        } catch (java.lang.Exception e) {
            NormalFailure(getClass().getName(), MBOXReaderFactory$BelvoNiaParam.decrypt(""), e);
        } catch (OutOfMemoryError oe) {
            OutOfMemoryFailure(getClass().getName(), MBOXReaderFactory$BelvoNiaParam.decrypt(""), oe);
        } finally {

            a_objLocalFile = null;
            inboxFolder = null;
            // Both the converted message and the caller's MailMessage are disposed here on every
            // path. A caller must not use the passed message after this call.
            if (l_mapiMail != null) {
                l_mapiMail.dispose();
                l_mapiMail = null;
            }
            if (l_outlookMail != null) {
                l_outlookMail.dispose();
                l_outlookMail = null;
            }
        }
        return l_flag;
    }

    private void addMessages(MapiMessage mail, FolderInfo pstFolder) {

        try {
            if (f_ObjPersonalStorage != null) {
                pstFolder = f_ObjPersonalStorage.getRootFolder().getSubFolder(IEventListener$ReaderParam.decrypt(""));
            }
            if (mail != null) {
                pstFolder.addMessage(mail);
                f_objEventObject.setStatus(StatusEventObject.Status.Found);
                _eventListener.eventRaised(f_objEventObject);
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        } finally {
            PSTWriterParam.m_StrSubjectName = null;
        }
    }

    /**
     * Stores the error message in the static MBOXCommon.f_StrMailFailureReason before raising
     * Failed, so the reason is in place when the listener runs. Unlike NormalFailure, it never
     * checks disk space. Any error while reporting is only printed.
     */
    private void OutOfMemoryFailure(String name, String methodName, OutOfMemoryError e) {
        try {
            MBOXCommon.f_StrMailFailureReason = e.getMessage();
            f_objEventObject.setStatus(StatusEventObject.Status.Failed);
            _eventListener.eventRaised(f_objEventObject);
            LogFile.writeMsg(name + MBOXReaderFactory$BelvoNiaParam.decrypt("") + methodName + MBOXReaderFactory$BelvoNiaParam.decrypt("") + e.getMessage());
        } catch (java.lang.Exception e1) {
            e1.printStackTrace();
        } finally {
            PSTWriterParam.m_StrSubjectName = null;
        }
    }

    /**
     * Chooses between Full and Failed from the disk-space check. Only the Failed branch records
     * the failure reason, and the log line is written in both cases. For example, with 6,000,000
     * bytes free and a 2,000,000-byte mail, the check needs 7,000,000 bytes, so Full is raised.
     */
    private void NormalFailure(String name, String methodName, Exception e) {
        try {
            if (!checkDiskSpaceAvailable()) {
                f_objEventObject.setStatus(StatusEventObject.Status.Full);
                _eventListener.eventRaised(f_objEventObject);
            } else {
                f_objEventObject.setStatus(StatusEventObject.Status.Failed);
                MBOXCommon.f_StrMailFailureReason = e.getMessage();
                _eventListener.eventRaised(f_objEventObject);
            }
            LogFile.writeMsg(name + MBOXReaderFactory$BelvoNiaParam.decrypt("") + methodName + MBOXReaderFactory$BelvoNiaParam.decrypt("") + e.getMessage()); //Log for failure mail
        } catch (java.lang.Exception e1) {
            e1.printStackTrace();
        } finally {
            PSTWriterParam.m_StrSubjectName = null;
        }
    }

    private MailMessage setMailMessagePropertyUsingTelroRen(MailMessage eml, Mail readEML) {

        String ErrorLogFileName = IEventListener$ReaderParam.decrypt("");
        try {

            // The message is loaded fresh from readEML.m_strEMLFilePath, replacing whatever was
            // passed in. If loading throws, the catch logs the error and the passed message is
            // returned unchanged.
            eml = MailMessage.load(readEML.m_strEMLFilePath);
            if (readEML.CreationTime != null) {
                eml.setDate(readEML.CreationTime);
            }
            if (readEML.SentOn != null) {
                eml.setDate(readEML.SentOn);
            }
            if (readEML.LastModificationTime != null) {
                eml.setDate(readEML.LastModificationTime);
            }
            try {
                // The sender is replaced only when both the on-behalf-of address and the sender
                // address are non-empty. A sender containing a decoded marker is parsed as it is;
                // otherwise the two-argument MailAddress constructor is used.
                if (readEML.SentOnBehalfOfEmailAddress != null && !readEML.SentOnBehalfOfEmailAddress.isEmpty()) {
                    if (readEML.SenderEmailAddress != null && !readEML.SenderEmailAddress.isEmpty()) {
                        if (readEML.SenderEmailAddress.contains(IEventListener$ReaderParam.decrypt(""))) {
                            MailAddress fromEmail = new MailAddress(readEML.SenderEmailAddress);
                            eml.setSender(fromEmail);
                            fromEmail = null;
                        } else {
                            MailAddress fromEmail = new MailAddress(readEML.SenderEmailAddress, true);
                            eml.setSender(fromEmail);
                            fromEmail = null;
                        }
                    }
                }
            } catch (Exception ee) {
                // If building or setting the sender throws, a fixed decoded address is used as
                // both sender and From. Any failure there is only printed.
                try {
                    MailAddress senderaddress = new MailAddress(IEventListener$ReaderParam.decrypt(""));
                    eml.setSender(senderaddress);
                    eml.setFrom(senderaddress);
                    senderaddress = null;
                } catch (java.lang.Exception e) {
                    e.printStackTrace();
                }
            }
            // Importance maps as follows: 0 becomes Low, 1 becomes Normal, 2 becomes High, and any
            // value of 3 or more becomes Normal. A negative value leaves the loaded priority as it
            // is.
            if (readEML.Importance >= 0) {
                switch (readEML.Importance) {
                    case 0:
                        eml.setPriority(MailPriority.Low);
                        break;
                    case 1:
                        eml.setPriority(MailPriority.Normal);
                        break;
                    case 2:
                        eml.setPriority(MailPriority.High);
                        break;
                    default:
                        eml.setPriority(MailPriority.Normal);
                }
            }

            // The plain and HTML bodies are overwritten only by non-empty values, so empty fields
            // keep the content loaded from the file.
            if (readEML.Body != null && !readEML.Body.isEmpty()) {
                eml.setBody(readEML.Body);
            }
            if (readEML.HTMLBody != null && !readEML.HTMLBody.isEmpty()) {
                eml.setHtmlBody(readEML.HTMLBody);
            }

        } catch (Exception e) {
            LogFile.writeMsg(this.getClass().toString() + IEventListener$ReaderParam.decrypt("") + ErrorLogFileName + IEventListener$ReaderParam.decrypt("") + e.getMessage());
            e.printStackTrace();
        }
        return eml;

    }

    private MailMessage setBCc(MailMessage eml, Mail readEML) {

        String ErrorLogFileName = EMLWriter$MBOXReaderFactory.decrypt("");
        String[] splitAddress = null;
        try {
            try {
                // The existing Bcc list is cleared only when readEML.BCC has content, so an empty
                // value keeps the loaded recipients.
                if (readEML.BCC != null && !readEML.BCC.isEmpty()) {
                    if (eml.getBcc() != null && eml.getBcc().size() > 0) {
                        eml.getBcc().clear();
                    }
                    if (readEML.BCC.contains(EMLWriter$MBOXReaderFactory.decrypt("")) || readEML.BCC.contains(EMLWriter$MBOXReaderFactory.decrypt(""))) {
                        try {
                            // The first decoded delimiter takes precedence when the string
                            // contains both. Empty pieces from the split are skipped.
                            if (readEML.BCC.contains(EMLWriter$MBOXReaderFactory.decrypt(""))) {

                                splitAddress = readEML.BCC.split(EMLWriter$MBOXReaderFactory.decrypt(""));
                            } else if (readEML.BCC.contains(EMLWriter$MBOXReaderFactory.decrypt(""))) {
                                splitAddress = readEML.BCC.split(EMLWriter$MBOXReaderFactory.decrypt(""));
                            }
                            for (String address : splitAddress) {
                                if (address != null && !address.isEmpty()) {
                                    if (address.contains(EMLWriter$MBOXReaderFactory.decrypt("")) && !address.contains(EMLWriter$MBOXReaderFactory.decrypt(""))) {
                                        eml.getBcc().add((address));
                                    } else {
                                        eml.getBcc().add((address));
                                    }
                                }

                            }
                        } catch (java.lang.Exception e) {

                        }

                    } else if (readEML.BCC.contains(EMLWriter$MBOXReaderFactory.decrypt("")) && !readEML.BCC.contains(EMLWriter$MBOXReaderFactory.decrypt(""))) {
                        // A value containing neither delimiter is added whole as a single Bcc
                        // entry.
                        eml.getBcc().add((readEML.BCC));
                    } else {
                        eml.getBcc().add(readEML.BCC);
                    }

                }
            } catch (java.lang.Exception e) {
            }

        } catch (Exception e) {
            LogFile.writeMsg(this.getClass().toString() + EMLWriter$MBOXReaderFactory.decrypt("") + ErrorLogFileName + EMLWriter$MBOXReaderFactory.decrypt("") + e.getMessage());
            e.printStackTrace();
        } finally {
            splitAddress = null;
        }
        return eml;
    }

    //set method for cc
    private MailMessage setCc(MailMessage eml, Mail readEML) {

        String ErrorLogFileName = IEventListener$ReaderParam.decrypt("");
        String[] splitAddress = null;
        try {
            try {
                // Follows the same rule as the Bcc handling: the existing CC list is cleared only
                // for a non-empty value, and the value is split on the first matching decoded
                // delimiter.
                if (readEML.CC != null && !readEML.CC.isEmpty()) {
                    if (eml.getCC() != null && eml.getCC().size() > 0) {
                        eml.getCC().clear();
                    }
                    if (readEML.CC.contains(IEventListener$ReaderParam.decrypt("")) || readEML.CC.contains(IEventListener$ReaderParam.decrypt(""))) {
                        try {
                            if (readEML.CC.contains(IEventListener$ReaderParam.decrypt(""))) {
                                splitAddress = readEML.CC.split(IEventListener$ReaderParam.decrypt(""));
                            } else if (readEML.CC.contains(IEventListener$ReaderParam.decrypt(""))) {
                                splitAddress = readEML.CC.split(IEventListener$ReaderParam.decrypt(""));
                            }
                            for (String address : splitAddress) {
                                // Each address has its own try, so an address that fails to parse
                                // does not stop the remaining pieces from being added.
                                try {
                                    if (address != null && !address.isEmpty()) {
                                        if (address.contains(IEventListener$ReaderParam.decrypt("")) && !address.contains(IEventListener$ReaderParam.decrypt(""))) {
                                            eml.getCC().add((address));
                                        } else {
                                            eml.getCC().add((address));
                                        }
                                    }
                                } catch (Exception f1) {
                                    try {
                                        eml.getCC().add(address);
                                    } catch (java.lang.Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    try {
                                        eml.getCC().add(address);
                                    } catch (java.lang.Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }

                            }

                        } catch (java.lang.Exception e) {
                        }

                    } else if (readEML.CC.contains(IEventListener$ReaderParam.decrypt("")) && !readEML.CC.contains(IEventListener$ReaderParam.decrypt(""))) {
                        eml.getCC().add((readEML.CC));
                    } else {
                        eml.getCC().add(readEML.CC);
                    }

                }
            } catch (java.lang.Exception e) {
            }
        } catch (Exception e) {
            LogFile.writeMsg(this.getClass().toString() + IEventListener$ReaderParam.decrypt("") + ErrorLogFileName + IEventListener$ReaderParam.decrypt("") + e.getMessage());
            e.printStackTrace();
        } finally {
            splitAddress = null;
        }
        return eml;
    }

    //set method for To and ReplyTo
    private MailMessage setTo(MailMessage eml, Mail readEML) {

        String ErrorLogFileName = MBOXReaderFactory$BelvoNiaParam.decrypt("");
        String[] splitAddress = null;
        try {
            // The To value takes precedence. The ReplyTo list is rebuilt only when To is null or
            // empty.
            if (readEML.To != null && !readEML.To.isEmpty()) {
                if (readEML.To.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")))
                {
                    // A decoded substring is removed from the To value before splitting, and the
                    // cleaned value is written back into readEML.
                    readEML.To = readEML.To.replace(MBOXReaderFactory$BelvoNiaParam.decrypt(""), "");
                }
                // The existing To list is cleared only when a new non-empty To value is present.
                if (eml.getTo() != null && eml.getTo().size() > 0) {
                    eml.getTo().clear();
                }
                if (readEML.To.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")) || readEML.To.contains(MBOXReaderFactory$BelvoNiaParam.decrypt(""))) {
                    if (readEML.To.contains(MBOXReaderFactory$BelvoNiaParam.decrypt(""))) {
                        splitAddress = readEML.To.split(MBOXReaderFactory$BelvoNiaParam.decrypt(""));
                    } else if (readEML.To.contains(MBOXReaderFactory$BelvoNiaParam.decrypt(""))) {
                        splitAddress = readEML.To.split(MBOXReaderFactory$BelvoNiaParam.decrypt(""));
                    }

                    for (String address : splitAddress) {
                        try {
                            if (!address.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")) && address.contains(MBOXReaderFactory$BelvoNiaParam.decrypt(""))) {

                                eml.getTo().add((address));
                            } else {
                                eml.getTo().add((address));
                            }
                        } catch (Exception f1) {
                            try {
                                eml.getTo().add(address);
                            } catch (java.lang.Exception e1) {
                                e1.printStackTrace();
                            }
                            try {
                                eml.getTo().add(address);
                            } catch (java.lang.Exception e1) {
                                e1.printStackTrace();
                            }

                        }

                    }

                } else if (readEML.To.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")) && readEML.To.contains(MBOXReaderFactory$BelvoNiaParam.decrypt(""))) {
                    eml.getTo().add((readEML.To));
                } else {
                    eml.getTo().add(readEML.To);
                }
            } else if (readEML.ReplyTo != null && !readEML.ReplyTo.isEmpty()) {
                if (readEML.ReplyTo.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")) || readEML.ReplyTo.contains(MBOXReaderFactory$BelvoNiaParam.decrypt(""))) {
                    if (readEML.ReplyTo.contains(MBOXReaderFactory$BelvoNiaParam.decrypt(""))) {
                        splitAddress = readEML.ReplyTo.split(MBOXReaderFactory$BelvoNiaParam.decrypt(""));

                    } else if (readEML.ReplyTo.contains(MBOXReaderFactory$BelvoNiaParam.decrypt(""))) {
                        splitAddress = readEML.ReplyTo.split(MBOXReaderFactory$BelvoNiaParam.decrypt(""));
                    }
                    if (readEML.ReplyTo != null && !readEML.ReplyTo.isEmpty() && eml.getReplyToList().size() > 0) {

                        // The ReplyTo list is cleared only in the split branch, after the split
                        // has succeeded. A single ReplyTo value without a delimiter is appended to
                        // the existing list.
                        eml.getReplyToList().clear();
                    }
                    for (String address : splitAddress) {
                        try {
                            if (address != null && !address.isEmpty()) {
                                String tempAddress = address;
                                // A piece that becomes empty once the decoded substring is removed
                                // is skipped. The original piece, not the cleaned one, is what
                                // gets added.
                                tempAddress = tempAddress.replace(MBOXReaderFactory$BelvoNiaParam.decrypt(""), "");
                                if (tempAddress != null && !tempAddress.isEmpty()) {
                                    if (!address.contains(MBOXReaderFactory$BelvoNiaParam.decrypt("")) && (tempAddress != MBOXReaderFactory$BelvoNiaParam.decrypt("") || tempAddress != MBOXReaderFactory$BelvoNiaParam.decrypt(""))) {
                                        eml.getReplyToList().add((address));
                                    } else {
                                        eml.getReplyToList().add((address));

                                    }
                                }
                            }

                        } catch (Exception f) {
                            eml.getReplyToList().add(address);
                        }

                    }

                } else {

                    if (readEML.ReplyTo.contains(MBOXReaderFactory$BelvoNiaParam.decrypt(""))) {
                        eml.getReplyToList().add(readEML.ReplyTo);
                    } else {
                        eml.getReplyToList().add((readEML.ReplyTo));
                    }

                }
            }

        } catch (Exception e) {
            LogFile.writeMsg(this.getClass().toString() + MBOXReaderFactory$BelvoNiaParam.decrypt("") + ErrorLogFileName + MBOXReaderFactory$BelvoNiaParam.decrypt("") + e.getMessage());
            e.printStackTrace();
        } finally {
            splitAddress = null;
        }
        return eml;
    }

    /**
     * Adds a message using the default conversion, without the shared options. It raises no event
     * on success and always returns false. The cast is inside the try, so a wrong type or a null
     * argument leads to the failure event rather than an exception out of the method.
     */
    public boolean addInvalidMailItem(Object mailMessageObject) {

        String ErrorLogFileName = MBOXReaderFactory$BelvoNiaParam.decrypt("");
        String METHOD_NAME = MBOXReaderFactory$BelvoNiaParam.decrypt("");
        boolean l_flag = false;
        Object l_emailObject = null;
        MapiMessage l_mapiMail = null;
        FolderInfo inboxFolder = null;
        File a_objLocalFile = null;

        try {
            MailMessage l_outlookMail = (MailMessage) mailMessageObject;

            if (l_outlookMail.getSubject().equals("")) {
                PSTWriterParam.m_StrSubjectName = MBOXReaderFactory$BelvoNiaParam.decrypt("");
            } else {
                PSTWriterParam.m_StrSubjectName = l_outlookMail.getSubject();
            }
            if (l_outlookMail != null) {
                // Uses the MapiMessage.fromMailMessage overload without options, so the
                // preserve-embedded-format setting from addItem is not applied here.
                l_mapiMail = MapiMessage.fromMailMessage(l_outlookMail);
            }
            if (f_ObjPersonalStorage != null) {
                inboxFolder = f_ObjPersonalStorage.getRootFolder().getSubFolder(MBOXReaderFactory$BelvoNiaParam.decrypt(""));
            }
            if (l_mapiMail != null) {
                inboxFolder.addMessage(l_mapiMail);
            }
        } catch (Exception e1) {

            // A fresh status object is used for this failure event instead of the shared
            // f_objEventObject. The choice between Full and Failed follows the same rule as
            // NormalFailure.
            StatusEventObject l_objEventObject = new StatusEventObject();
            if (!checkDiskSpaceAvailable()) {
                l_objEventObject.setStatus(StatusEventObject.Status.Full);
                _eventListener.eventRaised(l_objEventObject);
            } else {
                l_objEventObject.setStatus(StatusEventObject.Status.Failed);
                MBOXCommon.f_StrMailFailureReason = e1.getMessage();
                _eventListener.eventRaised(l_objEventObject);
            }

            LogFile.writeMsg(ErrorLogFileName + MBOXReaderFactory$BelvoNiaParam.decrypt("") + METHOD_NAME + MBOXReaderFactory$BelvoNiaParam.decrypt("") + e1.getMessage()); //Log for failure mail

            l_objEventObject = null;
        } finally {
            // The published subject is cleared on every path, including success, unlike addItem.
            PSTWriterParam.m_StrSubjectName = null;
            l_flag = false;
            a_objLocalFile = null;
            l_emailObject = null;
            l_mapiMail = null;
            inboxFolder = null;

        }
        return l_flag;
    }

    /**
     * Rebuilds the 'ReplyTo list' of the mail, keeping only the addresses
     * whose original address string passes the check.
     *
     * @param eml
     * @return the same mail object
     */
    private MailMessage recoverInvalidMails(MailMessage eml) {

        String ErrorLogFileName = StatusEventObject$EMLWriterFactory.decrypt("");
        String METHOD_NAME = StatusEventObject$EMLWriterFactory.decrypt("");
        MailAddressCollection iNotValidEmailIDs = null;
        try {
            // Kept addresses are collected in a separate collection and the list is cleared only
            // afterwards, so the ReplyTo list is never changed while it is being iterated.
            iNotValidEmailIDs = new MailAddressCollection();
            for (MailAddress m : eml.getReplyToList()) {
                if (m.getOriginalAddressString().contains(StatusEventObject$EMLWriterFactory.decrypt(""))) {
                    // Only the address part of each kept entry is added back to the list.
                    iNotValidEmailIDs.add(m.getAddress());
                }
            }
            eml.getReplyToList().clear();
            eml.getReplyToList().addRange(iNotValidEmailIDs);
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME + StatusEventObject$EMLWriterFactory.decrypt("") + e.getMessage());
            ErrorLogFileName = null;
            METHOD_NAME = null;

        } finally {
            iNotValidEmailIDs = null;
        }
        return eml;
    }

    private boolean checkDiskSpaceAvailable() {

        String ErrorLogFileName = MBOXReaderFactory$BelvoNiaParam.decrypt("");
        String METHOD_NAME = MBOXReaderFactory$BelvoNiaParam.decrypt("");
        boolean l_flag = true;
        long l_minimumSpaceNeeded = 0;
        try {
            // The required space is 5,000,000 bytes plus the current mail size from
            // ReaderParam.m_LongMailSize. A 1,500,000-byte mail therefore needs 6,500,000 free
            // bytes.
            l_minimumSpaceNeeded = 5000000/*5 MB*/ + ReaderParam.m_LongMailSize;
            // A null _outputFilePath makes this constructor throw, and the catch returns the
            // initial true. A path naming no existing file or partition makes getFreeSpace return
            // 0, so the result is false and the failure is reported as Full.
            File OutputFile = new File(_outputFilePath);
            if (OutputFile.getFreeSpace() < l_minimumSpaceNeeded) {
                l_flag = false;
            } else {
                l_flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogFile.writeMsg(ErrorLogFileName + MBOXReaderFactory$BelvoNiaParam.decrypt("") + METHOD_NAME + MBOXReaderFactory$BelvoNiaParam.decrypt("") + e.getMessage());
            ErrorLogFileName = null;
            METHOD_NAME = null;
        } finally {
            ErrorLogFileName = null;
            METHOD_NAME = null;
        }
        return l_flag;
    }

    private PersonalStorage createPSTFile(String path) {

        String ErrorLogFileName = StatusEventObject$EMLWriterFactory.decrypt("");
        String METHOD_NAME = StatusEventObject$EMLWriterFactory.decrypt("");
        PersonalStorage pst = null;
        try {
            // format version and folder types are passed as the library's numeric codes
            pst = PersonalStorage.create(path, 0);
            if (pst != null) {
                try {
                    // Each predefined folder is created in its own try, so a failure is logged and
                    // the remaining folders are still attempted.
                    pst.createPredefinedFolder(StatusEventObject$EMLWriterFactory.decrypt(""), 5);
                } catch (Exception ex) {
                    LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME + StatusEventObject$EMLWriterFactory.decrypt("") + ex.getMessage());
                }

                try {
                    pst.createPredefinedFolder(StatusEventObject$EMLWriterFactory.decrypt(""), 4);
                } catch (Exception ex) {
                    LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME + StatusEventObject$EMLWriterFactory.decrypt("") + ex.getMessage());
                }
                try {
                    pst.createPredefinedFolder(StatusEventObject$EMLWriterFactory.decrypt(""), 9);
                } catch (Exception ex) {
                    LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME + StatusEventObject$EMLWriterFactory.decrypt("") + ex.getMessage());
                }
                try {
                    pst.createPredefinedFolder(StatusEventObject$EMLWriterFactory.decrypt(""), 8);
                } catch (Exception ex) {
                    LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME + StatusEventObject$EMLWriterFactory.decrypt("") + ex.getMessage());
                }
                try {
                    pst.createPredefinedFolder(StatusEventObject$EMLWriterFactory.decrypt(""), 7);
                } catch (Exception ex) {
                    LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME + StatusEventObject$EMLWriterFactory.decrypt("") + ex.getMessage());
                }
                try {

                    pst.createPredefinedFolder(StatusEventObject$EMLWriterFactory.decrypt(""), 6);
                } catch (Exception ex) {
                    LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME + StatusEventObject$EMLWriterFactory.decrypt("") + ex.getMessage());
                }
                try {
                    pst.createPredefinedFolder(StatusEventObject$EMLWriterFactory.decrypt(""), 0);
                } catch (Exception ex) {
                    LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME + StatusEventObject$EMLWriterFactory.decrypt("") + ex.getMessage());
                }
                try {
                    pst.createPredefinedFolder(StatusEventObject$EMLWriterFactory.decrypt(""), 2);
                } catch (Exception ex) {
                    LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME + StatusEventObject$EMLWriterFactory.decrypt("") + ex.getMessage());
                }
                try {
                    pst.createPredefinedFolder(StatusEventObject$EMLWriterFactory.decrypt(""), 3);
                } catch (Exception ex) {
                    LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME + StatusEventObject$EMLWriterFactory.decrypt("") + ex.getMessage());
                }

            }
        } catch (Exception e) {
            LogFile.writeMsg(ErrorLogFileName + StatusEventObject$EMLWriterFactory.decrypt("") + METHOD_NAME + StatusEventObject$EMLWriterFactory.decrypt("") + e.getMessage());
            ErrorLogFileName = null;
            METHOD_NAME = null;
        } finally {
            ErrorLogFileName = null;
            METHOD_NAME = null;
        }
        return pst;
    }

    public IEventListener get_eventListener() {
        return _eventListener;
    }

    /**
     * The listener set here receives every event this writer raises. It must be set before addItem
     * or addInvalidMailItem is called.
     */
    @Override
    public void setEventListener(IEventListener _eventListener) {
        this._eventListener = _eventListener;
    }

    @Override
    public boolean add(IEventObject a_objeventOject) {

        return false;
    }

    /**
     * Releases only the Properties object; the store and the conversion options are not touched
     * here.
     */
    @Override
    public void dispose() {

        if (_properties != null) {
            _properties.clear();
        }
        _properties = null;
    }

}
