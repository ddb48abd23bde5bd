// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (the SDK, the device's positioning and
// Baidu's location server are not served). start() posts one fix to the registered listeners on the main looper.
// The position comes from the system properties baidu.location.lat and baidu.location.lng (degrees, GCJ02);
// unset, it is DEFAULT_LAT/DEFAULT_LNG (People's Square, Shanghai). A property set to an empty or non-numeric
// value means no fix: the listeners get a location with latitude and longitude 0 and no address. When the option
// asks for the address, the city and address are those of the nearest place of the local list
// (mapapi/search/core/places.json) within 50 km, else null.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.search.core.StandInPlaces.Place;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final double DEFAULT_LAT = 31.2304;
    private static final double DEFAULT_LNG = 121.4737;
    private static final float ACCURACY_METRES = 40f;
    private static final double ADDRESS_RANGE_METRES = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        handler.post(() -> {
            BDLocation location = fix(option.isNeedAddress);
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /** Stops locating: a fix not yet delivered is dropped. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private static BDLocation fix(boolean withAddress) {
        Double lat = coordinate("baidu.location.lat", DEFAULT_LAT);
        Double lng = coordinate("baidu.location.lng", DEFAULT_LNG);
        if (lat == null || lng == null) {
            return new BDLocation(0, 0, 0f, null, null);
        }
        Place place = withAddress ? StandInPlaces.nearest(new LatLng(lat, lng), ADDRESS_RANGE_METRES) : null;
        if (place == null) {
            return new BDLocation(lat, lng, ACCURACY_METRES, null, null);
        }
        String region = place.province.equals(place.city) ? place.city : place.province + place.city;
        return new BDLocation(lat, lng, ACCURACY_METRES, place.city, "中国" + region + place.area + place.address);
    }

    private static Double coordinate(String property, double fallback) {
        String value = System.getProperty(property);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
