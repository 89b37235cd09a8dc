/*
 * Session command that, on finish, runs the base finish first and then marks its session complete.
 */
package com.aspose.email;

class Finisher extends SessionCommand
{

    public Finisher(ImapSession c)
    {
        super(ResourceStringDecoder.decode(new byte[] {}), c);
    }

    @Override
    public void finish()
    {
        super.finish();
        getSession().complete();
    }

}
