/*
 * Pairs an OlmFolder with a path string through plain accessors; both values start as null.
 */
import com.aspose.email.OlmFolder;

public final class OlmFolderHolder {

	private OlmFolder folder;
	private String path;

	public final void setFolder(OlmFolder value) {
		folder = value;
	}

	public final OlmFolder getFolder() {
		return folder;
	}

	public final void setPath(String value) {
		path = value;
	}

	public final String getPath() {
		return path;
	}
}
