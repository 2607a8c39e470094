/*
 * Orders strings ascending by the sum of the three slash-separated integers before the first "==",
 * with the shared INSTANCE reused for every sort.
 */
package app.weather.ui;

import java.util.Comparator;

/**
 * Comparator ordering entries of the form "a/b/c==..." by the sum of their three numeric parts.
 */
public final class TripleSumComparator implements Comparator {

    public static final TripleSumComparator INSTANCE = new TripleSumComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        String str1 = (String) o1;
        String str2 = (String) o2;
        int sum1 = sumParts(str1);
        int sum2 = sumParts(str2);
        return sum1 - sum2;
    }

    private static int sumParts(String entry) {
        // "1/2/3==x" sums to 6 and "4/0/1==y" to 5, so the second sorts first; quotes are removed
        // before splitting, and fewer than three fields or a non-number throws.
        String key = entry.split("==")[0];
        String cleaned = key.replace("\"", "");
        String[] fields = cleaned.split("/");
        int a = Integer.parseInt(fields[0]);
        int b = Integer.parseInt(fields[1]);
        int c = Integer.parseInt(fields[2]);
        return a + b + c;
    }
}
