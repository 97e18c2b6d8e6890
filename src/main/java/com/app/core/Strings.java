/*
 * Constants that mirror three R.string ids, so the update dialog and the tests use the same names.
 */
package com.app.core;

/**
 * Ids of the strings that the update dialog shows.
 */
public class Strings {
    public static final int come_out_new_version = R.string.come_out_new_version;
    public static final int update = R.string.update;
    public static final int later = R.string.later;
}
