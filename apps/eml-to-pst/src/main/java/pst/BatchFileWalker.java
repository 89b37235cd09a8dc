/*
 * Mirrors each subdirectory of a root as a PST folder and adds its files in one bulk call per
 * directory. preVisitDirectory finds or creates the folder and registers an empty queue, visitFile
 * queues each file's absolute path, and postVisitDirectory passes the queue to addMessages through
 * a MapiMessageCollection that loads messages as they are pulled.
 */
package pst;

import com.aspose.email.FolderInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

public class BatchFileWalker implements FileVisitor<Path> {
	/**
	 * Incremented when a file is queued, so it counts queued files rather than stored messages.
	 */
	private AtomicInteger addedFiles;
	private FolderInfo rootFolder;
	private Map<Path, FolderInfo> folderStack;
	private Map <String,Queue<String>> queueStack;
	private File parent;

	public BatchFileWalker(AtomicInteger addedFiles, FolderInfo rootFolder, File parent) {
		this.addedFiles = addedFiles;
		this.rootFolder = rootFolder;
		this.parent = parent;
		folderStack = new HashMap<Path, FolderInfo>();
		queueStack = new HashMap<String, Queue<String>>();
	}

	@Override
	public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
		try
		{
		// Called once every entry of dir, subdirectories included, has been visited; the queue is
		// looked up by the absolute-path string written in preVisitDirectory.
		Queue<String> queue=this.queueStack.get(dir.toFile().getAbsolutePath());
		FolderInfo subFolder=this.folderStack.get(dir);//folder to be processed
		if(queue==null || subFolder==null) return FileVisitResult.CONTINUE;
		System.out.println("adding files for folder:"+subFolder.getDisplayName()+"..queue size:"+queue.size());
		System.out.println("total number of files added:"+this.addedFiles.get());
		// Iteration polls the queue empty, and a file that fails to load becomes a default message
		// instead of ending the batch; the map entries are removed only when this call succeeds.
		subFolder.addMessages(new MapiMessageCollection(queue));
		this.queueStack.remove(dir.toFile().getAbsolutePath());
		this.folderStack.remove(dir);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("error adding mails into folder bulk:"+e);
		}
		return FileVisitResult.CONTINUE;
		
	}

	@Override
	public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException {
		File currentDir=dir.toFile();
		try {
		if (currentDir.getName().equalsIgnoreCase("merge") || currentDir.getName().equalsIgnoreCase("decrypted"))
			return FileVisitResult.SKIP_SUBTREE;
		// The root, matched by name ignoring case, gets no folder or queue, so files directly in
		// it are not added; a nested directory with the root's name is treated alike.
		if (currentDir.getName().equalsIgnoreCase(this.parent.getName())) {
			return FileVisitResult.CONTINUE;
		}
		System.out.println("FOLDER TO BE PROCESSED:"+currentDir.getAbsolutePath());
		// Root /data/mail and dir /data/mail/Inbox/Work give Inbox/Work, walked as Inbox then
		// Work.
		String path=dir.toFile().getAbsolutePath().substring(this.parent.getAbsolutePath().length()+1);
		
		List<String> subFolders=Arrays.asList(path.split("/"));
		FolderInfo tmp = rootFolder;
		for(String folderName:subFolders)
		{
			try
			{
				System.out.println(tmp.getDisplayName()+"....path:"+folderName);
			   tmp=tmp.addSubFolder(folderName);
			}catch(Exception e)
			{
				// If addSubFolder throws, the folder is assumed to exist and is opened instead.
				tmp=tmp.getSubFolder(folderName);
				System.out.println("Error adding the subfoledr:"+e.getMessage()+"subfolder:"+tmp.getDisplayName());
			}
		}
		this.folderStack.put(dir, tmp);
		Queue<String> currentqueue =new LinkedList<String>();
		this.queueStack.put(currentDir.getAbsolutePath(), currentqueue);
		return FileVisitResult.CONTINUE;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("Adding folder throws:"+e);
		}
		// A failure while building the folder skips the subtree, so none of its files are queued.
		return FileVisitResult.SKIP_SUBTREE;
	}

	@Override
	public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
		File currentProcessingFile=file.toFile();
		Queue<String> queue=this.queueStack.get(currentProcessingFile.getParent());
		// A file in a directory without a queue, such as the root, is not added.
		if(queue==null) return FileVisitResult.CONTINUE;
		queue.offer(currentProcessingFile.getAbsolutePath());
		this.addedFiles.incrementAndGet();
		return FileVisitResult.CONTINUE;
	}

	@Override
	public FileVisitResult visitFileFailed(Path file, IOException exc) throws IOException {
		exc.printStackTrace();
		System.out.println("Error adding into pst:"+file.toFile().getAbsolutePath()+"..Error:"+exc);
		return FileVisitResult.CONTINUE;
	}

}
