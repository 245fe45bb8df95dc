/*
 * Declares an empty public class with no fields or methods.
 */
package ma.tyltnlwm.can;

public class Traduction {
}
