/*
 * The exception is unchecked and also passes displayMessage to the superclass, so getMessage and
 * getDisplayMessage return the same text.
 */
package com.everyline.commonlibrary.http;

/**
 * A server answer whose code is not success: the code and the message to show the user.
 */
public class ApiException extends RuntimeException {

    private final int code;
    private final String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
