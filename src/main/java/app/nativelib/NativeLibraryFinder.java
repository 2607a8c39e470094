/*
 * Finds native libraries packed inside the app's APK files. getApkPaths lists the base APK
 * followed by any split APKs. findLibraryEntry opens each of them in turn and looks up
 * lib/<abi>/<name> for each requested ABI in the given order, returning the first match together
 * with its still-open ZipFile. listLibraryNames scans every entry of every APK and collects the
 * ABI directory names that contain the library, which suits messages such as
 * NativeLibraryNotFoundException.
 */
package app.nativelib;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class NativeLibraryFinder implements LibraryFinderApi {
    private static final int INITIAL_APK_READ_ATTEMPTS = 5;
    private static final String LIB_DIR = "lib";
    /**
     * Regex prefix matching lib/<abi>/, with the ABI directory as group 1 and the separator
     * excluded from it.
     */
    private static final String LIB_DIR_PATH_PATTERN;

    public final void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns null when no APK holds any of the candidates; a returned entry keeps its ZipFile
     * open and the caller must close it.
     */
    public final LibraryEntry findLibraryEntry(final Context context , final String[] abis , final String libraryName , final LibraryLogger logger) {
        final String[] apkDirs = getApkPaths(context);
        final int length2 = apkDirs.length;
        int i = 0;

        while (true) {
            if (i >= length2) {
                return null;
            }
            final String apkPath = apkDirs[i];
            ZipFile apk = null;
            // The pre-decrement runs the open attempt with attempts at 4, 3, 2, 1 and 0, so five
            // tries in all before this APK is skipped.
            int attempts = INITIAL_APK_READ_ATTEMPTS;
            while (true) {
                --attempts;
                if (!(attempts >= 0)) {
                    break;
                }
                try {
                    apk = new ZipFile(new File(apkPath), 1);
                    break;
                } catch (final IOException ignored) {
                }
            }
            if (apk != null) {
                int attempts2 = 0;
                while (true) {
                    final int attempts3 = INITIAL_APK_READ_ATTEMPTS;
                    if (!(attempts2 < attempts3)) {
                        break;
                    }
                    // ABIs are tried in array order, so earlier entries take precedence when
                    // several are present.
                    for (final String abi : abis) {
                        final String entryName = LIB_DIR + File.separatorChar + abi + File.separatorChar + libraryName;
                        logger.debug("Looking for %s in APK %s..." , new Object[] {entryName , apkPath});
                        final ZipEntry entry = apk.getEntry(entryName);
                        if (entry != null) {
                            return new LibraryEntry(apk, entry);
                        }
                    }
                    ++attempts2;
                }
                // Only APKs without a match are closed here.
                try {
                    apk.close();
                } catch (final IOException ignored) {
                }
            }
            ++i;
        }
    }

    public final String[] listLibraryNames(final Context context , final String libraryName) {
        // libraryName is appended as regex text, so any regex characters in it keep their meaning;
        // a dot, for instance, matches any character.
        final Pattern pattern = Pattern.compile(LIB_DIR_PATH_PATTERN + libraryName);
        final HashSet<String> set = new HashSet<>();
        for (final String apkPath: getApkPaths(context)) {
            ZipFile apk;
            try {
                // APKs that cannot be opened are skipped rather than failing the whole listing.
                apk = new ZipFile(new File(apkPath), 1);
            } catch (IOException e) {
                continue;
            }
            try {
                final Enumeration<? extends ZipEntry> entries = apk.entries();
                ZipEntry ze;
                while (entries.hasMoreElements()) {
                    ze = entries.nextElement();
                    final Matcher matcher = pattern.matcher(ze.getName());
                    if (matcher.matches()) {
                        set.add(matcher.group(1));
                    }
                }
            } finally {
                closeQuietly(apk);
            }
        }
        // The set removes ABIs repeated across split APKs; the order of the result is not defined.
        final String[] result = new String[set.size()];
        return set.toArray(result);
    }

    public final String[] getApkPaths(final Context context) {
        final ApplicationInfo appInfo = context.getApplicationInfo();
        final String[] splitSourceDirs = appInfo.splitSourceDirs;
        // A null or empty split list both fall back to the base APK alone.
        if (splitSourceDirs != null) {
            if (splitSourceDirs.length != 0) {
                final String[] allSourceDirs = new String[splitSourceDirs.length + 1];
                allSourceDirs[0] = appInfo.sourceDir;
                System.arraycopy(splitSourceDirs, 0, allSourceDirs, 1, splitSourceDirs.length);
                return allSourceDirs;
            }
        }
        return new String[] { appInfo.sourceDir };
    }

    public static final class LibraryEntry {
        public ZipFile zipFile;
        public ZipEntry zipEntry;

        public LibraryEntry(final ZipFile zipFile , final ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
    }

    static {
        LIB_DIR_PATH_PATTERN = LIB_DIR + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar;
    }
}
