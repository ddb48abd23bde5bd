/*
 * One compile-time int constant, copied by javac into each class that reads it.
 */
package app.flex.res;

public final class StyleResourceIds {

    public static final int styleIdA = 2131820546;
}
