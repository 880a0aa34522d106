/*
 * Declares a public class in the mail sender package with no members.
 */
package com.velrotix.core.utils.mail_sender;

public class GMailSender {
}
