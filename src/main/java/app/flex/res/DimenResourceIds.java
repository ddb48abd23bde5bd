/*
 * Two compile-time int constants; javac copies their values into each class that reads them.
 */
package app.flex.res;

public final class DimenResourceIds {

    public static final int dimenIdA = 2131427330;

	public static final int dimenIdB = 2131427345;
}
