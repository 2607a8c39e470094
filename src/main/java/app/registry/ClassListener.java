/*
 * Callback that sets the field a of the shared w_2 to true when b receives a class id matching
 * b0_2.c. It always returns null from b.
 */
package app.registry;

import ch.q0_2;

import app.nullability.b0_2;

import ng.w_2;

import th.i_2;

public final class ClassListener implements i_2.c_2 {

    public ClassListener(w_2 state) {
        this.state = state;
    }

    @Override
    public void a()
    {

    }

    @Override
    public i_2.a_2 b(
            ai.b_2 classId,
            q0_2 classSource)
    {
        //类标识与目标一致时记下结果
        if (ng.i_2.a(classId, b0_2.c)) {
            state.a = true;
        }
        return null;
    }

    public final w_2 state;

}
