package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import org.junit.jupiter.api.Test;

class SocksPasswordAuthTest
{
    private static final SocksProxy PROXY = new SocksProxy("localhost", 1080, "user", "secret");

    @Test
    void aProxyThatClosesWithoutReplyingIsNotAuthenticated()
    {
        assertFalse(authenticate(new MemoryStream()));
    }

    @Test
    void aReplyOfOneByteIsNotAuthenticated()
    {
        assertFalse(authenticate(new ReplyStream(new byte[] { 1 })));
    }

    @Test
    void aZeroStatusReplyIsAuthenticated()
    {
        assertTrue(authenticate(new ReplyStream(new byte[] { 1, 0 })));
    }

    @Test
    void aNonZeroStatusReplyIsNotAuthenticated()
    {
        assertFalse(authenticate(new ReplyStream(new byte[] { 1, 1 })));
    }

    @Test
    void theOtherPasswordStepsFailOnAShortReply()
    {
        SocksAuthStep step = new SocksAuthStep(PROXY, new ReplyStream(new byte[] { 1 }));
        step.execute();
        assertFalse(step.isAuthenticated());

        SocksPasswordAuth negotiation = new SocksPasswordAuth(PROXY, new ReplyStream(new byte[] { 1 }));
        negotiation.execute();
        assertFalse(negotiation.isAuthenticated());

        SocksUserPassAuth command = new SocksUserPassAuth(PROXY, new ReplyStream(new byte[] { 1 }));
        command.execute();
        assertFalse(command.isAuthenticated());
    }

    @Test
    void theOtherPasswordStepsAcceptAZeroStatusReply()
    {
        SocksAuthStep step = new SocksAuthStep(PROXY, new ReplyStream(new byte[] { 1, 0 }));
        step.execute();
        assertTrue(step.isAuthenticated());

        SocksPasswordAuth negotiation = new SocksPasswordAuth(PROXY, new ReplyStream(new byte[] { 1, 0 }));
        negotiation.execute();
        assertTrue(negotiation.isAuthenticated());

        SocksUserPassAuth command = new SocksUserPassAuth(PROXY, new ReplyStream(new byte[] { 1, 0 }));
        command.execute();
        assertTrue(command.isAuthenticated());
    }

    private static boolean authenticate(Stream stream)
    {
        Socks5PasswordAuth auth = new Socks5PasswordAuth(PROXY, stream);
        auth.execute();
        return auth.isAuthenticated();
    }

    /** Takes the request and then reads back the given reply. */
    private static final class ReplyStream extends MemoryStream
    {
        private final MemoryStream reply;

        ReplyStream(byte[] reply)
        {
            this.reply = new MemoryStream(reply);
        }

        @Override
        public int read(byte[] buffer, int offset, int count)
        {
            return reply.read(buffer, offset, count);
        }
    }
}
