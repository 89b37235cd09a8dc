package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class DateLabelFormatter$HomeWindow$9 extends StringLookupHelper {
}
