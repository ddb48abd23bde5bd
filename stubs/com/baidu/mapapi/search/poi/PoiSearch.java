// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch (the SDK and its search server are not
// served). It searches the local list of places (core/StandInPlaces, places.json) by keyword: in a city, or
// around a point within a radius, nearest first; results come one page (10) at a time on the main looper, as
// RESULT_NOT_FOUND when the page is empty. Nothing is delivered after destroy().
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.search.core.StandInPlaces.Place;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PAGE_CAPACITY = 10;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option.keyword == null || option.city == null) {
            return false;
        }
        String city = cityName(option.city);
        List<Place> inCity = new ArrayList<>();
        List<Place> elsewhere = new ArrayList<>();
        for (Place place : StandInPlaces.all()) {
            if (place.matches(option.keyword)) {
                (cityName(place.city).equals(city) ? inCity : elsewhere).add(place);
            }
        }
        if (!option.cityLimit) {
            inCity.addAll(elsewhere);
        }
        deliver(inCity, option.pageNum);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.keyword == null || option.location == null) {
            return false;
        }
        List<Place> found = new ArrayList<>();
        for (Place place : StandInPlaces.all()) {
            double distance = StandInPlaces.distance(option.location, place.location);
            if (place.matches(option.keyword) && (!option.radiusLimit || distance <= option.radius)) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Double.compare(StandInPlaces.distance(option.location, a.location),
                StandInPlaces.distance(option.location, b.location)));
        deliver(found, option.pageNum);
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void deliver(List<Place> found, int pageNum) {
        List<PoiInfo> page = new ArrayList<>();
        for (int i = pageNum * PAGE_CAPACITY; i < found.size() && page.size() < PAGE_CAPACITY; i++) {
            page.add(found.get(i).toPoiInfo());
        }
        PoiResult result = new PoiResult(page);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
    }

    /** "上海市" and "上海" name the same city. */
    private static String cityName(String city) {
        String name = city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
