package com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions;

import com.belvovio.parser.internal.c.a.pd.internal.domexception.AbortError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.ConstraintError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.DataCloneError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.DataError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.EncodingError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.HierarchyRequestError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.InUseAttributeError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.IndexSizeError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.InvalidAccessError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.InvalidCharacterError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.InvalidExpressionError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.InvalidModificationError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.InvalidNodeTypeError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.InvalidStateError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.NamespaceError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.NetworkError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.NoModificationAllowedError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.NotAllowedError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.NotFoundError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.NotReadableError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.NotSupportedError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.OperationError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.QuotaExceededError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.ReadOnlyError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.SecurityError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.SyntaxError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.TimeoutError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.TransactionInactiveError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.TypeError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.TypeMismatchError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.URLMismatchError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.UnknownError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.VersionError;
import com.belvovio.parser.internal.c.a.pd.internal.domexception.WrongDocumentError;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.helpers.ContentOperatorSet;
import com.belvovio.parser.internal.html.dom.DomException;
import com.belvovio.parser.internal.html.dom.DomException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.SystemException2;
import com.belvovio.parser.internal.c.a.pd.internal.jserrors.EvalErrorType;
import com.belvovio.parser.internal.c.a.pd.internal.jserrors.RangeErrorType;
import com.belvovio.parser.internal.c.a.pd.internal.jserrors.ReferenceErrorType;
import com.belvovio.parser.internal.c.a.pd.internal.jserrors.TypeErrorType;
import com.belvovio.parser.internal.c.a.pd.internal.jserrors.UriErrorType;

/**
 * Static factory that turns an exception name into a new exception object. Names are resolved by
 * their position in exceptionNames, and both switch statements hard-code those positions.
 * Inserting or reordering a name shifts every later case, so a new name goes at the end with a
 * matching case.
 */
public class DomExceptions {

    /**
     * The names of the exceptions.
     */
    private static final ContentOperatorSet exceptionNames = new ContentOperatorSet(
            "EvalError",
            "RangeError",
            "ReferenceError",
            "TypeError",
            "URIError",
            "IndexSizeError",
            "HierarchyRequestError",
            "WrongDocumentError",
            "InvalidCharacterError",
            "NoModificationAllowedError",
            "NotFoundError",
            "NotSupportedError",
            "InUseAttributeError",
            "InvalidStateError",
            "SyntaxError",
            "InvalidModificationError",
            "NamespaceError",
            "SecurityError",
            "NetworkError",
            "AbortError",
            "URLMismatchError",
            "QuotaExceededError",
            "TimeoutError",
            "InvalidNodeTypeError",
            "DataCloneError",
            "EncodingError",
            "NotReadableError",
            "UnknownError",
            "ConstraintError",
            "DataError",
            "TransactionInactiveError",
            "ReadOnlyError",
            "VersionError",
            "OperationError",
            "NotAllowedError",
            "InvalidExpressionError",
            "InvalidAccessError",
            "TypeMismatchError"
    );

    /**
     * The messages of the exceptions.
     */
    private static Dictionary<String, String> messages = buildMessages();

    /**
     * Creates a new TypeError exception.
     *
     * @param message The message.
     * @return The type error.
     */
    public static SystemException2 createTypeErrorWithMessage(String message) {
        // Unlike createTypeError, this goes through createErrorByName. It returns the script-style
        // TypeErrorType carrying the caller's message, not the DOM TypeError with the table
        // message.
        return createErrorByName("TypeError", message);
    }

    /**
     * Creates a new IndexSizeError exception based on the lookup table.
     *
     * @return The index size error.
     */
    public static SystemException2 createIndexSizeError() {
        return createError("IndexSizeError");
    }

    /**
     * Creates a new HierarchyRequestError exception based on the lookup table.
     *
     * @return The hierarchy request error.
     */
    public static SystemException2 createHierarchyRequestError() {
        return createError("HierarchyRequestError");
    }

    /**
     * Creates a new InvalidCharacterError exception based on the lookup table.
     *
     * @return The invalid character error.
     */
    public static SystemException2 createInvalidCharacterError() {
        return createError("InvalidCharacterError");
    }

    /**
     * Creates a new NoModificationAllowedError exception based on the lookup table.
     *
     * @return The no modification allowed error.
     */
    public static SystemException2 createNoModificationAllowedError() {
        return createError("NoModificationAllowedError");
    }

    /**
     * Creates a new NotFoundError exception based on the lookup table.
     *
     * @return The not found error.
     */
    public static SystemException2 createNotFoundError() {
        return createError("NotFoundError");
    }

