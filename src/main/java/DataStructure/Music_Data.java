/*
 * Declares an empty public class with no fields or methods.
 */
package DataStructure;

public class Music_Data {
}
