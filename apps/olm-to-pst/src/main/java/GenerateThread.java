/*
 * Converts the OLM items into a new Unicode PST at form.pstOutputPath. It first attaches a file
 * log handler at form.logPath, then reopens the OLM from form.olmInputPath and walks every folder
 * collected in form.folderItems, converting at most ten items per folder. Contacts, appointments,
 * tasks and sticky notes go into the PST's predefined folders of those kinds, and other items go
 * into a folder path that mirrors the OLM one. The form's checkboxes choose which kinds are kept.
 * An error on one item or folder is logged and skipped, so the run continues past it.
 */
import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.MailConversionOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MapiCalendar;
import com.aspose.email.MapiContact;
import com.aspose.email.MapiConversionOptions;
import com.aspose.email.MapiMessage;
import com.aspose.email.MapiNote;
import com.aspose.email.MapiTask;
import com.aspose.email.OlmFolder;
import com.aspose.email.OlmStorage;
import com.aspose.email.PersonalStorage;
import com.aspose.email.StandardIpmFolder;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.FileHandler;
import java.util.logging.SimpleFormatter;

import javax.swing.JOptionPane;

final class GenerateThread extends Thread {
	private GenerateListener listener;

	GenerateThread(GenerateListener l) {
		super();
		listener = l;
	}

