/*
 * Runs one FileWalker over the given directory so each message is added straight into the PST
 * folder mirroring its subdirectory.
 */
package pst;

import com.aspose.email.FolderInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public class PSTCreator {
	private File parent;
	private AtomicInteger addedFiles;
	private FolderInfo rootFolder;

	public PSTCreator(AtomicInteger addedFiles, FolderInfo rootFolder, File parent) {
		this.addedFiles = addedFiles;
		this.rootFolder = rootFolder;
		this.parent = parent;
	}

	public void createPst() {
		try {
			FileWalker fw = new FileWalker(addedFiles, rootFolder, parent);
			// An IOException from the walk is logged and not rethrown, so the caller goes on to
			// dispose the storage.
			Files.walkFileTree(Paths.get(this.parent.getAbsolutePath()), fw);

		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("IO Exception during file walk:" + e);
		}

	}

}
