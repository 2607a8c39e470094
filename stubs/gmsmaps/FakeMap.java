package gmsmaps;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Stand-in for Google Play services' maps, which are absent here (so a MapView or
 * SupportMapFragment never gets its map): a GoogleMap over a recording stand-in of the maps
 * service. It keeps the markers and circles added and the camera moves asked for, tells the
 * camera-idle listener when the camera has moved, and projects screen points with the Web
 * Mercator projection of its view at the camera's target and zoom.
 *
 * <p>The shadows below, listed in src/test/resources/robolectric.properties, join it in every run
 * under Robolectric: each MapView and SupportMapFragment hands one map of its own to getMapAsync's
 * callbacks (after the calls already queued on the main thread), and the availability check the
 * map screens make answers that Google Play services are there.
 */
public final class FakeMap {
    private static final Object DEFAULT = new Object();

    private interface Answer {
        Object answer(Object proxy, Method method, Object[] args);
    }

    public final List<MarkerOptions> markers = new ArrayList<>();
    public final List<CircleOptions> circles = new ArrayList<>();
    /** Each camera move: the factory method's name and its arguments. */
    public final List<Object[]> cameraMoves = new ArrayList<>();
    public LatLng target = new LatLng(0, 0);
    public float zoom = 2;
    public final GoogleMap map;
    /** The view the map draws into (its size and density, for the projection). */
    private final Supplier<View> view;
    private zzp idleListener;

    private FakeMap(Supplier<View> view) {
        this.view = view;
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (p, m, args) -> {
            Object[] update = new Object[(args == null ? 0 : args.length) + 1];
            update[0] = m.getName();
            if (args != null) System.arraycopy(args, 0, update, 1, args.length);
            return ObjectWrapper.wrap(update);
        }));
        BitmapDescriptorFactory.zza(proxy(zzi.class, (p, m, args) -> DEFAULT));
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, this::onMap));
    }

    private Object onMap(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "addMarker":
                markers.add((MarkerOptions) args[0]);
                return marker((MarkerOptions) args[0]);
            case "addCircle":
                circles.add((CircleOptions) args[0]);
                return DEFAULT;
            case "clear":
                markers.clear();
                circles.clear();
                return null;
            case "getCameraPosition":
                return new CameraPosition(target, zoom, 0, 0);
            case "getProjection":
                return proxy(IProjectionDelegate.class, (p, m, a) -> m.getName().equals("fromScreenLocation")
                        ? fromScreenLocation((Point) ObjectWrapper.unwrap((IObjectWrapper) a[0])) : DEFAULT);
            case "setOnCameraIdleListener":
                idleListener = (zzp) args[0];
                return null;
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                Object[] update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                cameraMoves.add(update);
                if (update.length > 1 && update[1] instanceof LatLng) target = (LatLng) update[1];
                if (update.length > 2 && update[2] instanceof Float) zoom = (Float) update[2];
                // The camera comes to rest after the move.
                new Handler(Looper.getMainLooper()).post(() -> {
                    try {
                        if (idleListener != null) idleListener.zzb();
                    } catch (android.os.RemoteException e) {
                        throw new IllegalStateException(e);
                    }
                });
                return null;
            default:
                return DEFAULT;
        }
    }

    /** The place under a point of the view: Web Mercator, 256 dp tiles, the target at the centre. */
    private LatLng fromScreenLocation(Point point) {
        View v = view.get();
        int width = v == null ? 0 : v.getWidth(), height = v == null ? 0 : v.getHeight();
        double density = v == null ? 1 : v.getResources().getDisplayMetrics().density;
        double worldPx = 256 * density * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(target.latitude));
        double x = (target.longitude + 180) / 360 + (point.x - width / 2.0) / worldPx;
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI) + (point.y - height / 2.0) / worldPx;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /** A marker at the options' position that keeps the tag it is given. */
    private Object marker(MarkerOptions options) {
        final IObjectWrapper[] tag = {ObjectWrapper.wrap(null)};
        Class<?> type = null;
        for (Method m : IGoogleMapDelegate.class.getMethods()) {
            if (m.getName().equals("addMarker")) type = m.getReturnType();
        }
        return proxy(type, (p, m, args) -> {
            if (m.getReturnType() == LatLng.class) return options.getPosition();
            if (m.getReturnType() == void.class && args != null && args.length == 1 && args[0] instanceof IObjectWrapper) {
                tag[0] = (IObjectWrapper) args[0];
                return null;
            }
            if (m.getReturnType() == IObjectWrapper.class) return tag[0];
            if (m.getReturnType() == String.class) return options.getTitle();
            return DEFAULT;
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return p == args[0];
                    case "hashCode": return System.identityHashCode(p);
                    default: return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(p));
                }
            }
            Object result = answer.answer(p, m, args);
            if (result != DEFAULT) return result;
            Class<?> r = m.getReturnType();
            if (r == boolean.class) {
                // Equality of two stand-ins (e.g. Marker.equals) is identity.
                return args != null && args.length == 1 && args[0] == p;
            }
            if (r == int.class) return System.identityHashCode(p);
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            if (r == long.class) return 0L;
            if (r == IObjectWrapper.class) return ObjectWrapper.wrap(null);
            if (r.isInterface()) return proxy(r, (p2, m2, a2) -> DEFAULT);
            return null;
        });
    }

    /** The map of a MapView or SupportMapFragment. */
    public static FakeMap of(Object mapViewOrFragment) {
        Object shadow = Shadow.extract(mapViewOrFragment);
        return shadow instanceof MapViewShadow ? ((MapViewShadow) shadow).map() : ((FragmentShadow) shadow).map();
    }

    private static void deliver(OnMapReadyCallback callback, FakeMap map) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map.map));
    }

    @Implements(MapView.class)
    public static class MapViewShadow extends ShadowViewGroup {
        @RealObject private MapView real;
        private FakeMap map;

        FakeMap map() {
            if (map == null) map = new FakeMap(() -> real);
            return map;
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            deliver(callback, map());
        }
    }

    @Implements(SupportMapFragment.class)
    public static class FragmentShadow {
        @RealObject private Fragment real;
        private FakeMap map;

        FakeMap map() {
            if (map == null) map = new FakeMap(() -> real.getView());
            return map;
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            deliver(callback, map());
        }
    }

    @Implements(GoogleApiAvailability.class)
    public static class AvailabilityShadow {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }
}
