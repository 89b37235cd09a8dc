package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.delegates.DelegateInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public class MailStorageConverter {
    /**
     * Convert MBOX file to PST.
     * 
     * @param mboxFilePath Path to source mbox file.
     * @param pstFilePath Path to destination pst file.
     * @return Created personal storage.
     */
    public static PersonalStorage mboxToPst(String mboxFilePath, String pstFilePath) {
        return mboxToPst(mboxFilePath, pstFilePath, null);
    }

    /**
     * Convert MBOX file to PST.
     * 
     * @param mboxFilePath Path to source mbox file.
     * @param pstFilePath Path to destination pst file.
     * @param mailHandler Delegate invoked for each MailMessage read from the mbox file.
     * @return Created personal storage.
     */
    public static PersonalStorage mboxToPst(String mboxFilePath, String pstFilePath, MailHandler mailHandler) {
        return convertToStorage(new FileStream(mboxFilePath, 3, 1), pstFilePath, mailHandler);
    }

    static PersonalStorage convertToStorage(Stream mboxFileStream, String pstFileName) {
        return convertToStorage(mboxFileStream, pstFileName, null);
    }

    /**
     * Convert MBOX stream to PST.
     * 
     * @param mboxFileStream Source mbox stream.
     * @param pstFileName Path to destination pst file.
     * @return Created personal storage.
     */
    public static PersonalStorage mboxToPst(java.io.InputStream mboxFileStream, String pstFileName) {
        return convertToStorage(Stream.fromJava(mboxFileStream), pstFileName);
    }

    static PersonalStorage convertToStorage(Stream mboxFileStream, String pstFileName, MailHandler mailHandler) {
        if (mboxFileStream == null) {
            throw new ArgumentNullException(beg.a(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(pstFileName)) {
            throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
        }

        final PersonalStorage pst = PersonalStorage.create(pstFileName, 0);
        FolderInfo folder = pst.getRootFolder().addSubFolder(beg.a(new byte[]{}));
        MboxrdStorageReader reader = new MboxrdStorageReader(mboxFileStream, false);
        try {
            MailMessage mailMessage;
            MapiMessage mapiMessage;
            while ((mailMessage = reader.readNextMessage()) != null) {
                if (mailHandler != null) {
                    mailHandler.invoke(mailMessage);
                }

                mapiMessage = MapiMessage.fromMailMessage(mailMessage, MapiConversionOptions.getUnicodeFormat());
                folder.addMessage(mapiMessage);
            }
        } finally {
            {
                reader.dispose();
            }
        }
        return pst;
    }

    /**
     * Convert MBOX stream to PST.
     * 
     * @param mboxFileStream Source MBOX stream.
     * @param pstFileName Path to destination pst file.
     * @param mailHandler Delegate invoked for each MailMessage read from the mbox stream.
     * @return Created personal storage.
     */
    public static PersonalStorage mboxToPst(java.io.InputStream mboxFileStream, String pstFileName, MailHandler mailHandler) {
        return convertToStorage(Stream.fromJava(mboxFileStream), pstFileName, mailHandler);
    }

    public abstract static class MailHandler extends MulticastDelegate {
        public abstract void invoke(MailMessage mailMessage);

        public final IAsyncResult beginInvoke(MailMessage mailMessage, AsyncCallback callback, Object object) {
            MailStorageConverterInvoker mailStorageConverterInvoker = new MailStorageConverterInvoker(this, this, callback, object, mailMessage);
            return DelegateInvoker.beginInvoke(mailStorageConverterInvoker);
        }

        public final void endInvoke(IAsyncResult result) {
            DelegateInvoker.endInvoke(this, result);
        }
    }
}
