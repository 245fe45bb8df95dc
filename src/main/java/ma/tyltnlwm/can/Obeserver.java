/*
 * Declares one callback, notifyFrag, with no arguments or result.
 */
package ma.tyltnlwm.can;

public interface Obeserver {

	public void notifyFrag();
}
