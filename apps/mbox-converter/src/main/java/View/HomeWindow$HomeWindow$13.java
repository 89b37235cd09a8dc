package View;

/** Caption lookup of the screens (see StringLookupHelper). */
public class HomeWindow$HomeWindow$13 extends StringLookupHelper {
}
