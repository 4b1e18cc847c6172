package app.download

typealias DownloadListener2 = DownloadListener
