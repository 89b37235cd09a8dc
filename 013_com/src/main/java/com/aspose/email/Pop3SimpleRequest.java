/*
 * POP3 task whose execute step runs a Finisher built on itself; the constructors differ only in
 * taking a connection or a client.
 */
package com.aspose.email;

class Pop3SimpleRequest extends Pop3Task
{
    public Pop3SimpleRequest(IConnection connection)
    {
        super(ByteStringDecoder.decode(new byte[]{}), connection);

    }

    public Pop3SimpleRequest(EmailClient client)
    {
        super(ByteStringDecoder.decode(new byte[]{}), client);

    }

    @Override
    void execute()
    {
        new Finisher(this).run();
    }

}
