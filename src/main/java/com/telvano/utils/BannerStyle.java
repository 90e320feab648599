package com.telvano.utils;

public enum BannerStyle {
    normal, secondStyle, thirdstyle,
}
