/*
 * Holds a constant VALUE of 0, assigned in a static initializer that also calls
 * StringUtils.decodeText.
 */
package app.util2;

import app.diagnostics.StringUtils;

public final class DefaultsHolderOne {
    public static final int VALUE;

    static {
        VALUE = 0;
        StringUtils.decodeText("","");
    }
}
