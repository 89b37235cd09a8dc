package email.code;

/**
 * The converter's main window class. NotesFinder3 names it only to load its images from the
 * classpath root, so it holds nothing else here.
 */
public class Main_Frame {
}
