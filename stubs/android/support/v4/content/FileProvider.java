// Stand-in for the support library's FileProvider: androidx.core's under the old name.
package android.support.v4.content;

public class FileProvider extends androidx.core.content.FileProvider {
}
