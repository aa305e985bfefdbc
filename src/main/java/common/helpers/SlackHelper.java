/*
 * Posts a message to the webhook URL in the slack.webhook system property as a JSON text field,
 * and fails on any non-2xx reply.
 */
package common.helpers;

import java.net.URI;
import java.net.http.*;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;

public class SlackHelper {
    public SlackHelper(String appName, Logger logger) {
    }

    public void sendMessage(String message) throws Exception {
        int status = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(System.getProperty("slack.webhook")))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"text\": \"" + StringEscapeUtils.escapeJson(message) + "\"}"))
                .build(), HttpResponse.BodyHandlers.discarding()).statusCode();
        // Integer division keeps only the status class: 204 gives 2 and passes, while 404 gives 4
        // and throws.
        if (status / 100 != 2) throw new Exception("Slack answered " + status);
    }
}
