package app.ads3

/** Ad configuration AdManager can hold (AdManager.config); nothing in this version fills it. */
internal class AdConfig
