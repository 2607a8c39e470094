package overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Pair;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

import fenvaro.lib.weather.ui_helper.google_map._GmsMapView;

import maps.GoogleMapWrapper;

/**
 * Circles and labelled markers on a Google map. A marker is a round badge in its colour with a
 * short text (a magnitude or a value); markers are kept by their coordinates.
 */
public final class EarthquakeMapOverlay {
    public final _GmsMapView mapView;
    public final GoogleMap map;
    public final HashMap<Pair<Double, Double>, Marker> markers = new HashMap<>();
    private final ArrayList<Circle> circles = new ArrayList<>();

    public EarthquakeMapOverlay(_GmsMapView mapView, GoogleMap map) {
        this.mapView = mapView;
        this.map = map;
    }

    public EarthquakeMapOverlay(_GmsMapView mapView, GoogleMapWrapper map) {
        this(mapView, map.delegate);
    }

    /** A circle of the given radius in metres, outlined in one colour and filled with another. */
    public Circle addCircle(double latitude, double longitude, int strokeColor, int fillColor, double radius) {
        Circle circle = map.addCircle(new CircleOptions()
                .center(new LatLng(latitude, longitude))
                .radius(radius)
                .strokeColor(strokeColor)
                .strokeWidth(2f)
                .fillColor(fillColor));
        circles.add(circle);
        return circle;
    }

    /** A badge marker with the text, whose info window shows the title and snippet. */
    public Marker addMarker(double latitude, double longitude, int color, String text, String title, String snippet) {
        removeMarker(latitude, longitude);
        Marker marker = map.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(title)
                .snippet(snippet)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(badge(color, text))));
        if (marker != null) {
            markers.put(new Pair<>(latitude, longitude), marker);
        }
        return marker;
    }

    /** As addMarker, with an object the marker carries for its click handler. */
    public Marker addTaggedMarker(double latitude, double longitude, int color, String text, String title, String snippet, Object tag) {
        Marker marker = addMarker(latitude, longitude, color, text, title, snippet);
        if (marker != null) {
            marker.setTag(tag);
        }
        return marker;
    }

    public void removeMarker(double latitude, double longitude) {
        Marker marker = markers.remove(new Pair<>(latitude, longitude));
        if (marker != null) {
            marker.remove();
        }
    }

    public void clearMarkers() {
        for (Marker marker : markers.values()) {
            marker.remove();
        }
        markers.clear();
    }

    /** Takes every marker and circle off the map. */
    public void clear() {
        clearMarkers();
        for (Circle circle : circles) {
            circle.remove();
        }
        circles.clear();
    }

    /** The south-west and north-east corners of the part of the map in view. */
    public Pair<LatLng, LatLng> getVisibleBounds() {
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        return new Pair<>(bounds.southwest, bounds.northeast);
    }

    /** Centres the map on the point, with or without animation. */
    public void moveTo(double latitude, double longitude, boolean animate) {
        LatLng target = new LatLng(latitude, longitude);
        if (animate) {
            map.animateCamera(CameraUpdateFactory.newLatLng(target));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLng(target));
        }
    }

    private Bitmap badge(int color, String text) {
        float density = mapView.getResources().getDisplayMetrics().density;
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(11f * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        String label = text == null ? "" : text;
        int size = (int) Math.max(24f * density, textPaint.measureText(label) + 8f * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, fill);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        canvas.drawText(label, size / 2f, size / 2f - (metrics.ascent + metrics.descent) / 2f, textPaint);
        return bitmap;
    }
}
