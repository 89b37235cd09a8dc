package CDT_MailExaminerCommon;

/**
 * One item of a folder handed to a writer in a batch.
 */
public class CreateParam {
}
