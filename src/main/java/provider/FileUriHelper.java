package provider;

/**
 * The app's file provider base: the support library's FileProvider, which serves the files named in
 * res/xml/file_paths.xml under content:// URIs (getUriForFile) and opens them for the receiving app.
 */
public class FileUriHelper extends androidx.core.content.FileProvider {
}
