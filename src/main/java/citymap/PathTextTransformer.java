package citymap;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnTokenCanceledListener;

/**
 * The listener argument is never read. Each call builds a new token source and returns its token.
 */
public final class PathTextTransformer extends CancellationToken {

    @Override
    public final CancellationToken onCanceledRequested(final OnTokenCanceledListener path) {
        return new CancellationTokenSource().getToken();
    }

    @Override
    public final boolean isCancellationRequested() {
        return false;
    }

}
