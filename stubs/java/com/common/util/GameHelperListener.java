/*
 * Stand-in for the Play Games sign-in helper's listener (GameHelper.setup): told how each sign-in
 * attempt ended.
 */
package com.common.util;

public interface GameHelperListener {
	void onSignInFailed();

	void onSignInSucceeded();
}
