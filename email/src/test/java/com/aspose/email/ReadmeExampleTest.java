package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReadmeExampleTest {

    /** The README example, word for word between the markers. */
    static String listAndSave(String pstFile, String outDir) {
        StringBuilder listing = new StringBuilder();
        // README begin
        PersonalStorage pst = PersonalStorage.fromFile(pstFile);
        for (FolderInfo folder : pst.getRootFolder().getSubFolders()) {
            listing.append(folder.getDisplayName()).append(" (").append(folder.getContentCount()).append(")\n");
            for (MessageInfo info : folder.getContents()) {
                MapiMessage msg = pst.extractMessage(info);
                msg.save(new File(outDir, info.getEntryIdString() + ".msg").getPath());
                msg.toMailMessage(new MailConversionOptions()).save(new File(outDir, info.getEntryIdString() + ".eml").getPath());
            }
        }
        pst.dispose();
        // README end
        return listing.toString();
    }

    /** Lists the folders; no message can be put into a PST today (the item classes allowed per folder are hidden), so nothing is saved. */
    @Test
    void theExampleListsTheFolders(@TempDir Path dir) {
        String path = dir.resolve("mail.pst").toString();
        PersonalStorage pst = PersonalStorage.create(path, FileFormatVersion.Unicode);
        pst.getRootFolder().addSubFolder("Inbox");
        pst.dispose();
        assertEquals(" (0)\nInbox (0)\n", listAndSave(path, dir.toString())); // the first folder's name is hidden
        assertEquals(1, dir.toFile().list().length);
    }
}