    /**
     * Creates a new NotSupportedError exception based on the lookup table.
     *
     * @return The not supported error.
     */
    public static SystemException2 createNotSupportedError() {
        // CssFunction.setCssText throws this; its message comes from the NotSupportedError table
        // entry.
        return createError("NotSupportedError");
    }

    /**
     * Creates a new InUseAttributeError exception based on the lookup table.
     *
     * @return The in use attribute error.
     */
    public static SystemException2 createInUseAttributeError() {
        return createError("InUseAttributeError");
    }

    /**
     * Creates a new InvalidStateError exception based on the lookup table.
     *
     * @return The invalid state error.
     */
    public static SystemException2 createInvalidStateError() {
        return createError("InvalidStateError");
    }

    /**
     * Creates a new SyntaxError exception based on the lookup table.
     *
     * @return The syntax error.
     */
    public static SystemException2 createSyntaxError() {
        return createError("SyntaxError");
    }

    /**
     * Creates a new NamespaceError exception based on the lookup table.
     *
     * @return The namespace error.
     */
    public static SystemException2 createNamespaceError() {
        return createError("NamespaceError");
    }

    /**
     * Creates a new NetworkError exception based on the lookup table.
     *
     * @return The network error.
     */
    public static SystemException2 createNetworkError() {
        return createError("NetworkError");
    }

    /**
     * Creates a new NetworkError exception.
     *
     * @param message The message.
     * @return The network error.
     */
    public static DomException createNetworkErrorWithMessage(String message) {
        // The caller's message replaces the table entry. The result is typed as the narrower
        // DomException.
        return createErrorByNameWithMessage("NetworkError", message);
    }

    /**
     * Creates a new TypeError exception based on the lookup table.
     *
     * @return The type error.
     */
    public static SystemException2 createTypeError() {
        // Returns the DOM TypeError (position 3 in the second switch) with the message stored
        // under "TypeError".
        return createError("TypeError");
    }

    /**
     * Creates a new InvalidExpressionError exception based on the lookup table.
     *
     * @return The invalid expression error.
     */
    public static SystemException2 createInvalidExpressionError() {
        return createError("InvalidExpressionError");
    }

    /**
     * Creates a new InvalidAccessError exception based on the lookup table.
     *
     * @return The invalid access error.
     */
    public static SystemException2 createInvalidAccessError() {
        // CssRect.setCssText throws this.
        return createError("InvalidAccessError");
    }

    /**
     * Creates a new exception based on the name.
     *
     * @param name the name of the exception.
     * @param message The message to use.
     * @return The created exception.
     */
    private static DomException2 createErrorByName(String name, String message) {
        // Only positions 0 to 4, the five script error names, are accepted here. Any DOM name
        // falls to the default and throws.
        switch (exceptionNames.indexOf(name)) {
            case 0: return new EvalErrorType(message);
            case 1: return new RangeErrorType(message);
            case 2: return new ReferenceErrorType(message);
            case 3: return new TypeErrorType(message);
            case 4: return new UriErrorType(message);
            // An unrecognized name is treated as a bad argument, so the caller gets a
            // PathException rather than a DOM exception.
            default: throw new PathException("Unknown exception name.", "exceptionName");
        }
    }

    /**
     * Creates the dom exception based on the lookup table.
     *
     * @param name the name of the exception.
     * @return The created exception.
     */
    public static SystemException2 createError(String name) {
        // The name is resolved twice, once for the message and once for the type. A name missing
        // from the message table still yields an exception, just with an empty message.
        return createErrorByNameWithMessage(name, lookupMessage(name));
    }

    /**
     * Creates a new exception based on the name.
     *
     * @param name the name of the exception.
     * @param message The message to use.
     * @return The created exception.
     */
    private static DomException createErrorByNameWithMessage(String name, String message) {
        // Positions 0, 1, 2 and 4 (EvalError, RangeError, ReferenceError, URIError) have no case
        // here, so asking for them throws. Position 3 is also handled by createErrorByName, but
        // there it builds a different class.
        switch (exceptionNames.indexOf(name)) {
            case 3: return new TypeError(message);
            case 5: return new IndexSizeError(message);
            case 6: return new HierarchyRequestError(message);
            case 7: return new WrongDocumentError(message);
            case 8: return new InvalidCharacterError(message);
            case 9: return new NoModificationAllowedError(message);
            case 10: return new NotFoundError(message);
            case 11: return new NotSupportedError(message);
            case 12: return new InUseAttributeError(message);
            case 13: return new InvalidStateError(message);
            case 14: return new SyntaxError(message);
            case 15: return new InvalidModificationError(message);
            case 16: return new NamespaceError(message);
            case 17: return new SecurityError(message);
            case 18: return new NetworkError(message);
            case 19: return new AbortError(message);
            case 20: return new URLMismatchError(message);
            case 21: return new QuotaExceededError(message);
            case 22: return new TimeoutError(message);
            case 23: return new InvalidNodeTypeError(message);
            case 24: return new DataCloneError(message);
            case 25: return new EncodingError(message);
            case 26: return new NotReadableError(message);
            case 27: return new UnknownError(message);
            case 28: return new ConstraintError(message);
            case 29: return new DataError(message);
            case 30: return new TransactionInactiveError(message);
            case 31: return new ReadOnlyError(message);
            case 32: return new VersionError(message);
            case 33: return new OperationError(message);
            case 34: return new NotAllowedError(message);
            case 35: return new InvalidExpressionError(message);
            case 36: return new InvalidAccessError(message);
            case 37: return new TypeMismatchError(message);
            default: throw new PathException("Unknown exception name.", "exceptionName");
        }
    }

