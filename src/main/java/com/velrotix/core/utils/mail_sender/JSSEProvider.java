/*
 * Declares a public final class with an empty body, so it cannot be subclassed.
 */
package com.velrotix.core.utils.mail_sender;

public final class JSSEProvider {
}
