/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package email.code;

public class hiiiii {
}
