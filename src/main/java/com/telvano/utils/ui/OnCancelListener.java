/*
 * A one-method callback for the exit dialog's ok and no buttons.
 */
package com.telvano.utils.ui;

/**
 * Told when the exit dialog's ok or no button is clicked.
 */
public interface OnCancelListener {

	public void onCancelEvent();
}
