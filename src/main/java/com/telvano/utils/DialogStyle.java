/*
 * Names the three dialog looks that a caller can choose between.
 */
package com.telvano.utils;

public enum DialogStyle {
    normal, secondStyle, thirdstyle,
}
