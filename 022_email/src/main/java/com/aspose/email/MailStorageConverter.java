package com.aspose.email;

import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Represents a class to convert between mail storage formats.
 */
public class MailStorageConverter {
    public abstract static class MailHandler extends com.aspose.email.system.MulticastDelegate {
        public abstract void invoke(MailMessage message);

        public final com.aspose.email.system.IAsyncResult beginInvoke(MailMessage message, com.aspose.email.system.AsyncCallback callback, Object object) {
            return com.aspose.email.internal.delegates.DelegateInvoker.beginInvoke(new com.aspose.email.internal.async.AsyncInvocation(this, callback, object) {
                @Override
                public void run() {
                    MailHandler.this.invoke(message);
                }
            });
        }

        public final void endInvoke(com.aspose.email.system.IAsyncResult asyncResult) {
            com.aspose.email.internal.delegates.DelegateInvoker.endInvoke(this, asyncResult);
        }
    }

    private static EmlLoadOptions mboxMessageOptions = new EmlLoadOptions();

    /**
     * Gets or sets the options used to create the MailMessage instances from MboxStorageReader.
     *
     * @return The options.
     */
    public static EmlLoadOptions getMboxMessageOptions() {
        return mboxMessageOptions;
    }

    /**
     * Gets or sets the options used to create the MailMessage instances from MboxStorageReader.
     *
     * @param value The options.
     */
    public static void setMboxMessageOptions(EmlLoadOptions value) {
        mboxMessageOptions = value;
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxFileName The name of the MBOX file.
     * @param pstFileName The directory for files of the PST storage.
     */
    public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName) {
        return mboxToPst(mboxFileName, pstFileName, new MboxToPstConversionOptions());
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxFileName The name of the MBOX file.
     * @param pstFileName The directory for files of the PST storage.
     * @param mailHandler The mail handler.
     */
    public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName, MailHandler mailHandler) {
        if (StringExtensions.isNullOrEmpty(mboxFileName)) {
            throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }

        Stream data = new FileStream(mboxFileName, 3, 1);

        return mboxToPstFromStream(data, pstFileName, mailHandler);
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxrdDataStream The stream of the MBOXrd storage.
     * @param pstFileName The name of the PST file to be created.
     */
    public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, String pstFileName) {
        Stream data = Stream.fromJava ( mboxrdDataStream );

        return mboxToPstFromStream(data, pstFileName);
    }

    static PersonalStorage mboxToPstFromStream(Stream mboxrdDataStream, String pstFileName) {
        return mboxToPstFromStream(mboxrdDataStream, pstFileName, null);
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxrdDataStream The stream of the MBOXrd storage.
     * @param pstFileName The name of the PST file to be created.
     * @param mailHandler The handler used to process every message read from the mailbox.
     */
    public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, String pstFileName, MailHandler mailHandler) {
        Stream data = Stream.fromJava ( mboxrdDataStream);
        return mboxToPstFromStream(data, pstFileName, mailHandler);
    }

