/*
 * A shared, stateless filter that keeps directory entries named "cpu" plus digits.
 */
package app.settings;

import java.io.File;
import java.io.FileFilter;

public final class CpuCoreFilter implements FileFilter {

    public static final CpuCoreFilter INSTANCE = new CpuCoreFilter();

    // Accepts file names made of "cpu" followed only by digits
    @Override
    public final boolean accept(File pathname) {
        String path = pathname.getName();
        if (!path.startsWith("cpu")) {
            return false;
        }
        // Checks only past the prefix, so "cpu7" and a bare "cpu" pass while "cpufreq" fails.
        for (int i = 3; i < path.length(); i++) {
            if (!Character.isDigit(path.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
