/*
 * Declares an interface with no members, so implementing it adds no methods or constants.
 */
package com.le.utils;

public interface TextInfo {
}
