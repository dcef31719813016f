/*
 * Declares no members; implementing Constant only makes those constants reachable through this
 * class.
 */
package com.le.game;

import com.le.utils.Constant;

public class TextureManager implements Constant{
}
