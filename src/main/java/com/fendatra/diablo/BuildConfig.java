package com.fendatra.diablo;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
