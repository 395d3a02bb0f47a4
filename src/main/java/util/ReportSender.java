/*
 * Builds the body from the label TextTable gives for "RRE", a colon, a newline and the checker's
 * findings, then hands it to MailUtils to open as a draft.
 */
package util;

import android.content.Context;

import utils.MailUtils;

/**
 * Sends a status report to support as a mail draft.
 */
public class ReportSender {
    public static void sendEmail(Context context, CheckResult result) {
        MailUtils.sendMail(context, new String[]{MailUtils.SUPPORT_ADDRESS}, MailUtils.getMailSubject(context),
                TextTable.lookup("RRE") + ":\n" + result.getText());
    }
}
