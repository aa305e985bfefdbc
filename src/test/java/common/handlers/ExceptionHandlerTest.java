/*
 * Checks that the exception handler reports by mail and by Slack, using an in-process GreenMail
 * server and a local HTTP server that records each posted body.
 */
package common.handlers;

import static org.junit.Assert.*;

import com.icegreen.greenmail.junit4.GreenMailRule;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import org.apache.log4j.Logger;
import org.junit.*;

public class ExceptionHandlerTest {
    @Rule
    public GreenMailRule mailServer = new GreenMailRule();

    @Test
    public void reportsByMailAndSlack() throws Exception {
        var posts = new StringBuffer();
        // Port 0 lets the OS choose a free port, which is read back for the webhook URL.
        var webhook = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        webhook.createContext("/", exchange -> {
            posts.append(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, -1);
        });
        webhook.start();
        System.setProperty("slack.webhook", "http://127.0.0.1:" + webhook.getAddress().getPort());
        System.setProperty("mail.smtp.port", "3025");
        System.setProperty("mail.to", "ops@localhost");
        var handler = new ExceptionHandler("TestApp", Logger.getLogger("test"));

        handler.Handle("Failed", new IllegalStateException("bad"));
        assertTrue(mailServer.getReceivedMessages()[0].getContent().toString().contains("at common.handlers."));
        // The doubled backslashes match the JSON-escaped CRLF between the message and the
        // exception.
        assertTrue(posts.toString().contains("Failed\\r\\njava.lang.IllegalStateException: bad"));

        mailServer.stop();
        // With mail stopped, Slack must still receive the report; posts holds both bodies, so
        // endsWith checks the second.
        handler.Handle(new NullPointerException());
        assertTrue(posts.toString().endsWith("java.lang.NullPointerException\"}"));
    }
}
