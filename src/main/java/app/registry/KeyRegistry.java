/*
 * At class load, builds an insertion-ordered set by applying b_2.l to six c_2 constants and
 * exposes it as classIds, together with one shared instance.
 */
package app.registry;

import ai.b_2;
import ai.c_2;

import java.util.LinkedHashSet;

import app.nullability.c0_2;

public final class KeyRegistry {

    public static final LinkedHashSet<b_2> classIds;

    

    static {
        Iterable listeners = bg.a_2.U0(new c_2[]{c0_2.a, c0_2.h, c0_2.i, c0_2.c, c0_2.d, c0_2.f});

        LinkedHashSet<b_2> ids = new LinkedHashSet<>();
        for (c_2 name : (Iterable<c_2>) listeners) {
            // Because the values go into a set, duplicate results collapse into one entry while
            // first-seen order is kept.
            ids.add(b_2.l(name));
        }

        classIds = ids;
        b_2.l(c0_2.g);
    }

    public static final KeyRegistry instance = new KeyRegistry();
}
