package email.code;

import java.io.File;

public class check {
	public static void main(String[] args) {
		File directory = new File(System.getProperty("java.io.tmpdir"));
		File [] conts = directory.listFiles();
		for(File f: conts){
			if(f.isDirectory())
				purgeDirectory(f);
			// File.delete fails silently on a directory that still holds subdirectories, because
			// purgeDirectory removes only plain files.
			f.delete();
		}
		System.out.println(System.getProperty("java.io.tmpdir"));
	}
	
	// Deletes only the plain files directly inside dir; subdirectories are left alone.
	private static void purgeDirectory(File dir){
		File [] conts = dir.listFiles();
		for(File f : conts){
			if (!f.isDirectory())
				f.delete();
		}
	}
}
