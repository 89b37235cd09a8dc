/*
 * Mirrors a directory tree into PST folders and adds each file as soon as it is visited.
 * preVisitDirectory maps each directory's Path to its folder, visitFile looks up the folder of the
 * file's parent and loads and adds the message, and postVisitDirectory drops the mapping, so
 * folderStack holds only directories on the current walk path.
 */
package pst;

import com.aspose.email.FolderInfo;
import com.aspose.email.MapiMessage;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FileWalker implements FileVisitor<Path> {
	private AtomicInteger addedFiles;
	private FolderInfo rootFolder;
	private Map<Path, FolderInfo> folderStack;
	private File parent;

	public FileWalker(AtomicInteger addedFiles, FolderInfo rootFolder, File parent) {
		this.addedFiles = addedFiles;
		this.rootFolder = rootFolder;
		this.parent = parent;
		folderStack = new HashMap<Path, FolderInfo>();
	}

	@Override
	public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
		this.folderStack.remove(dir);
		
		return FileVisitResult.CONTINUE;
		
	}

	@Override
	public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
		File currentDir=dir.toFile();
		try {
		// Directories named merge or decrypted, in any case, are skipped with everything under
		// them.
		if (currentDir.getName().equalsIgnoreCase("merge") || currentDir.getName().equalsIgnoreCase("decrypted"))
			return FileVisitResult.SKIP_SUBTREE;
		// Here the name match is case-sensitive, and the root maps to the PST root folder so files
		// lying directly in it are added there.
		if (currentDir.getName().equals(this.parent.getName())) {
			this.folderStack.put(dir, rootFolder);
		
			return FileVisitResult.CONTINUE;
		}
		String path=dir.toFile().getAbsolutePath().substring(this.parent.getAbsolutePath().length()+1);
		
		List<String> subFolders=Arrays.asList(path.split("/"));
		FolderInfo tmp = rootFolder;
		for(String folderName:subFolders)
		{
			try
			{
				tmp=tmp.addSubFolder(folderName);
			}catch(Exception e)
			{
				// folder already exists: load the existing one
				tmp=tmp.getSubFolder(folderName);
			}
		}
		
		this.folderStack.put(dir, tmp);
		return FileVisitResult.CONTINUE;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return FileVisitResult.SKIP_SUBTREE;
	}

	@Override
	public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
		MapiMessage message = null;
		File currentFile=file.toFile();
		// Only regular files are loaded; other entries reported here are passed over.
		if(!currentFile.isFile()) 
		{
			return FileVisitResult.CONTINUE;
		}
		try {
			
			FolderInfo tmp = this.folderStack.get(file.getParent());
			// A file whose parent has no registered folder is ignored; load or add errors are
			// printed and the walk continues with the next file.
			if(tmp!=null)
			{
				 message = MapiMessage.load(currentFile.getAbsolutePath());
				 tmp.addMessage(message);
				this.addedFiles.incrementAndGet();
				message.dispose();
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return FileVisitResult.CONTINUE;
	}

	@Override
	public FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException {
		exc.printStackTrace();
		return FileVisitResult.CONTINUE;
	}

}
