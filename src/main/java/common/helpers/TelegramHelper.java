/*
 * Sends a message by issuing a GET to telegram.url with the URL-encoded text appended, and
 * discards the response.
 */
package common.helpers;

import java.net.*;

import org.apache.log4j.Logger;

public class TelegramHelper {
    public TelegramHelper(String appName, Logger logger) {
    }

    public void SendMessage(String message) throws Exception {
        new URL(System.getProperty("telegram.url") + URLEncoder.encode(message, "UTF-8")).openStream().close();
    }
}