    /**
     * Looks up the corresponding message based on the exception name.
     *
     * @param name The name of the exception.
     * @return The message.
     */
    private static String lookupMessage(String name) {
        // A name without an entry gets the empty string instead of a lookup failure, so the
        // exception is still created.
        if (messages.containsKey(name)) {
            return messages.get_Item(name);
        }
        return StringUtils.EMPTY;
    }

    /**
     * Creates all messages.
     */
    private static Dictionary<String, String> buildMessages() {
        // Built once, when the class is loaded. A key that does not match a name passed to
        // createError is never read, and that name then gets the empty message.
        Dictionary<String, String> result = new Dictionary<String, String>();

        result.addItem("IndexSizeError", "The index is not in the allowed range.");
        result.addItem("HierarchyRequestError", "The operation would yield an incorrect node tree.");
        result.addItem("WrongDocumentError", "The object is in the wrong document.");
        result.addItem("InvalidCharacterError", "The string contains invalid characters.");
        result.addItem("NoModificationAllowedError", "The object can not be modified.");
        result.addItem("NotFoundError", "The object can not be found here.");
        result.addItem("InUseAttributeError", "The attribute is in use.");
        result.addItem("InvalidStateError", "The object is in an invalid state.");
        result.addItem("NotSupportedError", "The operation is not supported.");
        result.addItem("SyntaxError", "The string did not match the expected pattern.");
        result.addItem("InvalidModificationError", "The object can not be modified in this way.");
        result.addItem("NamespaceError", "The operation is not allowed by Namespaces in XML.");
        result.addItem("SecurityError", "The operation is insecure.");
        result.addItem("NetworkError", "A network error occurred.");
        result.addItem("AbortError", "The operation was aborted.");
        result.addItem("URLMismatchError", "The given URL does not match another URL.");
        result.addItem("QuotaExceededError", "The quota has been exceeded.");
        result.addItem("TimeoutError", "The operation timed out.");
        result.addItem("InvalidNodeTypeError", "The supplied node is incorrect or has an incorrect ancestor for this operation.");
        result.addItem("DataCloneError", "The object can not be cloned.");
        result.addItem("EncodingError", "The encoding operation (either encoded or decoding) failed.");
        result.addItem("NotReadableError", "The I/O read operation failed.");
        result.addItem("UnknownError", "The operation failed for an unknown transient reason (e.g. out of memory).");
        result.addItem("ConstraintError", "A mutation operation in a transaction failed because a constraint was not satisfied.");
        result.addItem("DataError", "Provided data is inadequate.");
        result.addItem("TransactionInactiveError", "A request was placed against a transaction which is currently not active, or which is finished.");
        result.addItem("ReadOnlyError", "The mutating operation was attempted in a \'readonly\' transaction.");
        result.addItem("VersionError", "An attempt was made to open a database using a lower version than the existing version.");
        result.addItem("OperationError", "The operation failed for an operation-specific reason.");
        result.addItem("NotAllowedError", StringUtils.concat("The request is not allowed by the user agent or the platform in the current context,", " possibly because the user denied permission."));
        result.addItem("DOMStringSizeError", "The specified range of text does not fit into a DOMString.");
        result.addItem("NoDataAllowedError", "Data is specified for a Node which does not support data.");
        result.addItem("InvalidAccessError", "A parameter or an operation is not supported by the underlying object.");
        result.addItem("ValidationError", StringUtils.concat("A call to a method such as insertBefore or removeChild would make the Node invalid", " with respect to \'partial validity\', this exception would be raised and the operation", " would not be done. This code is used in [DOM Level 3 Validation]. Refer to this specification", " for further information."));
        result.addItem("TypeMismatchError", StringUtils.concat("The type of an object is incompatible with the expected type of the parameter", " associated to the object."));
        result.addItem("TypeError", "The expression cannot be converted to return the specified type.");
        result.addItem("InvalidExpressionError", "Not a legal XPath expression.");

        return result;
    }
}
