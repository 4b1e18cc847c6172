package refresh

/** The app's refresh layout: SmartRefreshLayout (io.github.scwang90), whose default footer MyApp sets. */
typealias RefreshContainer = com.scwang.smart.refresh.layout.SmartRefreshLayout
