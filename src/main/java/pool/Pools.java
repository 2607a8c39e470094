/*
 * Builds object pools on top of androidx SimplePool that create instances on demand and keep a
 * released flag on each pooled object. ResettingPool takes from the delegate and falls back to the
 * factory when the delegate is empty. It runs the resetter before handing an object back to the
 * delegate.
 */
package pool;

import android.util.Log;


public final class Pools {

    public interface Poolable {
        PoolState getPoolOwner();
    }

    public interface Factory<T> {
        T newInstance();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * Builds a pool on a SimplePool sized by pool. The factory makes instances when nothing is pooled,
     * and returned objects are not reset.
     */
    public static <T extends Poolable> androidx.core.util.Pools.Pool<T> create(int pool, Factory<T> factory) {
        androidx.core.util.Pools.SimplePool<T> simplePool = new androidx.core.util.Pools.SimplePool<T>(pool);
        // The unchecked casts let the single no-op resetter serve every element type.
        return new ResettingPool<T>(simplePool, factory, (Resetter<T>) (Resetter<?>) NO_OP_RESETTER);
    }

    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            //no-op
        }
    };

    public static final class ResettingPool<T> implements androidx.core.util.Pools.Pool<T> {

        public final androidx.core.util.Pools.Pool<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ResettingPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public final T acquire() {
            T result = delegate.acquire();
            if (result == null) {
                result = factory.newInstance();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // getPoolOwner must return a PoolState.DefaultPoolState, or the cast throws
            // ClassCastException.
            if (result instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) result).getPoolOwner()).released = false;
            }
            return result;
        }

        @Override
        public final boolean release(T instance) {
            // The flag is set before the delegate is asked, so it reads true even when a full
            // delegate rejects the object and returns false.
            if (instance instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) instance).getPoolOwner()).released = true;
            }
            resetter.reset(instance);
            // SimplePool throws IllegalStateException if this instance is already pooled.
            return this.delegate.release(instance);
        }
    }

}
