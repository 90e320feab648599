/*
 * A one-method callback for the exit dialog's yes button.
 */
package com.telvano.utils.ui;

/**
 * Told when the exit dialog's yes button is clicked.
 */
public interface OnExitListener {

	public void onExitEvent();
}
