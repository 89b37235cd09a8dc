/*
 * Stand-in for Chilkat's CkEmail (com.chilkatsoft, a native library that can't be had here).
 * Only the members the programs call; .eml files are read and written with JavaMail
 * (javax.mail), no native code is loaded.
 */
package com.chilkatsoft;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;
import javax.mail.util.ByteArrayDataSource;

/**
 * One e-mail: an HTML body and a list of attachments. Built up and saved with
 * {@link #SaveEml(String)}, or read from a file with {@link #LoadEml(String)}. Like the original,
 * nothing throws: failures return false (or null).
 */
public class CkEmail {

    private static final Session SESSION = Session.getInstance(new Properties());

    private String htmlBody;
    private final List<String> attachmentNames = new ArrayList<String>();
    private final List<String> attachmentTypes = new ArrayList<String>();
    private final List<byte[]> attachmentData = new ArrayList<byte[]>();

    /** Sets the HTML alternative of the body. */
    public boolean AddHtmlAlternativeBody(String html) {
        htmlBody = html;
        return true;
    }

    /** Adds an attachment named fileName (only its last path part is kept) holding the bytes. */
    public boolean AddDataAttachment(String fileName, CkByteData content) {
        String name = new File(fileName).getName();
        addAttachment(name, contentTypeOf(name), content.toByteArray());
        return true;
    }

    /** Adds the file at path as an attachment; returns its content type, or null if unreadable. */
    public String addFileAttachment(String path) {
        File file = new File(path);
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            String type = contentTypeOf(file.getName());
            addAttachment(file.getName(), type, bytes);
            return type;
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the e-mail as a MIME (.eml) file. */
    public boolean SaveEml(String path) {
        try {
            MimeMessage message = new MimeMessage(SESSION);
            MimeMultipart alternative = new MimeMultipart("alternative");
            MimeBodyPart html = new MimeBodyPart();
            html.setText(htmlBody == null ? "" : htmlBody, "utf-8", "html");
            alternative.addBodyPart(html);
            if (attachmentData.isEmpty()) {
                message.setContent(alternative);
            } else {
                MimeMultipart mixed = new MimeMultipart("mixed");
                MimeBodyPart body = new MimeBodyPart();
                body.setContent(alternative);
                mixed.addBodyPart(body);
                for (int i = 0; i < attachmentData.size(); i++) {
                    MimeBodyPart part = new MimeBodyPart();
                    part.setDataHandler(new DataHandler(
                            new ByteArrayDataSource(attachmentData.get(i), attachmentTypes.get(i))));
                    part.setFileName(MimeUtility.encodeText(attachmentNames.get(i), "utf-8", null));
                    part.setDisposition(Part.ATTACHMENT);
                    mixed.addBodyPart(part);
                }
                message.setContent(mixed);
            }
            message.saveChanges();
            try (OutputStream out = new FileOutputStream(path)) {
                message.writeTo(out);
            }
            return true;
        } catch (MessagingException | IOException e) {
            return false;
        }
    }

    /** Reads a MIME (.eml) file: its HTML body and its attachments replace what was held. */
    public boolean LoadEml(String path) {
        htmlBody = null;
        attachmentNames.clear();
        attachmentTypes.clear();
        attachmentData.clear();
        try (InputStream in = new FileInputStream(path)) {
            MimeMessage message = new MimeMessage(SESSION, in);
            readPart(message);
            return true;
        } catch (MessagingException | IOException e) {
            return false;
        }
    }

    /** Number of attachments held. */
    public int get_NumAttachments() {
        return attachmentData.size();
    }

    /** Puts the bytes of attachment index into data; false if there is no such attachment. */
    public boolean GetAttachmentData(int index, CkByteData data) {
        if (index < 0 || index >= attachmentData.size()) {
            return false;
        }
        data.clear();
        data.appendByteArray(attachmentData.get(index));
        return true;
    }

    /** File name of attachment index, or null if there is no such attachment. */
    public String getAttachmentFilename(int index) {
        if (index < 0 || index >= attachmentNames.size()) {
            return null;
        }
        return attachmentNames.get(index);
    }

    /** The HTML body, or null if the e-mail has none. */
    public String getHtmlBody() {
        return htmlBody;
    }

    private void addAttachment(String name, String type, byte[] bytes) {
        attachmentNames.add(name);
        attachmentTypes.add(type);
        attachmentData.add(bytes);
    }

    private void readPart(Part part) throws MessagingException, IOException {
        String fileName = part.getFileName();
        boolean attachment = Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition()) || fileName != null;
        if (part.isMimeType("multipart/*") && !attachment) {
            Multipart multipart = (Multipart) part.getContent();
            for (int i = 0; i < multipart.getCount(); i++) {
                BodyPart child = multipart.getBodyPart(i);
                readPart(child);
            }
        } else if (attachment) {
            String name = fileName == null ? "attachment" : MimeUtility.decodeText(fileName);
            String type = part.getContentType();
            int semicolon = type.indexOf(';');
            addAttachment(name, (semicolon < 0 ? type : type.substring(0, semicolon)).trim(),
                    readAll(part));
        } else if (part.isMimeType("text/html") && htmlBody == null) {
            htmlBody = (String) part.getContent();
        }
    }

    private static byte[] readAll(Part part) throws MessagingException, IOException {
        try (InputStream in = part.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static String contentTypeOf(String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        return type == null ? "application/octet-stream" : type;
    }
}
