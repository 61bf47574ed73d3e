// Plain stand-in for Google Maps (a host service that cannot be had here): only the members this app calls; it renders nothing.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Web Mercator between the map and the screen, for one camera and map view size: the world is
 * 256dp * 2^zoom wide and the camera target sits in the middle of the view.
 */
public final class Projection {

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = 256.0 * density * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng location) {
        double[] point = world(location);
        double[] center = world(camera.target);
        return new Point((int) Math.round(point[0] - center[0] + width / 2.0),
                (int) Math.round(point[1] - center[1] + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] center = world(camera.target);
        double x = point.x - width / 2.0 + center[0];
        double y = point.y - height / 2.0 + center[1];
        double longitude = x / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / worldSize))));
        return new LatLng(latitude, longitude);
    }

    private double[] world(LatLng location) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(location.latitude))));
        double x = (location.longitude + 180.0) / 360.0 * worldSize;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        return new double[]{x, y};
    }
}
