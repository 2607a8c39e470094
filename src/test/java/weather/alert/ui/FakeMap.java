package weather.alert.ui;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A Google map for tests, where Google Play services are absent: a GoogleMap over a recording
 * stand-in of the maps service, handed to a MapView's waiting callbacks as the service would. It
 * keeps the markers and circles added and the camera moves asked for.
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

    public FakeMap() {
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
            case "moveCamera":
            case "animateCamera":
            case "animateCameraWithCallback":
            case "animateCameraWithDurationAndCallback":
                Object[] update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                cameraMoves.add(update);
                if (update.length > 1 && update[1] instanceof LatLng) target = (LatLng) update[1];
                if (update.length > 2 && update[2] instanceof Float) zoom = (Float) update[2];
                return null;
            default:
                return DEFAULT;
        }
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

    /** Hands the map to the callbacks waiting on the view's getMapAsync. */
    @SuppressWarnings("unchecked")
    public void deliver(MapView view) throws Exception {
        Field helperField = MapView.class.getDeclaredField("zza");
        helperField.setAccessible(true);
        Object helper = helperField.get(view);
        for (Field f : helper.getClass().getDeclaredFields()) {
            if (List.class.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                List<Object> waiting = (List<Object>) f.get(helper);
                List<Object> copy = new ArrayList<>(waiting);
                waiting.clear();
                for (Object callback : copy) {
                    ((OnMapReadyCallback) callback).onMapReady(map);
                }
            }
        }
    }
}
