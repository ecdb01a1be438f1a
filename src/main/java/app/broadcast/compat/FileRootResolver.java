/*
 * Maps a URI to a file under one of several named root directories. The first encoded path
 * segment, decoded, picks a root from rootsByName. The rest is decoded, resolved against that root
 * and made canonical. The result is returned only when it equals the root or lies beneath it. An
 * unknown root name or a failed canonical lookup gives IllegalArgumentException, and a path
 * outside the root gives SecurityException.
 */
package app.broadcast.compat;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRootResolver {

    /**
     * Starts empty, so roots must be put here, keyed by the segment name and holding File values,
     * before resolveFile can succeed.
     */
    public final HashMap rootsByName = new HashMap();

    public final File resolveFile(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        // 47 is '/', searched from index 1 to skip the leading slash: "/images/a/b.png" splits
        // into root "images" and remainder "a/b.png".
        int indexOf = encodedPath.indexOf(47, 1);
        String decode = Uri.decode(encodedPath.substring(1, indexOf));
        String decode2 = Uri.decode(encodedPath.substring(indexOf + 1));
        File file = (File) this.rootsByName.get(decode);
        if (file != null) {
            File file2 = new File(file, decode2);
            try {
                file2 = file2.getCanonicalFile();
                String path = file2.getPath();
                String path2 = file.getPath();
                // Appending "/" keeps a sibling whose name only extends the root's, such as files2
                // next to files, from passing the prefix test.
                if (FileProvider.a(path).equals(FileProvider.a(path2)) || FileProvider.a(path).startsWith(FileProvider.a(path2) + "/")) {
                    return file2;
                }
                throw new SecurityException("Resolved path jumped beyond configured root");
            } catch (IOException unused) {
                throw new IllegalArgumentException("Failed to resolve canonical path for ".concat(String.valueOf(file2)));
            }
        }
        throw new IllegalArgumentException("Unable to find configured root for ".concat(String.valueOf(uri)));
    }
}
