package app.util2;

import b8.StringUtils;

public final class DefaultsHolderTwo {
    public static final int VALUE;

    static {
        VALUE = 0;
        StringUtils.decode("","");
    }
}
