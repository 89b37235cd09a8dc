package com.aspose.email;

import com.aspose.ms.System.StringHelper;

// 
//	<summary>
//	 The exception that is thrown when an error occurs using the POP3 provider.
//	 </summary>
//	<remarks>
//	 Use this type to catch an error when the POP3 provider throws an error.
//	 Use any exceptions declared on the methods you are using, in addition to
//	 <see cref="Pop3Exception" /> to catch POP3-related errors.
//	 </remarks>
//	
public class Pop3Exception extends AsposeException {
    private int statusCode = 2;

    static String getStatusMessage(int response) {
        switch (response) {
            case 2:
                return StringDecoder.decode(new byte[]{});
            default:
                return StringDecoder.decode(new byte[]{});
        }
    }

    Pop3Exception(int statusCode) {
        super(getStatusMessage(statusCode));
        this.statusCode = statusCode;
    }

    // 
//	<summary>
//	 Creates an instance of the type without specifying the error.
//	 </summary>
//	<remarks>
//	 Creates and instance of <see cref="Pop3Exception" />, without
//	 explicitly setting an error status code or description.
//	 </remarks>
//	
    public Pop3Exception() {
        this(2);
    }

    // 
//	<summary>
//	 Creates an instance of the type, and specifies the error description.
//	 </summary>
//	<remarks>
//	 Creates an instance of <see cref="Pop3Exception" />, setting the
//	 text description of the error.
//	 </remarks>
//	<param name="message">The text description of the error.</param>
//	
    public Pop3Exception(String message) {
        super(message);
    }

    // 
//	<summary>
//	 Creates an instance of the type, and specifies the error description as a composite format string and its arguments.
//	 </summary>
//	<remarks>
//	 Creates an instance of <see cref="Pop3Exception" />, setting the
//	 text description of the error.
//	 </remarks>
//	<param name="messageFormat">A tokenized description of the error, with placeholders for formatted arguments.</param>
//	<param name="arguments">Formatted arguments to be placed in the token places of the <paramref name="messageFormat" />.</param>
//	
    public Pop3Exception(String messageFormat, Object... arguments) {
        this(StringHelper.format(messageFormat, arguments));
    }

    // 
//	<summary>
//	 Creates an instance of the type, and specifies the error description.
//	 </summary>
//	<remarks>
//	 Use the <see cref="Pop3Exception">Pop3Exception(String)</see>
//	 method to create an instance of the <see cref="Pop3Exception" /> class,
//	 setting the Message property. Use the property to
//	 provide a description to users.
//	 </remarks>
//	<param name="message"> The text description of the error. The value of the error description is expressed as a <see cref="String" /> containing text that clearly describes the error and how to handle it.</param>
//	<param name="innerException"> An <see cref="RuntimeException" /> that is caught by the current exception.</param>
//	
    public Pop3Exception(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
