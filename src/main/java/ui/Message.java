package ui;

import g.t.c.h_2;

/**
 * Immutable holder for one message string, fixed at construction.
 */
public final class Message {
    public final String message;

    public final String getMessage() {
        return this.message;
    }

    public Message(String msg) {
        h_2.e(msg, "msg");
        this.message = msg;
    }
}
