/*
 * Sends a plain-text email, configured entirely by JVM system properties read at each call.
 */
package common.helpers;

import javax.mail.*;
import javax.mail.internet.MimeMessage;

public class MailHelper {
    public void sendMail(String subject, String text) throws Exception {
        MimeMessage mail = new MimeMessage(Session.getInstance(System.getProperties()));
        // With no argument, the sender comes from the session's mail properties.
        mail.setFrom();
        mail.setRecipients(Message.RecipientType.TO, System.getProperty("mail.to"));
        mail.setSubject(subject);
        mail.setText(text);
        Transport.send(mail);
    }
}
