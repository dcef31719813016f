/*
 * Declares an empty public class with no fields or behavior.
 */
package com.le.game;

public class AD {
}
