/*
 * A one-method callback for the exit dialog's more button.
 */
package com.telvano.utils.ui;

/**
 * Told, instead of opening more games, when the exit dialog's more button is clicked.
 */
public interface MoreClickListener {

	public void onMoreClick();
}
