/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.ixronix.noor.realtimelocation;

public class PassengerActivity {
}
