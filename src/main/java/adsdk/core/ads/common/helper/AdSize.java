package adsdk.core.ads.common.helper;

/**
 * Banner sizes; callers pass them on by name().
 */
public enum AdSize {
    SMALL, MEDIUM, BIG
}
