/*
 * Immutable holder of one non-null message string.
 */
package ui;

import kotlin.jvm.internal.Intrinsics;

public final class Message {
    public final String message;

    public final String getMessage() {
        return this.message;
    }

    public Message(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.message = msg;
    }
}
