/*
 * Callback with no arguments and no result, invoked through run.
 */
package callback;

public interface Action {
    void run();
}
