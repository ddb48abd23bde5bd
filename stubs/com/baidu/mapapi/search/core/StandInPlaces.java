// Part of the Baidu Map/Location stand-ins with no counterpart in the SDK (its search and location servers are
// not served): the small local list of places (places.json beside this file) that PoiSearch searches and that
// LocationClient names a fix's city and address from, and the great-circle distance between two points.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInPlaces {
    /** One place of the list; tag is its kind (住宅区, 购物, ...), which keyword searches also match. */
    public static final class Place {
        public final String name;
        public final String tag;
        public final String province;
        public final String city;
        public final String area;
        public final String address;
        public final LatLng location;

        Place(JSONObject json) {
            name = json.optString("name");
            tag = json.optString("tag");
            province = json.optString("province");
            city = json.optString("city");
            area = json.optString("area");
            address = json.optString("address");
            location = new LatLng(json.optDouble("lat"), json.optDouble("lng"));
        }

        /** True when every blank-separated word of the keyword is in the name, address, district or tag. */
        public boolean matches(String keyword) {
            String text = name + " " + address + " " + area + " " + tag;
            for (String word : keyword.trim().split("\\s+")) {
                if (!text.contains(word)) {
                    return false;
                }
            }
            return true;
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.province = province;
            info.city = city;
            info.area = area;
            info.location = location;
            return info;
        }
    }

    private static List<Place> places;

    private StandInPlaces() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = StandInPlaces.class.getResourceAsStream("places.json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    list.add(new Place(array.getJSONObject(i)));
                }
            } catch (IOException | org.json.JSONException e) {
                throw new IllegalStateException("places.json unreadable", e);
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** The place nearest to the point, or null when none is within maxMetres. */
    public static Place nearest(LatLng point, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place place : all()) {
            double d = distance(point, place.location);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
