/**
 * Single mode save of the checked folders as Pdf (see SaveFolderwiseFiles).
 */
public class SaveFolderwisePdf extends SaveFolderwiseFiles {

	public SaveFolderwisePdf(OlmReadFrame readFrame) {
		super(readFrame, OlmItemWriter.PDF, "Pdf");
	}
}