	@Override
	public final void run() {

		try {

			// The log handler is opened first: an IOException here skips the whole conversion and
			// falls through to the final status lines below.
			try {
				FileHandler fileHandler = new FileHandler(
						listener.form.logPath);
				listener.form.logger.addHandler(fileHandler);
				SimpleFormatter formatter = new SimpleFormatter();
				fileHandler.setFormatter(formatter);

				listener.form.logger.info("Start Logging");

				MainFormDemo form = listener.form;

				try {

					form.statusLabel.setText("Processing...please wait...");
					OlmStorage olmStorage = new OlmStorage(form.olmInputPath);
					Integer counter = 0;

					form.pstStorage = PersonalStorage.create(form.pstOutputPath, FileFormatVersion.Unicode);

					// folderItems lists folders at every depth in ConversionThread's order, so
					// each nested folder is converted on its own, with its own ten-item limit.
					for (Object f : form.folderItems) {

						try {
							Integer msgCount = 0;
							OlmFolderHolder fo = (OlmFolderHolder) f;
							String folderPath = fo.getPath();
							OlmFolder currentFolder = fo.getFolder();
							// Set by the first converted item of this folder and reused for its
							// later items while their message class stays the same.
							FolderInfo pstFolder = null;
							String pstFolderClass = null;

							try {

								// The storage yields MapiMessage items for the folder; any other
								// type would fail the cast below and only that item would be
								// logged and skipped.
								Iterable msgArray = olmStorage
										.enumerateMessages(currentFolder);
								Iterator it = msgArray.iterator();
								while (it.hasNext()) {

									try {

										MapiMessage msg = (MapiMessage) it
												.next();

										// The round trip through MailMessage produces the
										// regenerated MapiMessage used only by the mail branch;
										// the contact, calendar, task and note branches convert
										// the original msg.
										MailMessage olkAsEml = msg
												.toMailMessage(new MailConversionOptions());
										MapiMessage olkAsMsg = MapiMessage
												.fromMailMessage(olkAsEml,
														new MapiConversionOptions());

										// trial version: at most 10 items per folder
										msgCount = msgCount + 1;
										if (msgCount > 10)
											break;

										boolean isContact = msg
												.getMessageClass().equals(
														"IPM.Contact");
										boolean isCalendar = msg
												.getMessageClass().equals(
														"IPM.Appointment");
										boolean isTask = msg.getMessageClass()
												.equals("IPM.Task");
										boolean isNote = msg.getMessageClass()
												.equals("IPM.StickyNote");
										// A change of message class resets the cached target
										// folder, so it always matches the current item's kind;
										// for example, the sequence mail, contact, mail looks up a
										// target three times.
										if (!msg.getMessageClass().equals(
												pstFolderClass)) {
											pstFolder = null;
											pstFolderClass = msg
													.getMessageClass();
										}

										// A contact whose own box and "All Messages" are both
										// unticked is not dropped: it falls through the chain and
										// is stored as mail if Mails is ticked.
										if (isContact
												&& (form.allMessagesCheckBox
														.isSelected() || form.contactsCheckBox
														.isSelected())) {

											// The predefined Contacts folder is looked up first
											// and created only when absent, so every OLM folder's
											// contacts end up in the same PST folder.
											if (pstFolder == null) {
												pstFolder = form.pstStorage
														.getPredefinedFolder(StandardIpmFolder.Contacts);

												if (pstFolder == null) {
													pstFolder = form.pstStorage
															.createPredefinedFolder(
																	"Contacts",
																	StandardIpmFolder.Contacts);
												}
											}

											try {

												pstFolder
														.addMapiMessageItem((MapiContact) msg
																.toMapiMessageItem());
												counter++;

											} catch (Exception ex) {
												System.out.println(ex
														.toString());
											}

										} else if (isCalendar
												&& (form.allMessagesCheckBox
														.isSelected() || form.calendarsCheckBox
														.isSelected())) {

											if (pstFolder == null) {
												pstFolder = form.pstStorage
														.getPredefinedFolder(StandardIpmFolder.Appointments);

												if (pstFolder == null) {
													pstFolder = form.pstStorage
															.createPredefinedFolder(
																	"Calendar",
																	StandardIpmFolder.Appointments);
												}
											}

											try {

												pstFolder
														.addMapiMessageItem((MapiCalendar) msg
																.toMapiMessageItem());
												counter++;

											} catch (Exception ex1) {

											}

										} else if (isTask
												&& (form.allMessagesCheckBox
														.isSelected() || form.tasksCheckBox
														.isSelected())) {

											if (pstFolder == null) {
												pstFolder = form.pstStorage
														.getPredefinedFolder(StandardIpmFolder.Tasks);

												if (pstFolder == null) {
													pstFolder = form.pstStorage
															.createPredefinedFolder(
																	"Tasks", StandardIpmFolder.Tasks);
												}
											}

											try {

												pstFolder
														.addMapiMessageItem((MapiTask) msg
																.toMapiMessageItem());
												counter++;

											} catch (Exception ex2) {

											}

										} else if (isNote
												&& (form.allMessagesCheckBox
														.isSelected() || form.notesCheckBox
														.isSelected())) {

											if (pstFolder == null) {
												pstFolder = form.pstStorage
														.getPredefinedFolder(StandardIpmFolder.Notes);

												if (pstFolder == null) {
													pstFolder = form.pstStorage
															.createPredefinedFolder(
																	"Notes", StandardIpmFolder.Notes);
												}
											}

											try {

												pstFolder
														.addMapiMessageItem((MapiNote) msg
																.toMapiMessageItem());
												counter++;

											} catch (Exception ex3) {

											}

										} else if (form.allMessagesCheckBox
												.isSelected()
												|| form.mailsCheckBox
														.isSelected()) {

											// Mail goes into a PST folder whose path copies the
											// OLM folder path, found or created by
											// getOrCreateFolder.
											if (pstFolder == null
													&& currentFolder
															.hasMessages()) {
												pstFolder = form.getOrCreateFolder(folderPath);
											}

											pstFolder.addMessage(olkAsMsg);
											counter++;

										}

										// counter totals the items added across all folders, not
										// just the current one.
										form.statusLabel.setText(counter
												+ " messages processed");

									} catch (Exception ex4) {
										form.logger.info(ex4.getMessage());
									}
								}

							} catch (Exception ex6) {
								form.logger.info(ex6.getMessage());
							}

						} catch (Exception ex7) {
							form.logger.info(ex7.getMessage());
						}

					}

					// Both storages are disposed only when every step above finished without an
					// exception escaping to the outer handler.
					form.pstStorage.dispose();
					olmStorage.dispose();

					form.statusLabel
							.setText("Top 10 messages from each folders got processed.");
					JOptionPane
							.showMessageDialog(
									null,
									"<html>As you are using trial version so maximum 10 items per folder will get processed. <br />Click on buy now to purchase the full version.</html>");

				} catch (Exception e) {
					form.logger.info(e.getMessage());
					form.statusLabel.setText("Conversion failed: " + e.toString());
					form.runState = 1;
					// Returning here skips the "All Messages Processed" text below, so the failure
					// message stays on screen.
					return;
				}

			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		} catch (Exception e4) {
			e4.printStackTrace();
		}

		// Runs unless opening the OLM file or creating the PST failed above.
		listener.form.statusLabel.setText("All Messages Processed");

		listener.form.runState = 1;

	}

}
