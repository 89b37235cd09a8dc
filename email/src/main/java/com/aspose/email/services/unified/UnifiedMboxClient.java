/*
 * Moves mail between a provider and MBOX files and converts between MBOX and PST, leaving the
 * format work to MboxServiceBridge. Export needs MAIL_READ and import needs MAIL_SEND, each
 * checked before any file is touched, while the PST conversions use no provider service and check
 * nothing. Export paths create the target file and its parent directories first, then return the
 * same File. Checked exceptions become RuntimeExceptions carrying the path.
 */
package com.aspose.email.services.unified;

import com.aspose.email.PersonalStorage;
import com.aspose.email.services.bridge.common.capability.UnifiedCapability;
import com.aspose.email.services.bridge.common.exception.UnsupportedCapabilityException;
import com.aspose.email.services.bridge.common.filter.MailQueryFilter;
import com.aspose.email.services.bridge.common.mbox.MboxServiceBridge;
import com.aspose.email.services.bridge.common.provider.UnifiedMailProvider;

import java.io.File;
import java.io.IOException;

public final class UnifiedMboxClient {

    private final UnifiedMailProvider provider;

    UnifiedMboxClient(UnifiedMailProvider provider) {
        this.provider = provider;
    }

    /**
     * The string path is wrapped in a File and handled by the File overload.
     */
    public File exportMessages(MailQueryFilter filter, String targetPath) {
        return exportMessages(filter, new File(targetPath));
    }

    public File exportMessages(MailQueryFilter filter, File targetMbox) {
        // Checked before the try, so a missing capability is not wrapped and no file or directory
        // is created.
        requireCapability(UnifiedCapability.MAIL_READ);
        try {
            // The target exists before the bridge writes to it, and an existing file is left in
            // place by this step.
            ensureFileExists(targetMbox);
            MboxServiceBridge.exportToMbox(provider.getMailboxReader(), filter, targetMbox);
            return targetMbox;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to export messages to MBOX: " + targetMbox, e);
        }
    }

    public void importMessages(String sourcePath) {
        importMessages(new File(sourcePath));
    }

    /**
     * MAIL_SEND is required because the provider's mail sender is what the bridge receives along
     * with the file.
     */
    public void importMessages(File source) {
        requireCapability(UnifiedCapability.MAIL_SEND);
        try {
            MboxServiceBridge.importFromMbox(source, provider.getMailSender());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to import messages from MBOX: " + source, e);
        }
    }

    /**
     * Makes no capability check and no use of the provider, and returns whatever storage the
     * bridge returns for targetPst.
     */
    public PersonalStorage toPst(File sourceMbox, String targetPst) {
        try {
            return MboxServiceBridge.mboxToPstFile(sourceMbox, targetPst);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Failed to convert MBOX to PST: " + sourceMbox, e);
        }
    }

    /**
     * Returns the given File after the bridge handles the named PST folder, and the folder name
     * also appears in the failure message.
     */
    public File fromPst(PersonalStorage sourcePst, String folderName, File targetMbox) {
        try {
            ensureFileExists(targetMbox);
            MboxServiceBridge.pstToMbox(sourcePst, folderName, targetMbox);
            return targetMbox;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(
                "Failed to convert PST folder '" + folderName + "' to MBOX: " + targetMbox, e);
        }
    }

    private void requireCapability(UnifiedCapability cap) {
        if (!provider.getCapabilities().contains(cap)) {
            throw new UnsupportedCapabilityException(cap);
        }
    }

    /**
     * A bare filename has a null parent, so no directories are made for it; for example, new
     * File("out.mbox") gets only the file itself created, relative to the working directory.
     */
    private static void ensureFileExists(File f) throws IOException {
        File parent = f.getParentFile();
        // The isDirectory test skips mkdirs when the parent already exists as a directory.
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        if (!f.exists()) {
            f.createNewFile();
        }
    }
}