    static PersonalStorage mboxToPstFromStream(Stream mboxrdDataStream, String pstFileName, MailHandler mailHandler) {
        if (StringExtensions.isNullOrEmpty(pstFileName)) {
            throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }

        Stream data = new FileStream(pstFileName, 2, 3);

        return mboxToPst(mboxrdDataStream, data, mailHandler);
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxFileName The name of the MBOX file.
     * @param pstDataStream The stream of the PST storage.
     */
    public static PersonalStorage mboxToPst(String mboxFileName, OutputStream pstDataStream) {
        return mboxToPst(mboxFileName, pstDataStream, null);
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxFileName The name of the MBOX file.
     * @param pstDataStream The stream of the PST storage.
     */
    public static PersonalStorage mboxToPst(String mboxFileName, Stream pstDataStream) {
        return mboxToPst(mboxFileName, pstDataStream, null);
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxFileName The name of the MBOX file.
     * @param pstDataStream The stream of the PST storage.
     * @param mailHandler The mail handler.
     */
    public static PersonalStorage mboxToPst(String mboxFileName, OutputStream pstDataStream, MailHandler mailHandler) {

        try {
            InputStream data = new FileInputStream(mboxFileName);

            try {
                return mboxToPst(data, pstDataStream, mailHandler);
            } finally {
                data.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxFileName The name of the MBOX file.
     * @param pstDataStream The stream of the PST storage.
     * @param mailHandler The mail handler.
     */
    public static PersonalStorage mboxToPst(String mboxFileName, Stream pstDataStream, MailHandler mailHandler) {
        if (StringExtensions.isNullOrEmpty(mboxFileName)) {
            throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }

        Stream data = new FileStream(mboxFileName, 3, 1);

        return mboxToPst(data, pstDataStream, mailHandler);
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxrdDataStream The stream of the MBOXrd storage.
     * @param pstDataStream The stream of the PST storage.
     */
    public static PersonalStorage mboxToPst(InputStream mboxrdDataStream , OutputStream pstDataStream) {
        return mboxToPst(mboxrdDataStream, pstDataStream, new MboxToPstConversionOptions());
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxrdDataStream The stream of the MBOXrd storage.
     * @param pstDataStream The stream of the PST storage.
     */
    public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream) {
        return mboxToPst(mboxrdDataStream, pstDataStream, new MboxToPstConversionOptions());
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxrdDataStream The stream of the MBOXrd storage.
     * @param pstDataStream The stream of the PST storage.
     * @param mailHandler The mail handler.
     */
    public static PersonalStorage mboxToPst(InputStream mboxrdDataStream , OutputStream pstDataStream, MailHandler mailHandler) {
        MboxToPstConversionOptions options = new MboxToPstConversionOptions();
        options.setMessageHandler(mailHandler);

        return mboxToPst(mboxrdDataStream, pstDataStream, options);
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxrdDataStream The stream of the MBOXrd storage.
     * @param pstDataStream The stream of the PST storage.
     * @param mailHandler The mail handler.
     */
    public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream, MailHandler mailHandler) {
        MboxToPstConversionOptions options = new MboxToPstConversionOptions();
        options.setMessageHandler(mailHandler);

        return mboxToPst(mboxrdDataStream, pstDataStream, options);
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxStorageReader The reader for the MboxrdStorageReader object.
     * @param pst The PST file.
     * @param pstFolderName Name of the PST folder to put the loaded messages into.
     * @param mailHandler The mail handler.
     */
    public static void mboxToPst(MboxStorageReader mboxStorageReader, PersonalStorage pst, String pstFolderName, MailHandler mailHandler) {
        MboxToPstConversionOptions options = new MboxToPstConversionOptions();
        options.setMessageHandler(mailHandler);

        mboxToPst(mboxStorageReader, pst, pstFolderName, options);
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxFileName The name of the MBOX file.
     * @param pstFileName The directory for files of the PST storage.
     * @param options The options.
     */
    public static PersonalStorage mboxToPst(String mboxFileName, String pstFileName, MboxToPstConversionOptions options) {
        if (StringExtensions.isNullOrEmpty(mboxFileName)) {
            throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(pstFileName)) {
            throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }

        FileStream source = new FileStream(mboxFileName, 3, 1);
        FileStream target = new FileStream(pstFileName, 2, 3);

        return mboxToPst(source, target, options);
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxrdDataStream The stream of the MBOXrd storage.
     * @param pstDataStream The stream of the PST storage.
     * @param options The options.
     */
    public static PersonalStorage mboxToPst(InputStream mboxrdDataStream, OutputStream pstDataStream, MboxToPstConversionOptions options) {
        if (mboxrdDataStream == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        if (pstDataStream == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        PersonalStorage ost = PersonalStorage.create(pstDataStream, 0);
        MboxLoadOptions mloadOptions = new MboxLoadOptions();
        mloadOptions.setLeaveOpen(false);

        MboxrdStorageReader reader = new MboxrdStorageReader(mboxrdDataStream, mloadOptions);

        try {
            mboxToPst(reader, ost, zbny.a(new byte[]{}), options);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        return ost;
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxrdDataStream The stream of the MBOXrd storage.
     * @param pstDataStream The stream of the PST storage.
     * @param options The options.
     */
    public static PersonalStorage mboxToPst(Stream mboxrdDataStream, Stream pstDataStream, MboxToPstConversionOptions options) {
        if (mboxrdDataStream == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        if (pstDataStream == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        PersonalStorage ost = PersonalStorage.createWithFormat(pstDataStream, 0);
        MboxLoadOptions mloadOptions = new MboxLoadOptions();
        mloadOptions.setLeaveOpen(false);

        MboxrdStorageReader reader = new MboxrdStorageReader(mboxrdDataStream, mloadOptions);

        try {
            mboxToPst(reader, ost, zbny.a(new byte[]{}), options);
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }

        return ost;
    }

    /**
     * Converts an MBOX storage to a PST storage.
     *
     * @param mboxStorageReader The reader for the MboxrdStorageReader object.
     * @param pst The PST file.
     * @param pstFolderName Name of the PST folder to put the loaded messages into.
     * @param options The options.
     */
    public static void mboxToPst(MboxStorageReader mboxStorageReader, PersonalStorage pst, String pstFolderName, MboxToPstConversionOptions options) {
        if (mboxStorageReader == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        if (pst == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        FolderInfo folder = pst.getRootFolder().getSubFolder(pstFolderName);

        if (folder == null) {
            folder = pst.getRootFolder().addSubFolder(pstFolderName);
        }

        MailMessage message;
        while ((message = mboxStorageReader.readNextMessage(getMboxMessageOptions())) != null) {
            if (options != null && options.getMessageHandler() != null) {
                options.getMessageHandler().invoke(message);
            }

            MapiConversionOptions opts = MapiConversionOptions.getUnicodeFormat();
            opts.setRemoveSignature(options != null ? options.getRemoveSignature() : false);
            folder.addMessage(MapiMessage.fromMailMessage(message, opts));
        }
    }
}
