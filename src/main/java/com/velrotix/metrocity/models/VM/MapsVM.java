package com.velrotix.metrocity.models.VM;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Map layers of a map screen: where the map opens (CenterPoint, InitialZoom) and the layers of
 * points to mark on it.
 */
public class MapsVM {
    private Point CenterPoint;
    private int InitialZoom;
    private List<Layer> Layers;

    public LatLng getCenterPoint() {
        return CenterPoint != null ? CenterPoint.point2LatLan() : null;
    }

    public int getInitialZoom() {
        return InitialZoom;
    }

    public List<Layer> getLayers() {
        return Layers;
    }

    /**
     * A group of points drawn with one pin icon. Show is whether its markers are visible.
     */
    public static class Layer {
        private String Name;
        private String PinIcon;
        private List<Point> Points;
        private boolean Show;

        public String getName() {
            return Name;
        }

        public String getPinIcon() {
            return PinIcon;
        }

        public List<Point> getPoints() {
            return Points;
        }

        public boolean isShow() {
            return Show;
        }

        public void setShow(boolean show) {
            Show = show;
        }
    }

    public static class Point {
        private String Name;
        private double Latitude;
        private double Longtitude;

        public String getName() {
            return Name;
        }

        public LatLng point2LatLan() {
            return new LatLng(Latitude, Longtitude);
        }
    }
}
