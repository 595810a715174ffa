/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package pe.talrolor.holiphotoframes2017;

public class Placeholder {}
