package com.aspose.email.services.ews.client;

import com.aspose.email.services.ews.client.model.EwsFolder;
import com.aspose.email.services.ews.core.ExchangeService;
import com.aspose.email.services.ews.core.enumeration.property.WellKnownFolderName;
import com.aspose.email.ExchangeException;
import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;
import com.aspose.email.services.ews.core.service.folder.Folder;
import com.aspose.email.services.ews.property.complex.FolderId;
import com.aspose.email.services.ews.search.FindFoldersResults;
import com.aspose.email.services.ews.search.FolderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Client scoped to EWS folder hierarchy operations.
 *
 * <p>Obtain via {@link EwsClient#folders()}.</p>
 */
public final class EwsFoldersClient {
    private final ExchangeService service;

    EwsFoldersClient(ExchangeService service) {
        this.service = service;
    }

    /**
     * Lists folders directly under the Message Root folder.
     * Uses {@code service.findFolders(WellKnownFolderName.MsgFolderRoot, view)}.
     *
     * @return list of {@link EwsFolder} descriptors
     */
    public List<EwsFolder> list() throws ExchangeException {
        // Defaults: direct children of the message root, capped at 50.
        return list(WellKnownFolderName.MsgFolderRoot, 50);
    }

    /**
     * Lists folders directly under the given well-known parent.
     * Uses {@code service.findFolders()} with the given {@link FolderView}.
     *
     * @param parent  well-known parent (use {@link WellKnownFolderName#MsgFolderRoot} for top-level)
     * @param maxFolders maximum number to return
     * @return list of {@link EwsFolder} descriptors
     */
    public List<EwsFolder> list(WellKnownFolderName parent, int maxFolders) throws ExchangeException {
        try {
            // maxFolders caps a single request; folders beyond it are not returned and there is no
            // paging here.
            FolderView view = new FolderView(maxFolders);
            FindFoldersResults results = service.findFolders(parent, view);
            List<EwsFolder> folders = new ArrayList<>();
            for (Folder f : results.getFolders()) {
                folders.add(EwsModelMapper.toFolder(f));
            }
            return folders;
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            throw new ServiceLocalException("Failed to list folders", e);
        }
    }

    /**
     * Lists all sub-folders of the given folder.
     *
     * @param parentFolderId the EWS ID string of the parent folder
     * @param maxFolders     maximum number to return
     * @return list of {@link EwsFolder} descriptors
     */
    public List<EwsFolder> list(String parentFolderId, int maxFolders) throws ExchangeException {
        try {
            FolderView view = new FolderView(maxFolders);
            // The ID is parsed inside the try, so a malformed parent ID becomes a
            // ServiceLocalException rather than escaping unwrapped.
            FolderId parent = new FolderId(parentFolderId);
            FindFoldersResults results = service.findFolders(parent, view);
            List<EwsFolder> folders = new ArrayList<>();
            for (Folder f : results.getFolders()) {
                folders.add(EwsModelMapper.toFolder(f));
            }
            return folders;
        } catch (ExchangeException e) {
            throw e;
        } catch (Exception e) {
            // The message includes the parent ID so failures can be traced to the requested
            // folder.
            throw new ServiceLocalException("Failed to list sub-folders of " + parentFolderId, e);
        }
    }
}
