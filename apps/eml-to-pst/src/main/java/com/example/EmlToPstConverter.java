/*
 * Converts a directory tree of EML files into a new Unicode PST file from the command line. main
 * applies the license and calls createPstLatest, which creates the storage and hands its root
 * folder, the input directory and a shared counter to PSTCreator to fill it, then disposes it.
 * processFile, getRelativeFolderPath and getOrCreateFolder form a per-file route that maps a
 * file's directory, relative to the input root, onto a PST folder, reusing folders through a cache
 * keyed by relative path.
 */
package com.example;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.License;
import com.aspose.email.MapiMessage;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import pst.PSTCreator;

public class EmlToPstConverter {
    private static final String LICENSE_PATH = "/home/appuser/Aspose.Email.Java.lic";

    public static void main(String[] args) {
        // Both the EML directory and the PST path are required; otherwise the process exits with
        // status 1.
        if (args.length < 2) {
            System.out.println("Usage: java -jar EmlToPstConverter.jar <emlDirectory> <pstPath>");
            System.exit(1);
        }

        // Apply Aspose license
        try {
            License license = new License();
            license.setLicense(LICENSE_PATH);
        } catch (Exception e) {
            System.out.println("License error: " + e.getMessage());
        }

        String emlDirectory = args[0];
        String pstPath = args[1];

        try {
            createPstLatest(emlDirectory, pstPath);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error creating pst" + e);
        }

    }    

    /**
     * Any load or add failure is printed and swallowed so a caller can move on to the next file,
     * and the finally block disposes the message whether or not it was added.
     */
    private static void processFile(Path emlPath, String emlDirectory, 
                                  PersonalStorage pst, Map<String, FolderInfo> folderCache) {
        MapiMessage mapiMessage = null;
        try {
            // Load EML file
            mapiMessage = MapiMessage.load(emlPath.toString());
            
            // Get target folder path from EML path
            String relativeFolderPath = getRelativeFolderPath(emlDirectory, emlPath.toString());
            
            // Get or create target folder in PST
            FolderInfo targetFolder = getOrCreateFolder(pst, folderCache, relativeFolderPath);
            
            // Add message to PST folder
            targetFolder.addMessage(mapiMessage);
            
            System.out.println("Processed: " + emlPath.getFileName() + " to folder: " + relativeFolderPath);
            
        } catch (Exception e) {
            System.err.println("Error processing " + emlPath + ": " + e.getMessage());
        } finally {
        	if (mapiMessage != null ) {
        		mapiMessage.dispose();
        		mapiMessage = null;
        	}
        }
    }

    private static String getRelativeFolderPath(String rootDirectory, String emlFilePath) {
        // Get the path of the EML file's containing folder relative to root directory
        Path rootPath = Paths.get(rootDirectory);
        Path filePath = Paths.get(emlFilePath);
        
        // The parent directory is relativized, so root /mail and file /mail/Inbox/Work/a.eml give
        // Inbox/Work; backslashes become slashes because getOrCreateFolder splits on /.
        Path relativePath = rootPath.relativize(filePath.getParent());
        return relativePath.toString().replace("\\", "/"); // Use forward slashes for PST
    }

    private static FolderInfo getOrCreateFolder(PersonalStorage pst, 
                                              Map<String, FolderInfo> folderCache, 
                                              String folderPath) {
        // Check cache first
        if (folderCache.containsKey(folderPath)) {
            return folderCache.get(folderPath);
        }
        
        // Split folder path into parts
        String[] folderParts = folderPath.split("/");
        // From the root, each segment is opened or created, so Inbox/Work ends at Work under
        // Inbox; only that last folder is cached, under the full path.
        FolderInfo currentFolder = pst.getRootFolder();
        
        // Navigate through folder hierarchy
        for (String folderName : folderParts) {
            FolderInfo subFolder = currentFolder.getSubFolder(folderName);
            if (subFolder == null) {
                // Create new folder if it doesn't exist
                subFolder = currentFolder.addSubFolder(folderName);
            }
            currentFolder = subFolder;
        }
        
        // Cache the folder
        folderCache.put(folderPath, currentFolder);
        return currentFolder;
    }
    
    private static String createPstLatest(String mailFolder, String pstFilePath) {
		System.out.println("...creating unique pst files....." + pstFilePath);
		File fileObj = new File(pstFilePath);
		// The walker writes through rootFolder, so the storage must stay open until createPst
		// returns.
		PersonalStorage pst1 = PersonalStorage.create(pstFilePath, FileFormatVersion.Unicode);
		AtomicInteger addedFiles = new AtomicInteger();// files added into pst successfully
		File fold = new File(mailFolder);
		System.out.println("..list of files...." + mailFolder + "...path..files..." + fold.listFiles().length);
		FolderInfo rootFolder = pst1.getRootFolder();
		System.out.println("root folder:"+rootFolder.getDisplayName());
		PSTCreator pstcreator = new PSTCreator(addedFiles, rootFolder, fold);
		try {
			pstcreator.createPst();
			
			// On success the returned path is made absolute; if this block throws, the path comes
			// back as passed in.
			pst1.dispose();
			fileObj = new File(pstFilePath);
			pstFilePath = fileObj.getAbsolutePath();

		} catch (Exception e) {
			System.out.println("...unable to download file...." + e);
			e.printStackTrace();
		}
		return pstFilePath;

		
	}
}
