package unnamed;

/**
 * One export run: hands the form, with its IMAP client, writers, progress bar and chosen options,
 * to MessageExportThread.
 */
final class ExportSession {
    MainHotmailDemo demo;

    ExportSession(final MainHotmailDemo demo) {
        this.demo = demo;
    }
}
