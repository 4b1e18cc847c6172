package footer

/** Makes the footer of every refresh layout (SmartRefreshLayout's default footer creator). */
typealias FooterFactory = com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator
