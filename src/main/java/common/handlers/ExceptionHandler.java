/*
 * Reports an error to the log, by email and to Slack. Each Handle overload logs first, then emails
 * and then sends to Slack. The helpers are built once in the constructor and shared by every call,
 * each with the same application name.
 */
package common.handlers;

import common.helpers.MailHelper;
import common.helpers.SlackHelper;
import common.helpers.TelegramHelper;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.log4j.Logger;

public class ExceptionHandler {
    private TelegramHelper telegramHelper;
    private SlackHelper slackHelper;
    private MailHelper mailHelper;
    private String appName;
    private Logger logger;

    public ExceptionHandler(String appName, Logger logger) {

        this.appName = appName;
        this.logger = logger;

        telegramHelper = new TelegramHelper(this.appName, this.logger);
        slackHelper = new SlackHelper(this.appName, this.logger);
        mailHelper = new MailHelper();
    }

    /**
     * The email body carries the full stack trace, while Slack gets only the message, the
     * exception's text and its detail message.
     */
    public void Handle(String message, Throwable e) {
        this.logger.error(message, e);
        SendMailWithErrorMessage(message + "\r\n" + e.toString() + "\r\n" + ExceptionUtils.getStackTrace(e));
        SendSlackMessage(message + "\r\n" + e.toString() + "\r\n" + e.getMessage());
    }


    public void Handle(Throwable e) {
        this.logger.error(e);
        this.logger.error(ExceptionUtils.getStackTrace(e));
        SendMailWithErrorMessage(ExceptionUtils.getStackTrace(e));
        // Falls back to toString when the exception has no detail message, so Slack never receives
        // a null text.
        SendSlackMessage(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    public void Handle(String message) {        
        this.logger.error(message);
        SendMailWithErrorMessage(message);
        SendSlackMessage(message);        
    }

    /**
     * Send failures are logged rather than rethrown, so a failed email still lets the Slack send
     * run and never reaches the caller.
     */
    private void SendMailWithErrorMessage(String message) {
        try{
            mailHelper.sendMail(appName, message);
        }catch(Exception ex)
        {
            this.logger.error(ex);
        }
    }

    private void SendTelegramMessage(String message){
        try
        {
            telegramHelper.SendMessage(message);
        }
        catch(Exception ex)
        {
            this.logger.error(ex);
        }
    }

    /**
     * Only Exception is caught, so an Error raised while sending still propagates.
     */
    private void SendSlackMessage(String message) {
        try{
            slackHelper.sendMessage(message);
        }catch(Exception ex)
        {
            this.logger.error(ex);
        }
            
    }
}
