/**
 * Single mode save of the checked folders as Mbox (see SaveFolderwiseFiles).
 */
public class SaveFolderwiseMbox extends SaveFolderwiseFiles {

	public SaveFolderwiseMbox(OlmReadFrame readFrame) {
		super(readFrame, OlmItemWriter.MBOX, "Mbox");
	}
}
