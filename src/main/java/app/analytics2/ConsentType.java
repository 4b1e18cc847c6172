/*
 * Lists the two consent kinds, each with its storage key; VALUES holds both in declaration order.
 */
package app.analytics2;

//Consent 状态
public enum ConsentType {
    AD_STORAGE("ad_storage"),
    ANALYTICS_STORAGE("analytics_storage");

    public static final ConsentType[] VALUES = {AD_STORAGE, ANALYTICS_STORAGE};
    public final String key;

    ConsentType(String key) {
        this.key = key;
    }
}
