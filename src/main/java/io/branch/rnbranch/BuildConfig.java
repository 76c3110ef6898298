package io.branch.rnbranch;

public final class BuildConfig {
    public static final String RNBRANCH_VERSION = "5.5.0";
}
