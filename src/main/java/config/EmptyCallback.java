/*
 * Callback taking no arguments and returning nothing, invoked through execute.
 */
package config;

/**
 * 无参无返回值函数
 * 
 *
 */
public interface EmptyCallback {
    void execute();
}
